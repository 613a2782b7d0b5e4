/*
 * Starts the game on a SimpleScreen, passing it this game instance.
 */
package com.pelrenor.tankattack.examples;

import com.pelrenor.tankattack.Game;
import com.pelrenor.tankattack.Screen;

public class SimpleGame extends Game
{
    @Override
    public Screen createStartScreen()
    {
        return new SimpleScreen(this);
    }
}
