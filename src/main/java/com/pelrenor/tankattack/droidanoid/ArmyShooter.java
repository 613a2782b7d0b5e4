/*
 * Shooter size plus two mirrored start positions, 20 beyond the right and left edges at 70 short
 * of World.MAX_Y, each stored twice.
 */
package com.pelrenor.tankattack.droidanoid;

public class ArmyShooter {
	public static float WIDTH = 56f;
	public static float HEIGHT = 60f;
	float x = World.MAX_X +20;
	float y = World.MAX_Y -70 ;
	float x1 = World.MIN_X - 20;
	float y1 = World.MAX_Y -70;
	float army_x = World.MAX_X +20;
	float army_y = World.MAX_Y -70;
	float army_x1 = World.MIN_X - 20;
	float army_y1 = World.MAX_Y -70;

}
