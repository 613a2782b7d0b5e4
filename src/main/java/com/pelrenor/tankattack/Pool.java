/*
 * Recycles objects so they need not be reallocated: obtain reuses freed items in the order they
 * were freed, else calls newItem.
 */
package com.pelrenor.tankattack;

import java.util.ArrayList;
import java.util.List;

public abstract class Pool<T> {
    private List<T> items;
    
    public Pool() {
        this.items = new ArrayList<T>();
    }
    
    protected abstract T newItem();
    
    public T obtain() {
        return items.size() == 0?newItem():items.remove(0);
    }
    
    /**
     * Fields are not cleared here, so callers must overwrite them after obtain.
     */
    public void free(T item) {
        items.add(item);
    }
}
