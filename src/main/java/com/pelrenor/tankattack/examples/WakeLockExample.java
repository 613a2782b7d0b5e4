/*
 * createStartScreen returns null, so Game receives no start screen.
 */
package com.pelrenor.tankattack.examples;

import com.pelrenor.tankattack.Game;
import com.pelrenor.tankattack.Screen;

public class WakeLockExample extends Game
{
    @Override
    public Screen createStartScreen()
    {
        return null;
    }
}
