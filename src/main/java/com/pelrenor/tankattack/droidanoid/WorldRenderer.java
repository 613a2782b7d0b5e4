/*
 * Loads the game's sprite bitmaps once and, on each call to render(), draws one frame of the
 * World's current state: bombs, explosion sequences, the aeroplane, the tank and its barrel, two
 * soldiers and their bullets, an end-of-game animation and the bomb button. Every animation keeps
 * its own frame index, an array of per-frame durations in milliseconds and a timestamp of its last
 * frame change. render() moves an index forward once that frame's duration has passed. The World
 * sets the destroyTank and destroyAeroplane flags, and the static doAnimateOneTime flag is read
 * here too; render() clears each of them once its one-shot animation has played through.
 */
package com.pelrenor.tankattack.droidanoid;

import android.graphics.Bitmap;
import android.util.Log;

import com.pelrenor.tankattack.Game;

public class WorldRenderer {
    Game game;
    World world;

    Bitmap aeroplaneImage,blocksImage;
	Bitmap ballImage,bomb;
	Bitmap Star1,Star2,Star3,Star4,Star5,Star6,Star7;
	Bitmap blast1,blast2,blast3,blast4,blast5,blast6,blast7,blast8,blast9,blast10;
	Bitmap tankblast1,tankblast2,tankblast3,tankblast4, tankblast5,tankblast6,tankblast7,tankblast8, tankblast9 ;
	Bitmap armyShooter1,armyShooter2,armyShooter3,armyShooter4;
    Bitmap aeroMirror;
    Bitmap aeroplaneframe1,aeroplaneframe2,aeroplaneframe3,aeroplaneframe4,aeroplaneframe5;
    Bitmap rev_aeroplaneframe1,rev_aeroplaneframe2,rev_aeroplaneframe3,rev_aeroplaneframe4,rev_aeroplaneframe5;
    Bitmap plane_blast1,plane_blast2,plane_blast3,plane_blast4,plane_blast5,plane_blast6,plane_blast7,plane_blast8,plane_blast9;
	Bitmap movesoldLR1,movesoldLR2,movesoldLR3,movesoldLR4;
    Bitmap tank,tank_stick;
    Bitmap tankBullet,armyBullet;
    Bitmap armystanding45,armystanding90,armystanding135;
    Bitmap bombButton,bombButtonPressed;

    /**
     * Frame sequences built in the constructor. Each is indexed by the matching current-frame
     * counter and paired with the duration array of the same length, so that FPS[currentFrame] and
     * bitarray[currentFrame] stay in bounds together.
     */
    Bitmap[] bitarray,tankbitarray,armyShooterbitarray,aeroframesbitarray,rev_aeroframesbitarray,planeBlastbitarray,happyArmybitarray,runningArmyLFbitarray;
    /**
     * The current-frame counters start at 0 and stay below their array length. The frameNum-style
     * fields are reloaded from the array lengths on each render call.
     */
    int currentFrame,tankcurrentFrame,armycurrentFrame,aerocurrentFrame,rev_aerocurrentFrame,planeBlastcurrentFrame,happyArmycurrentFrame, runningarmyLFcurrentFrame, frameNum, tankframeNum,armyframeNum,aeroFrameNum,rev_FrameNum,planeBlastFrameNum,happyArmyframeNum,runningarmyLFframeNum;
    /**
     * Time in milliseconds that each frame stays on screen, compared against
     * System.currentTimeMillis differences. Each array has one entry per bitmap in its sequence.
     */
    int[] FPS,tankFPS,armyFPS,runningarmyLFFPS,aeroFPS,rev_aeroFPS,happyArmyFPS,planeBlastFPS;
    /**
     * Time at which each animation last changed frame. A ticker still at 0 lets the first render
     * call advance that animation at once.
     */
    public long frameTicker,tankframeTicker,armyframeTicker,aeroframeTicker,rev_aeroframeTicker,planeBlastframeTicker,runningarmyframeTicker, happyArmyframeTicker;
    /**
     * While true, render plays the ten-frame bomb explosion once at world.bombx/bomby and then
     * sets this back to false. Because it is static, every renderer instance shares it.
     */
    public static boolean doAnimateOneTime = false;

    int i=0;

