/*
 * Aeroplane size constants and a mutable position starting at World.MIN_X, 40 past World.MIN_Y.
 */
package com.pelrenor.tankattack.droidanoid;

public class Aeroplane {
	public static float WIDTH = 145f;
	public static float HEIGHT = 42f;
	public float x = World.MIN_X;
	public float y = World.MIN_Y+40;
}
