/*
 * Mutable touch record holding its kind, position and pointer id; TouchEventPool recycles
 * instances.
 */
package com.pelrenor.tankattack;

public class TouchEvent {
    public enum TouchEventType {
        Down,
        Up,
        Dragged
    }
    
    public TouchEventType type;
    public int x, y;
    public int pointer;
}