    /**
     * Loads every bitmap through game.loadBitmap, then groups the frames into sequence arrays and
     * sets their durations.
     */
    public WorldRenderer(Game game, World world){
        this.game = game;
        this.world = world;
        Log.i("loading","loading start");

        aeroplaneImage = game.loadBitmap("aeroplane.png");
        bomb = game.loadBitmap("bomb.png");
        Star1 = game.loadBitmap("one.png");
        Star2 = game.loadBitmap("two.png");
        Star3 = game.loadBitmap("three.png");
        Star4 = game.loadBitmap("four.png");
        Star5 = game.loadBitmap("five.png");
        Star6 = game.loadBitmap("six.png");
        Star7 = game.loadBitmap("seven.png");
        blast1 = game.loadBitmap("one_00000.png");
        blast2 = game.loadBitmap("one_00001.png");
        blast3 = game.loadBitmap("one_00002.png");
        blast4 = game.loadBitmap("one_00003.png");
        blast5 = game.loadBitmap("one_00004.png");
        blast6 = game.loadBitmap("one_00005.png");
        blast7 = game.loadBitmap("one_00006.png");
        blast8 = game.loadBitmap("one_00007.png");
        blast9 = game.loadBitmap("one_00008.png");
        blast10 = game.loadBitmap("one_00009.png");
        tankblast1 = game.loadBitmap("1.png");
        tankblast2 = game.loadBitmap("2.png");
        tankblast3 = game.loadBitmap("3.png");
        tankblast4 = game.loadBitmap("4.png");
        tankblast5 = game.loadBitmap("5.png");
        tankblast6 = game.loadBitmap("6.png");
        tankblast7 = game.loadBitmap("7.png");
        tankblast8 = game.loadBitmap("8.png");
        tankblast9 = game.loadBitmap("9.png");
        armyShooter1 = game.loadBitmap("armyshooter1.png");
        armyShooter2 = game.loadBitmap("armyshooter2.png");
        armyShooter3 = game.loadBitmap("armyshooter3.png");
        armyShooter4 = game.loadBitmap("armyshooter4.png");
        aeroMirror = game.loadBitmap("aeroplane1.png");
        aeroplaneframe1= game.loadBitmap("aero_frame_00000.png");
        aeroplaneframe2= game.loadBitmap("aero_frame_00001.png");
        aeroplaneframe3= game.loadBitmap("aero_frame_00002.png");
        aeroplaneframe4= game.loadBitmap("aero_frame_00003.png");
        aeroplaneframe5= game.loadBitmap("aero_frame_00004.png");

        rev_aeroplaneframe1= game.loadBitmap("plane_00000.png");
        rev_aeroplaneframe2= game.loadBitmap("plane_00001.png");
        rev_aeroplaneframe3= game.loadBitmap("plane_00002.png");
        rev_aeroplaneframe4= game.loadBitmap("plane_00003.png");
        rev_aeroplaneframe5= game.loadBitmap("plane_00004.png");

        plane_blast1 = game.loadBitmap("plane_blast1.png");
        plane_blast2 = game.loadBitmap("plane_blast2.png");
        plane_blast3 = game.loadBitmap("plane_blast3.png");
        plane_blast4 = game.loadBitmap("plane_blast4.png");
        plane_blast5 = game.loadBitmap("plane_blast5.png");
        plane_blast6 = game.loadBitmap("plane_blast6.png");
        plane_blast7 = game.loadBitmap("plane_blast7.png");
        plane_blast8 = game.loadBitmap("plane_blast8.png");
        plane_blast9 = game.loadBitmap("plane_blast9.png");

        movesoldLR1 = game.loadBitmap("movesoldLR1.png");
        movesoldLR2 = game.loadBitmap("movesoldLR2.png");
        movesoldLR3 = game.loadBitmap("movesoldLR3.png");
        movesoldLR4 = game.loadBitmap("movesoldLR4.png");
        tank = game.loadBitmap("tank.png");
        tank_stick = game.loadBitmap("tank_stick.png");
        tankBullet = game.loadBitmap("tank_blast.png");
        armyBullet = game.loadBitmap("gun_blast.png");
        armystanding45 = game.loadBitmap("soldstanding45.png");
        armystanding90 = game.loadBitmap("soldstanding90.png");
        armystanding135 = game.loadBitmap("soldstanding135.png");
        bombButton = game.loadBitmap("bomb_btn_normal.png");
        bombButtonPressed = game.loadBitmap("bomb_pressed.png");

        Log.i("loading", "loading done");

        // The array literals copy the field references as they are at this moment, so they must be
        // built after loading; built earlier, they would hold nulls.
        bitarray = new Bitmap[]{blast1,blast2,blast3,blast4,blast5,blast6,blast7,blast8,blast9,blast10};
        tankbitarray = new Bitmap[]{tankblast1,tankblast2,tankblast3,tankblast4,tankblast5,tankblast6,tankblast7,tankblast8,tankblast9};
        armyShooterbitarray = new Bitmap[]{armyShooter1,armyShooter2,armyShooter3,armyShooter4};
        aeroframesbitarray = new Bitmap[]{aeroplaneframe1,aeroplaneframe2,aeroplaneframe3,aeroplaneframe4,aeroplaneframe5};
        rev_aeroframesbitarray = new Bitmap[]{rev_aeroplaneframe1,rev_aeroplaneframe2,rev_aeroplaneframe3,rev_aeroplaneframe4,rev_aeroplaneframe5};
        planeBlastbitarray = new Bitmap[]{plane_blast1,plane_blast2,plane_blast3,plane_blast4,plane_blast5,plane_blast6,plane_blast7,plane_blast8,plane_blast9};
        happyArmybitarray = new Bitmap[]{Star1,Star2,Star3,Star4,Star5,Star6,Star7};
        runningArmyLFbitarray = new Bitmap[]{movesoldLR1,movesoldLR2,movesoldLR3,movesoldLR4};

        // With 100 ms per frame, the ten-frame explosion lasts about one second, provided render
        // runs often enough. Render steps forward at most one frame per call, so a slow frame rate
        // stretches every animation.
        FPS = new int[] {100,100,100,100,100,100,100,100,100,100};
        tankFPS = new int[] {100,100,100,100,100,100,100,100,100};
        armyFPS = new int[] {100,100,100,100};
        runningarmyLFFPS = new int[] {100,100,100,100};
        aeroFPS = new int[] {300,300,300,300,300};
        rev_aeroFPS = new int[] {300,300,300,300,300};
        happyArmyFPS = new int[] {100,100,100,100,100,100,100};
        planeBlastFPS = new int[] {100,100,100,100,100,100,100,100,100};

    }

