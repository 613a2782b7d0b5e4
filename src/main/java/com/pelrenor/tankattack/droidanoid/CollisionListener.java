/*
 * Callbacks for collision outcomes: game over, tank, aeroplane, normal and life.
 */
package com.pelrenor.tankattack.droidanoid;

public interface CollisionListener {

	public void collisiongameover();

	public void collisiontank();

	public void collisionaeroplane();

	public void collisionnormal();

	public void collisionlife();
}
