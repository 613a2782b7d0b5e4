/*
 * Supplies fresh TouchEvent objects when the Pool has none free to reuse.
 */
package com.pelrenor.tankattack;

public class TouchEventPool extends Pool<TouchEvent> {
    @Override
    protected TouchEvent newItem() {
        return new TouchEvent();
    }
}
