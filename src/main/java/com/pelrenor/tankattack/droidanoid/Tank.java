/*
 * Tank size, plus a resting point tank_x, tank_y where x, y start.
 */
package com.pelrenor.tankattack.droidanoid;

public class Tank {
	
	public static float WIDTH = 153;
	public static float HEIGHT = 71;
	float tank_x = 400;
	float tank_y = 400;
	float x = tank_x;
    float y = tank_y;
}
