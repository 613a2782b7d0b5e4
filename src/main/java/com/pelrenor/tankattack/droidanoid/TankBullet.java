/*
 * Bullet size, its muzzle point tank_x, tank_y, and current x, y starting there.
 */
package com.pelrenor.tankattack.droidanoid;

public class TankBullet {
	public static float WIDTH = 6;
	public static float HEIGHT = 8;
	float tank_stickx = 465;
	float tank_sticky = 359;
	float x = 474;
	float y = 410;
	float tank_x = 474;
	float tank_y = 410;
}