    /**
     * Called once per displayed frame. Each animation's frame is advanced before its draw, and the
     * tank, soldier and bullet visibility depends on World flags read during the same call.
     */
    public void render() {
        // The position of touch pointer 0 is copied into the world before anything is drawn.
        world.xTouch = game.getTouchX(0);
        world.yTouch = game.getTouchY(0);


        // Refreshed on every call, before the explosion wrap check below uses it.
        frameNum = bitarray.length;
        // drawing bomb
        if(world.checkingbomb[0])
            game.drawBitmap(bomb, (int)world.bomb[0].x,(int) world.bomb[0].y);
        // The three bomb slots are checked one by one, and a slot whose checkingbomb flag is false
        // is skipped.
        if(world.checkingbomb[1])
            game.drawBitmap(bomb, (int)world.bomb[1].x,(int) world.bomb[1].y);
        if(world.checkingbomb[2])
            game.drawBitmap(bomb, (int)world.bomb[2].x,(int) world.bomb[2].y);

        if(doAnimateOneTime)
        {
            // The frame advances once more than FPS[currentFrame] ms have passed since the last
            // change. For example, with ticker 1000 and a duration of 100, a call at 1101 moves
            // from frame 0 to frame 1 and sets the ticker to 1101.
            if(System.currentTimeMillis() > frameTicker + FPS[currentFrame])
            {
                currentFrame++;
                // Moving past the last frame (index 10 of 10) ends the one-shot animation. The
                // index is reset before the draw below so that it never goes out of bounds.
                if(currentFrame >= frameNum)
                {
                    doAnimateOneTime = false;
                    currentFrame = 0;
                }
                frameTicker = System.currentTimeMillis();
            }
            //draw the image
            game.drawBitmap(bitarray[currentFrame],(int) world.bombx , (int)world.bomby-50);
        }
        // Animation for tank
        if(world.destroyTank){
            // The tank explosion is drawn at a fixed spot, horizontally centred and 100 px above
            // the bottom, not at the tank's own coordinates.
            tankframeNum = tankbitarray.length;
            if(System.currentTimeMillis() > tankframeTicker + tankFPS[tankcurrentFrame])
            {
                tankcurrentFrame++;
                if(tankcurrentFrame >= tankframeNum)
                {
                    tankcurrentFrame = 0;
                    // Clearing destroyTank after the ninth frame also lets the tank be drawn again
                    // in the block further down.
                    world.destroyTank = false;
                }
                tankframeTicker = System.currentTimeMillis();
            }
            //draw the image
            game.drawBitmap(tankbitarray[tankcurrentFrame],(int) World.MAX_X/2-37, (int)World.MAX_Y-100);
        }
        // Animation for +++++++++++++++++++++++++++++++++++army shooter
            armyframeNum = armyShooterbitarray.length;
            // The shooting loop repeats endlessly and advances even while the first soldier is
            // standing and the frames are not drawn.
            if(System.currentTimeMillis() > armyframeTicker + armyFPS[armycurrentFrame])
            {
                armycurrentFrame++;
                if(armycurrentFrame >= armyframeNum)
                {
                    armycurrentFrame = 0;
                }
                armyframeTicker = System.currentTimeMillis();
            }

        // animation for army running +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
            runningarmyLFframeNum = runningArmyLFbitarray.length;
            // The second soldier's running loop also cycles on every call, whether it is drawn or
            // not.
            if(System.currentTimeMillis() > runningarmyframeTicker + runningarmyLFFPS[runningarmyLFcurrentFrame])
            {
                runningarmyLFcurrentFrame++;
                if(runningarmyLFcurrentFrame >= runningarmyLFframeNum)
                {
                    runningarmyLFcurrentFrame = 0;
                }
                runningarmyframeTicker = System.currentTimeMillis();
            }

        // drawing Aeroplane +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
       if(game.tab){
           // The aeroplane faces by the sign of the accelerometer. On a tab the first axis is used
           // and a negative value gives the normal image; otherwise the second axis is used and a
           // positive value gives the normal image. A reading of exactly 0 matches neither test in
           // either case, so nothing is drawn for the plane on that call.
           if (game.getAccelerometer()[0]<0) {
               game.drawBitmap(aeroplaneImage, (int)world.aeroplane.x, (int)world.aeroplane.y);
           }
           if (game.getAccelerometer()[0]>0) {
               game.drawBitmap(aeroMirror, (int)world.aeroplane.x, (int)world.aeroplane.y);
           }
       }else{
           if (game.getAccelerometer()[1]>0) {
               game.drawBitmap(aeroplaneImage, (int)world.aeroplane.x, (int)world.aeroplane.y);
           }
           if (game.getAccelerometer()[1]<0) {
               game.drawBitmap(aeroMirror, (int)world.aeroplane.x, (int)world.aeroplane.y);
           }
       }

        planeBlastFrameNum = planeBlastbitarray.length;
        // The plane explosion follows the aeroplane, offset 10 px right and 40 px up. It plays
        // once through all nine frames and then clears destroyAeroplane.
        if(world.destroyAeroplane)
        {
            if(System.currentTimeMillis() > planeBlastframeTicker + planeBlastFPS[planeBlastcurrentFrame])
            {
                planeBlastcurrentFrame++;
                if(planeBlastcurrentFrame >= planeBlastFrameNum)
                {
                    world.destroyAeroplane = false;
                    planeBlastcurrentFrame = 0;
                }
                planeBlastframeTicker = System.currentTimeMillis();
            }
            game.drawBitmap(planeBlastbitarray[planeBlastcurrentFrame],(int)world.aeroplane.x+10, (int)world.aeroplane.y-40);
        }

        happyArmyframeNum = happyArmybitarray.length;
        // This seven-frame loop always advances, but it is only drawn, at the fixed point (245,
        // 382), once world.life is 0 or below.
        if(System.currentTimeMillis() > happyArmyframeTicker + happyArmyFPS[happyArmycurrentFrame])
        {
            happyArmycurrentFrame++;
            if(happyArmycurrentFrame >= happyArmyframeNum)
            {
                happyArmycurrentFrame = 0;
            }
            happyArmyframeTicker = System.currentTimeMillis();
        }

        // Rotating bullet
        if((int)world.tank.y == (int)world.tank.tank_y)
            game.rotateBitmap(tankBullet,world.tankbullet.x, world.tankbullet.y,(float) world.tankBulletthetadegree);

        // our tank +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
      if(!world.destroyTank){
          // The tank body is hidden while its explosion plays. The barrel is drawn only when the
          // tank's y equals tank_y after both are truncated to int, the same test that gates the
          // tank bullet above.
          game.drawBitmap(tank, (int)(world.tank.x), (int)world.tank.y);
          if((int)world.tank.y == (int)world.tank.tank_y){
              // The barrel is rotated about the pivot given by the tankbullet fields, by the same
              // angle as the tank bullet, so the two stay aligned.
              game.rotateBitmapPivot(tank_stick,(int)world.tankbullet.tank_stickx,world.tankbullet.tank_x,(int)world.tankbullet.tank_sticky,world.tankbullet.tank_y,(float) world.tankBulletthetadegree);
          }
      }

        //army draw++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        if(!world.standarmy1){
            // While the first soldier is not standing it shows the shooting loop at its own
            // position.
            game.drawBitmap(armyShooterbitarray[armycurrentFrame],  (int)world.armyshooter.x , (int)world.armyshooter.y);
        }else{
            // pick the standing pose that aims towards the aeroplane
            if( (world.aeroplane.x + Aeroplane.WIDTH/2) > world.armyshooter.x  ){
                // The plane's centre x picks the pose. With the soldier at x = 300: a centre of
                // 320 gives the 135 pose shifted to x = 250; 260 lies between 250 and 300 and
                // gives the 90 pose; 200 is below 250 and gives the 45 pose.
                game.drawBitmap(armystanding135, (int) world.armyshooter.x-50, (int) world.armyshooter.y);
            }else{
                if( (world.aeroplane.x + Aeroplane.WIDTH/2) < world.armyshooter.x-50 )
                    game.drawBitmap(armystanding45,(int) world.armyshooter.x, (int) world.armyshooter.y);
                else
                    game.drawBitmap(armystanding90, (int) world.armyshooter.x, (int)world.armyshooter.y);
            }
        }

