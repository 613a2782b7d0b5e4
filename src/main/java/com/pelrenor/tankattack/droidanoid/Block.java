package com.pelrenor.tankattack.droidanoid;

/**
 * The type of World's block list; the play field has no blocks yet.
 */
public class Block {
}
