/*
 * Advances the game one frame per update call: the tank's shot aimed at the plane, two army
 * shooters' timed shots once both have walked into place, up to three touch-dropped bombs,
 * drifting clouds, and the plane steered by tilt. Hits change health, life and the static points,
 * and they call the CollisionListener; flags such as destroyTank and
 * WorldRenderer.doAnimateOneTime are set true here and never cleared. xTouch and yTouch are read
 * but not assigned in this class.
 */
package com.pelrenor.tankattack.droidanoid;

import com.pelrenor.tankattack.Game;

import java.util.ArrayList;
import java.util.List;

public class World {
	public static float MIN_X = 0;
    public static float MIN_Y = 0;
	public static float MAX_X = 800;
	public static float MAX_Y = 480;
	public static boolean vibratebool = true;
	public int life = 3;
	public int health = 100;
	/**
	 * Static, so the score is shared by all World instances and the constructor doesn't reset it.
	 */
	public static int points = 0;
	public static int tankbullet_velocity = 6;
	public static int armybullet_velocity = 8;
	public static int TimeBtwBullets = 700;
	long launchTime = 0;
	long bulletTime = 0;
	float previousX = 0;
	int i;
	boolean launchBomb = true;
	boolean checkBomb = false;
	/**
	 * checkingbomb[i] is true while bomb[i] falls; while it is false the bomb rides at the plane's
	 * center.
	 */
	boolean[] checkingbomb = new boolean[3];
	boolean[] bombStatus = new boolean[3];
	Ball ball = new Ball();
	Bomb bomb1 = new Bomb();
	Bomb bomb2 = new Bomb();
	Bomb bomb3 = new Bomb();
	Tank tank = new Tank();
	ArmyShooter armyshooter = new ArmyShooter();
	boolean aeroplaneBulletAnimation;
	Bomb[] bomb = { bomb1, bomb2,bomb3 };
	public double tankBulletthetadegree;
	public double armyBulletthetadegree;
	public double armyBullettheta;
	public double tankBullettheta;
	TankBullet tankbullet = new TankBullet (); 
	Aeroplane aeroplane = new Aeroplane();
	List<Block> blocks = new ArrayList<Block>();
	CollisionListener listener;
	boolean gameOver = false;
	boolean check = false;
	int changeBomb = 0;
	int count = 0;
	public double army1Bullettheta;
	public double army1Bulletthetadegree;
	/**
	 * These three lists are index-aligned: entry i of each belongs to the same shot, so every add
	 * and remove must touch all three.
	 */
	ArrayList<Bullets> bulletList = new ArrayList<Bullets>();
	ArrayList<Double> bulletangleList = new ArrayList<Double>();
	ArrayList<Double> bulletangleListdegree = new ArrayList<Double>();
	int count1 = 0;
	boolean destroyTank;
	boolean destroyAeroplane;
	Bullets bullet;
	public World(CollisionListener listener) {
		this.listener = listener;
		bullet = new Bullets(583,400);
	}

