/*
 * Mutable key record holding press direction, key code and character; KeyEventPool recycles
 * instances.
 */
package com.pelrenor.tankattack;

public class KeyEvent {
    public enum KeyEventType {
        Down,
        Up
    }
    
    public KeyEventType type;
    public int keyCode;
    public char character;
}
