/*
 * Polls touch state per pointer: whether it is down and its coordinates.
 */
package com.pelrenor.tankattack;

public interface TouchHandler {
    public boolean isTouchDown(int pointer);

    public int getTouchX(int pointer);

    public int getTouchY(int pointer);
}
