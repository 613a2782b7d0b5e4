/*
 * Bomb starts at a default Aeroplane's y and horizontal centre (its x plus 72.5).
 */
package com.pelrenor.tankattack.droidanoid;

public class Bomb {
	
	Aeroplane aeroplane = new Aeroplane();
	public static float WIDTH = 32f;
	public static float HEIGHT = 32f;
	float x = aeroplane.x + Aeroplane.WIDTH / 2f;
	float y = aeroplane.y;
}