        //bullet draw ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
        int len = world.bulletList.size();
        // Bullet positions come from bulletList and their angles from bulletangleListdegree at the
        // same index. The angle list must therefore hold at least as many entries as the bullet
        // list, or get(i) throws.
        Bullets shot;

        // len is read once before the loop, and bullets are drawn only while both soldiers are
        // standing.
        for (int i = 0; i < len; i++) {
            shot  = world.bulletList.get(i);
            if(world.standarmy1 && world.standarmy2)
            game.rotateBitmap(armyBullet,(int) shot.x, (int)shot.y, world.bulletangleListdegree.get(i).floatValue());
        }

        // Second army :::::::::::::::::::::::::::::::::::::::::::::::::::::
        if(!world.standarmy2){
            // The second soldier uses the x1/y1 coordinates. Its 135 pose is shifted 70 px left,
            // compared with 50 px for the first soldier, while the 45-pose threshold is still x1 -
            // 50.
            game.drawBitmap(runningArmyLFbitarray[runningarmyLFcurrentFrame], (int)world.armyshooter.x1,(int) world.armyshooter.y1);
        }else{
            // pick the standing pose that aims towards the aeroplane
            if( (world.aeroplane.x + Aeroplane.WIDTH/2) > world.armyshooter.x1  ){
                // For example, with x1 = 400: a plane centre of 420 draws the 135 pose at x = 330,
                // a centre of 370 gives the 90 pose and a centre of 340 gives the 45 pose.
                game.drawBitmap(armystanding135, (int) world.armyshooter.x1-70, (int) world.armyshooter.y1);
            }else{
                if( (world.aeroplane.x + Aeroplane.WIDTH/2) < world.armyshooter.x1-50 )
                    game.drawBitmap(armystanding45,(int) world.armyshooter.x1, (int) world.armyshooter.y1);
                else
                    game.drawBitmap(armystanding90, (int) world.armyshooter.x1, (int) world.armyshooter.y1);
            }
        }

        // Happy army
        if(world.life <= 0)
            game.drawBitmap(happyArmybitarray[happyArmycurrentFrame],245,382);

        if(world.bombpressed){
            // The bomb button sits 100 px inside the right and bottom edges of the world, and
            // world.bombpressed chooses between its pressed and normal images.
            game.drawBitmap(bombButtonPressed, (int) World.MAX_X-100, (int) World.MAX_Y-100);
        }else{
            game.drawBitmap(bombButton, (int) World.MAX_X-100, (int) World.MAX_Y-100);
        }

    }

    }