	public void update(float deltaTime, float accelX) {
			
		// After a bomb hit moves the tank to MAX_Y+100, it stops firing until it climbs back above
		// MAX_Y, about 34 frames at 3 per frame.
		if(tank.y < MAX_Y)	
		fireTankBullet();					
		// standarmy1 and standarmy2 come from the previous frame's walk below; both start false,
		// so the first frame never fires.
		if (standarmy1 && standarmy2)
			fireArmyBullet(deltaTime);
				
		dropAeroplaneBombs();
		
		// Clouds drift 0.5 per frame and wrap to MIN_X-400 = -400 once past MAX_X, re-entering
		// from off the left edge.
		cloudx = cloudx + 0.5f;
		if(cloudx> MAX_X)
			cloudx = MIN_X-400;
			
		// Shooter 1 walks left 3 per frame until x is at most 583, and shooter 2 walks right until
		// x1 is at least 150; army hits send them back to army_x and army_x1 to walk in again.
		if (armyshooter.x > 583) {
			standarmy1 = false;
			armyshooter.x = armyshooter.x - 3;

		} else {
			standarmy1 = true;
		}
		if (armyshooter.x1 < 150) {
			standarmy2 = false;
			armyshooter.x1 = armyshooter.x1 + 3;

		} else {
			standarmy2 = true;
		}
		
		// The tank climbs 3 per frame back to tank_y; from 580 after a hit, that takes 60 frames
		// to reach 400.
		if (tank.y > tank.tank_y ) {
			tank.y = tank.y - 3;

		}

		// The plane's health loses 25 per tank hit and 5 per army bullet. A life goes only below 0;
		// from 100, the fifth tank hit (-25) costs a life.
		if (health < 0) {
			listener.collisionlife();
			life--;
			health = 100;
		}
		// Tilt steers the plane: accelX 2 at deltaTime 0.016 moves it 2*50*0.016 = 1.6 left, and
		// it is then clamped so its whole width stays within 0..MAX_X.
		aeroplane.x += -accelX * 50 * deltaTime;
		if (aeroplane.x < MIN_X)
			aeroplane.x = MIN_X;
		if (aeroplane.x + Aeroplane.WIDTH > MAX_X)
			aeroplane.x = MAX_X - Aeroplane.WIDTH;

	}
	float xTouch,yTouch;
	boolean bombpressed,bombCheckPressed;
	public void dropAeroplaneBombs() {
		
		// The y test passes for any yTouch above -100, so in practice only xTouch picks the launch
		// area, the right 100 px.
		if (xTouch > MAX_X - 100 && yTouch > MIN_Y - 100) {
			bombpressed = true;
			// A launch needs an x different from the last launch's x and 700 ms since that launch;
			// touching the same x again never fires until a different x is launched.
			if (xTouch != previousX && launchTime < System.currentTimeMillis()) {
				launchTime = System.currentTimeMillis() + 700;

				launchBomb = false;
				check = true;
				previousX = xTouch;
			} else {
				check = false;
			}
			// Claims the first slot not already falling; with all three in the air the press is
			// dropped, though count still rises.
			if (check) {
				count++;
				if (!checkingbomb[0]) {
					checkingbomb[0] = true;
				} else if (!checkingbomb[1]) {
					checkingbomb[1] = true;
				} else if (!checkingbomb[2]) {
					checkingbomb[2] = true;
				}
			}
		} else {
			bombpressed = false;
		}

		// Bomb 1
		if (checkingbomb[0])
			bomb[0].y = bomb[0].y + 8;
		else {
			// An idle bomb follows the plane's center, so a launch starts there and then falls 8
			// per frame.
			bomb[0].x = aeroplane.x + Aeroplane.WIDTH / 2;
			bomb[0].y = aeroplane.y + Aeroplane.HEIGHT / 2;
		}
		// Within 20 px of the bottom counts as ground: bombx and bomby keep the blast spot for the
		// one-time animation, and the bomb returns to the plane.
		if (bomb[0].y + Bomb.HEIGHT >= MAX_Y - 20) {
			bombx = bomb[0].x;
			bomby = bomb[0].y;
			WorldRenderer.doAnimateOneTime = true;
			listener.collisionnormal();
			bomb[0].y = aeroplane.y;
			count = 0;
			checkingbomb[0] = false;
		} 
		

		// The x range is the tank's x plus its width, and tank.y is its top, so a tank knocked
		// below the ground can't be hit again. A hit is worth 100.
		if ((bomb[0].y + Bomb.HEIGHT >= tank.y )&&( bomb[0].x >= tank.x && bomb[0].x <= tank.x + Tank.WIDTH))	{
			if (vibratebool) {
				Game.v.vibrate(300);
			}
			listener.collisiontank();
			bomb[0].y = aeroplane.y;
			tank.y = MAX_Y+100;
			count = 0;
			checkingbomb[0] = false;
			points = points + 100;
			destroyTank = true;
		}

		//Collision with Army
		if (bomb[0].x  < armyshooter.x + 50 && bomb[0].x > armyshooter.x - 50
				&& bomb[0].y > armyshooter.y ) {
			// Army hit: bomb x within 50 of the shooter's x and bomb y below its y; it is worth
			// 20, and the shooter restarts its walk from army_x.
			bomb[0].y = aeroplane.y;
			count = 0;
			checkingbomb[0] = false;
			points = points + 20;
			destroyarmy1 =true;
			armyshooter.x = armyshooter.army_x;
		}

		if (bomb[0].x  < armyshooter.x1 + 50 && bomb[0].x > armyshooter.x1 - 50
				&& bomb[0].y > armyshooter.y1 ) {
			bomb[0].y = aeroplane.y;
			count = 0;
			checkingbomb[0] = false;
			points = points + 20;
			destroyarmy2 =true;
			armyshooter.x1 = armyshooter.army_x1;
		}
			
		// bomb2
		if (checkingbomb[1]) {
			bomb[1].y = bomb[1].y + 8;
			
		} else {
			// Bombs 2 and 3 repeat bomb 1's steps on their own slot, so a change to one block must
			// be copied to the other two.
			bomb[1].x = aeroplane.x + Aeroplane.WIDTH / 2;
			bomb[1].y = aeroplane.y + Aeroplane.HEIGHT / 2;
		}
		if (bomb[1].y + Bomb.HEIGHT >= MAX_Y - 20) {
			bombx = bomb[1].x;
			bomby = bomb[1].y;
			listener.collisionnormal();
			WorldRenderer.doAnimateOneTime = true;
			bomb[1].y = aeroplane.y;
			count = 0;
			checkingbomb[1] = false;
		} 
		if ((bomb[1].y + Bomb.HEIGHT >= tank.y) && (bomb[1].x >= tank.x && bomb[1].x <= tank.x + Tank.WIDTH))	{
			if (vibratebool) {
				Game.v.vibrate(300);
			}
			listener.collisiontank();
			tank.y = MAX_Y + 100;
			bomb[1].y = aeroplane.y;
			count = 0;
			checkingbomb[1] = false;
			points = points + 100;
			destroyTank = true;
		}
		//Collision with Army
		if (bomb[1].x  < armyshooter.x + 50 && bomb[1].x > armyshooter.x - 50
				&& bomb[1].y > armyshooter.y ) {
			bomb[1].y = aeroplane.y;
			count = 0;
			checkingbomb[1] = false;
			points = points + 20;
			destroyarmy1 =true;
			armyshooter.x = armyshooter.army_x;
		}

		if (bomb[1].x  < armyshooter.x1 + 50 && bomb[1].x > armyshooter.x1 - 50
				&& bomb[1].y > armyshooter.y1 ) {
			bomb[1].y = aeroplane.y;
			count = 0;
			checkingbomb[1] = false;
			points = points + 20;
			destroyarmy2 =true;
			armyshooter.x1 = armyshooter.army_x1;
		}
		// bomb3
		if (checkingbomb[2]) {
			bomb[2].y = bomb[2].y + 8;
			

		} else {
			bomb[2].x = aeroplane.x + Aeroplane.WIDTH / 2;
			bomb[2].y = aeroplane.y + Aeroplane.HEIGHT / 2;
		}
		if (bomb[2].y + Bomb.HEIGHT >= MAX_Y - 20) {
			bombx = bomb[2].x;
			bomby = bomb[2].y;
			listener.collisionnormal();
			WorldRenderer.doAnimateOneTime = true;
			bomb[2].y = aeroplane.y;
			count = 0;
			checkingbomb[2] = false;
		} 
		if ((bomb[2].y + Bomb.HEIGHT >= tank.y) && (bomb[2].x >= tank.x && bomb[2].x <= tank.x + Tank.WIDTH))	{
			if (vibratebool) {
				Game.v.vibrate(300);
			}
			listener.collisiontank();
			tank.y = MAX_Y + 100;
			bomb[2].y = aeroplane.y;
			count = 0;
			checkingbomb[2] = false;
			points = points + 100;
			destroyTank = true;
		}

		//Collision with Army
		if (bomb[2].x  < armyshooter.x + 50 && bomb[2].x > armyshooter.x - 50
				&& bomb[2].y > armyshooter.y ) {
			bomb[2].y = aeroplane.y;
			count = 0;
			checkingbomb[2] = false;
			points = points + 20;
			destroyarmy1 =true;
			armyshooter.x = armyshooter.army_x;
		}

		if (bomb[2].x  < armyshooter.x1 + 50 && bomb[2].x > armyshooter.x1 - 50
				&& bomb[2].y > armyshooter.y1 ) {
			bomb[2].y = aeroplane.y;
			count = 0;
			checkingbomb[2] = false;
			points = points + 20;
			destroyarmy2 =true;
			armyshooter.x1 = armyshooter.army_x1;
		}

	}
	boolean standarmy1 = false;
	boolean standarmy2 = false;
	/**
	 * Every TimeBtwBullets ms both shooters fire a bullet 20 above themselves, aimed at the plane;
	 * then every live bullet moves and is tested.
	 */
	private void fireArmyBullet(float deltatime) {
		
		double armyBulletxDiff = armyshooter.x + ArmyShooter.WIDTH/2
				- (aeroplane.x + Aeroplane.WIDTH/2);
		double armyBulletyDiff = armyshooter.y
				- (aeroplane.y + Aeroplane.WIDTH/2);

		double army1BulletxDiff = armyshooter.x1 + ArmyShooter.WIDTH/2
				- (aeroplane.x + Aeroplane.WIDTH/2);
		double army1BulletyDiff = armyshooter.y1
				- (aeroplane.y + Aeroplane.WIDTH/2);
		
		
		if(bulletTime < System.currentTimeMillis())
        {
		bulletList.add(new Bullets(armyshooter.x, armyshooter.y-20));
		bulletList.add(new Bullets(armyshooter.x1, armyshooter.y1-20));

		// atan2 gives the angle of the vector from plane to shooter, so subtracting velocity*cos
		// and velocity*sin moves the shot 8 px per frame toward where the plane was at firing.
		armyBullettheta = Math.atan2(armyBulletyDiff, armyBulletxDiff);
		armyBulletthetadegree = Math.toDegrees(armyBullettheta);
		
		army1Bullettheta = Math.atan2(army1BulletyDiff, army1BulletxDiff);
		army1Bulletthetadegree = Math.toDegrees(army1Bullettheta);
		
		bulletangleList.add(armyBullettheta);
		bulletangleList.add(army1Bullettheta);

		bulletangleListdegree.add(armyBulletthetadegree);
		bulletangleListdegree.add(army1Bulletthetadegree);
		bulletTime = System.currentTimeMillis() + TimeBtwBullets;
        }

		
		int len = bulletList.size();
		// After a removal, i and len step back so the element that shifted into slot i isn't
		// skipped.
		for (int i = 0; i < len; i++) {
			Bullets shot = bulletList.get(i);

			shot.x -= (float) (armybullet_velocity * Math.cos(bulletangleList.get(i)));
			shot.y -= (float) (armybullet_velocity * Math.sin(bulletangleList.get(i)));
			
			if (shot.x < MIN_X ||
					shot.y > MAX_Y ||
              		shot.y < MIN_Y) {
				bulletList.remove(i);
				bulletangleList.remove(i);
				bulletangleListdegree.remove(i);
				i--;
				len--;
			}
			// Detect Collision
			if (shot.x > aeroplane.x && shot.x < aeroplane.x
					+ Aeroplane.WIDTH && shot.y < aeroplane.y
					+ Aeroplane.HEIGHT && shot.y > aeroplane.y) {
				bulletList.remove(i);

				bulletangleList.remove(i);
				bulletangleListdegree.remove(i);
				i--;
				len--;
				aeroplaneBulletAnimation = true;
				health = health - 5;
			}

		}

		
	}

