package com.pelrenor.tankattack.droidanoid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.pelrenor.tankattack.Game;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorldTest {
	private final List<String> collisions = new ArrayList<String>();
	private final World world = new World((CollisionListener) Proxy.newProxyInstance(
			CollisionListener.class.getClassLoader(), new Class<?>[] { CollisionListener.class },
			(proxy, method, args) -> {
				collisions.add(method.getName());
				return null;
			}));

	@Test
	public void bombOnAStandingSoldierScoresTwentyAndSendsHimBack() {
		World.points = 0;
		world.armyshooter.x = 583;
		world.checkingbomb[0] = true;
		world.bomb[0].x = 590;
		world.bomb[0].y = 405;
		world.update(0, 0);
		assertEquals(20, World.points);
		assertFalse(world.checkingbomb[0]);
		// Sent back off the right edge, he has taken his first step in again.
		assertEquals(World.MAX_X + 20 - 3, world.armyshooter.x, 0);
	}

	@Test
	public void bombOverTheKnockedDownTankScoresNothing() {
		World.points = 0;
		World.vibratebool = false;
		world.tank.y = World.MAX_Y + 100;
		world.checkingbomb[0] = true;
		world.bomb[0].x = 450;
		world.bomb[0].y = 380;
		world.update(0, 0);
		assertEquals(0, World.points);
		assertEquals(World.MAX_Y + 100 - 3, world.tank.y, 0);
	}

	@Test
	public void fifthTankHitCostsALifeWithoutVibratingWhenVibrationIsOff() {
		Game.v = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		World.vibratebool = false;
		world.health = 100 - 4 * 25;
		world.tankbullet.x = 50;
		world.tankbullet.y = 60;
		world.update(0, 0);
		assertEquals(2, world.life);
		assertEquals(100, world.health);
		assertEquals(Arrays.asList("collisionaeroplane", "collisionlife"), collisions);
		assertFalse(shadowOf(Game.v).isVibrating());
	}
}
