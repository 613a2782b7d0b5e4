/*
 * Supplies fresh KeyEvent objects when the Pool has none free to reuse.
 */
package com.pelrenor.tankattack;

public class KeyEventPool extends Pool<KeyEvent> {
    @Override
    protected KeyEvent newItem() {
        return new KeyEvent();
    }
}
