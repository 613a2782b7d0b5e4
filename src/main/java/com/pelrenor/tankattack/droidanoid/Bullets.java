/*
 * Bullet size plus a position set by the constructor; fixed army origins sit on both World edges,
 * 70 short of MAX_Y.
 */
package com.pelrenor.tankattack.droidanoid;

public class Bullets {

	public static float WIDTH = 5f;
	public static float HEIGHT = 24f;
	float army_x = World.MAX_X;
	float army_y = World.MAX_Y - 70;
	float army_x1 = World.MIN_X;
	float army_y1 = World.MAX_Y - 70;
	float x;
	float y;
	
	public Bullets(float x, float y) {
		this.x = x;
		this.y = y;
	}

}
