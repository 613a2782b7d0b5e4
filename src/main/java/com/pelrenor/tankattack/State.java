/*
 * Four lifecycle values: running, paused, resumed and disposed.
 */
package com.pelrenor.tankattack;

public enum State {
	Running,
	Paused,
	Resumed,
	Disposed
}
