/*
 * Ball size, starting position (160, 240) and diagonal velocity of 170 per axis.
 */
package com.pelrenor.tankattack.droidanoid;

public class Ball {

	public static float WIDTH = 15f;
	public static float HEIGHT = 15f;

	float x = 160;
	float y = 240;
	float vx = 170;
	float vy = -170;
}