	/**
	 * The tank has a single bullet that re-aims only while it sits at the muzzle, then flies 6 px
	 * per frame on that heading until it leaves the screen or hits.
	 */
	public void fireTankBullet() {
		
		
		double tankBulletxDiff = tankbullet.tank_x - (aeroplane.x + Aeroplane.WIDTH/2);
		double tankBulletyDiff = tankbullet.tank_y
				- (aeroplane.y + Aeroplane.WIDTH/2);
		
		// tank_y equals y only after a reset, so a shot in flight keeps the heading it had when
		// fired.
		if ( tankbullet.tank_y == tankbullet.y){
		tankBullettheta = Math.atan2(tankBulletyDiff, tankBulletxDiff);
		}
		
		tankBulletthetadegree = Math.toDegrees(tankBullettheta);

		tankbullet.x = tankbullet.x -  (float) (tankbullet_velocity * Math.cos(tankBullettheta));			
		tankbullet.y = tankbullet.y - (float)(tankbullet_velocity * Math.sin(tankBullettheta));
		
		if ( tankbullet.x < MIN_X ||
				tankbullet.y > MAX_Y ||
          		tankbullet.y < MIN_Y) {
			
			tankbullet.x = tankbullet.tank_x;
			tankbullet.y = tankbullet.tank_y;

	}
		// The hit test bounds x by the plane's width but bounds y only by its bottom, so a bullet
		// anywhere above that line within the x range counts.
		if (tankbullet.x > aeroplane.x
				&& tankbullet.x < aeroplane.x
						+ Aeroplane.WIDTH
				&& tankbullet.y < aeroplane.y
						+ Aeroplane.HEIGHT) {
			
			tankbullet.x = tankbullet.tank_x;
			tankbullet.y = tankbullet.tank_y;
			
			if (vibratebool) {
				Game.v.vibrate(300);
			}
			listener.collisionaeroplane();
			// A hit returns the bullet to the muzzle and takes 25 from health.
			health = health - 25;
			destroyAeroplane = true;
		}
		}
	/**
	 * cloudx starts at 0; bombx and bomby hold the last ground blast, and destroyarmy1 and
	 * destroyarmy2 are set on army hits.
	 */
	float cloudx;
	float bombx,bomby;
	boolean destroyarmy1,destroyarmy2;
	



}
