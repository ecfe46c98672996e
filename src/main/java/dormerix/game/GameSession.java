/*
 * Holds one play session's state in static fields and drives it. startLevel resets the counters,
 * loads the limits for the level, sets the touch input to a sentinel and builds a fresh Board.
 * advanceTime then splits each frame's delta into steps that apply the mode rules and update the
 * board, and render draws it all. In mode 1, score is checked against the goal once movesLeft
 * reaches zero; mode 2 ends when fuel runs out; mode 3 ends when movesLeft is zero. A win and a
 * loss both start a single event whose timer counts down from maxEventTime.
 */
package dormerix.game;

import dormerix.core.Engine;

public final class GameSession {
    /**
     * Milliseconds that an end event runs, and that Board waits before changing screens.
     */
    public static int maxEventTime = 2000;

    public static int mode = 1;
    private static int tickCount = 0;
    private static int resetCount = 0;

    /**
     * Score goal for each level, indexed by level number and read by startLevel together with
     * timeLimits and moveLimits.
     */
    private static int[] goals = new int[] {
        140,
        190,
        350,
        510,
        570,
        640,
        //6
        660,
        670,
        710,
        720,
        750,
        //11
        770,
        830,
        1100,
        1400,
        320,
        //16
        340,
        400,
        620,
        710,
        920,
        //21
        850,
        860,
        900,
        950,
        1000,
        //26
        900,
        1200,
        1340,
        1740,
        350,
        380,
        400,
        640,
        760,
        1000,
        //36
        900,
        940,
        930,
        950,
        1050,
        //41
        950,
        1250,
        1350,
        1850
    };

    /**
     * Seconds for each level; startLevel multiplies the value by 1000.
     */
    private static int[] timeLimits = new int[] {
            40,
            55,
            65,
            80,
            90,
            90,
            110,
            120,
            120,
            130,
            140,
            150,
            160,
            170,
            180,
            90,
            120,
            110,
            120,
            100,
            110,
            100,
            90,
            120,
            110,
            130,
            120,
            110,
            140,
            200,
            90,
            120,
            110,
            120,
            100,
            110,
            100,
            90,
            120,
            110,
            130,
            120,
            110,
            140,
            200
    };

    // per-level tables that are built here but never read
    static
    {
        int[] levelTiers = new int[] {
            6, 6, 6, 6, 6,
            6, 6, 6, 6, 6,
            6, 6, 7, 7, 7,

            6, 6, 6, 6, 6,
            6, 6, 6, 6, 6,
            6, 6, 7, 7, 7,

            6, 6, 6, 6, 6,
            6, 6, 6, 6, 6,
            6, 6, 7, 7, 7
        };

        int[] levelUnlocks = new int[] {
            -1,
            0,
            -1,
            -1,
            -1,

            1,
            -1,
            -1,
            -1,
            -1,

            -1,
            2,
            -1,
            -1,
            -1,

            -1,
            -1,
            -1,
            3,
            -1,

            -1,
            -1,
            4,
            -1,
            -1,

            -1,
            -1,
            -1,
            -1,
            -1,

            -1,
            -1,
            -1,
            -1,
            -1,

            -1,
            -1,
            -1,
            -1,
            -1,

            -1,
            -1,
            -1,
            -1,
            -1
        };
    }

    private static int[] moveLimits = {
        10,
        15,
        20,
        25,
        25,

        30,
        30,
        35,
        35,
        40,

        40,
        45,
        45,
        50,
        50,

        25,
        25,
        30,
        30,
        35,

        35,
        40,
        40,
        45,
        45,

        50,
        50,
        55,
        55,
        55,

        25,
        25,
        30,
        30,
        35,

        40,
        40,
        45,
        45,
        45,

        50,
        50,
        55,
        55,
        60
    };

    /**
     * Defaults only; startLevel replaces goal, timeLeft and movesLeft.
     */
    private static int goal = 60;
    private static int timeLeft = 60000;
    private static int movesLeft = -1;
    private static int extraMoves = 0;

    private static int startMoves = 0;

    /**
     * Fuel runs from 1 down to 0 in mode 2. The drain per second moves from fuelDrainMin toward
     * fuelDrainMax as survival time approaches scoreTarget seconds.
     */
    private static float fuel = 1.0f;
    private static float fuelDrain = 0.01f;
    private static float fuelDrainMin = 0.01f;
    private static float fuelDrainMax = 0.4f;

    private static int scoreTarget = 600;

    public static boolean running = false;

    public static float dragX = 0.0f;
    public static float dragY = 0.0f;

    /**
     * -1000000 marks the absence of a touch; Board treats any coordinate at or below zero as no
     * gesture.
     */
    public static float prevTouchX = -1000000.0f;
    public static float prevTouchY = -1000000.0f;

    public static float touchX;
    public static float touchY;

    public static float releaseX;
    public static float releaseY;

    public static Board board;

    public static float scale = 1.0f;

    public static boolean paused = false;

    private static boolean eventActive = false;
    private static int eventTimer = 0;

    private static int lastDelta = 0;
    private static int elapsed = 0;

    /**
     * Uses a fixed scale of 0.4 on a 480×800 layout and centres it. A 480-pixel-wide screen gives
     * offsetX = (480 - 192) / 2 = 144.
     */
    public static void updateLayout()
    {
        scale = 0.4f;

        GameRenderer.offsetX = (Engine.screenWidth - (scale * 480)) / 2.0f;
        GameRenderer.offsetY = (Engine.screenHeight - (scale * 800)) / 2.0f;
    }

    public static void startLevel()
    {
        Counters.survivalTime = 0;
        Counters.playTime = 0;
        Counters.score = 0;

        paused = false;

        elapsed = 0;

        eventActive = false;
        eventTimer = 0;

        lastDelta = 0;

        running = true;

        movesLeft = 0;

        fuel = 1.0f;
        // The level index is fixed at 0, which gives a 40000 ms limit, 10 moves and a goal of 140.
        int levelNum = 0;
        timeLeft = (GameSession.timeLimits[levelNum] * 1000);

        startMoves = moveLimits[levelNum];
        goal = goals[levelNum];

        // Moves are granted only in mode 1; the other modes keep the 0 set above.
        if(mode == 1)
        {
            movesLeft = startMoves;
        }

        running = true;

        prevTouchX = -1000000.0f;
        prevTouchY = -1000000.0f;

        touchX = -1000000.0f;
        touchY = -1000000.0f;

        releaseX = -1000000.0f;
        releaseY = -1000000.0f;

        // Effects and powerups are cleared before the new board is built.
        HitEffectPool.recycleAll();
        Powerups.reset();

        tickCount = 0;

        // A new Board starts in boardState 0, so the tutorial check and the opening tiles run
        // again.
        board = new Board();
        board.reset();
    }

    // simulates the elapsed time in steps of at most 30 ms
    public static void advanceTime(int deltaTime)
    {
        // elapsed gets the full delta even when the steps below are paused.
        lastDelta = deltaTime;

        elapsed += lastDelta;

        if(lastDelta <= 30)
        {
            step(lastDelta);

            return;
        }

        // A 75 ms delta runs two 30 ms steps (n = 30 and 60) and then the 15 ms remainder. A 60 ms
        // delta runs exactly two steps.
        for(int n = 30; n <= lastDelta; n += 30)
        {
            step(30);
        }

        int remainder = lastDelta % 30;

        if(remainder > 0)
        {
            step(remainder);
        }
    }

    private static void step(int deltaTime)
    {
        // A paused step does nothing, not even counting the tick.
        if(paused)
        {
            return;
        }

        tickCount++;

        if(running)
        {
            if(mode == 1)
            {
                // Once moves run out, the level is won if there is no positive goal or the score
                // has reached it. The win event and its reward start only once, although the
                // message prints on every step.
                if(movesLeft <= 0)
                {
                    boolean scoreLimit = true;

                    if(goal > 0 && goal > Counters.score)
                    {
                        scoreLimit = false;
                    }

                    if(scoreLimit)
                    {
                        System.out.println("EventWin!!!!!!!!!!!!");

                        if(!eventActive)
                        {
                            eventActive = true;
                            eventTimer = maxEventTime;

                            Rewards.award(1);
                        }
                    }
                    else
                    {
                        loseEvent(false);
                    }
                }
                else
                {
                    // Time left falls only while moves remain, and it stops at 0.
                    timeLeft -= deltaTime;

                    if(timeLeft < 0)
                    {
                        timeLeft = 0;
                    }
                }
            }
            else if(mode == 3)
            {
                if(movesLeft == 0)
                {
                    loseEvent(false);
                }
                else
                {
                    Counters.playTime += deltaTime;
                }
            }
            else if(mode == 2)
            {
                if(fuel <= 0.0f)
                {
                    loseEvent(false);
                }
                else
                {
                    Counters.survivalTime += deltaTime;

                    // The drain uses the rate left by the previous step. At a survival time of
                    // 300000 ms with a target of 600 s, progress is 0.5, so the rate becomes 0.01
                    // * 0.5 + 0.5 * 0.4 = 0.205 per second.
                    fuel -= (deltaTime / 1000.0f) * fuelDrain;

                    if(fuel < 0.0f)
                    {
                        fuel = 0.0f;
                    }

                    float progress = Counters.survivalTime / (scoreTarget * 1000.0f);

                    if(progress >= 1.0f)
                    {
                        progress = 1.0f;
                    }

                    fuelDrain = (fuelDrainMin * (1.0f - progress)) + (progress * fuelDrainMax);
                }
            }

            // Play time stops counting once an event has started.
            if(!eventActive)
            {
                Counters.playTime += deltaTime;
            }

            // Outside mode 2, the board, hit effects and powerups freeze when movesLeft is exactly
            // 0. In mode 2 they freeze once fuel is gone. Otherwise they advance with each step.
            if(mode == 2 || movesLeft == 0)
            {
                if(mode == 2 && fuel > 0.0f)
                {
                    board.update(deltaTime);
                    HitEffectPool.advance(deltaTime);
                    Powerups.update(deltaTime);
                }
            }
            else
            {
                board.update(deltaTime);
                HitEffectPool.advance(deltaTime);
                Powerups.update(deltaTime);
            }
        }

        // The event timer counts down from maxEventTime and stops at 0.
        if(running && eventActive)
        {
            if(eventTimer > 0)
            {
                eventTimer -= deltaTime;

                if(eventTimer <= 0)
                {
                    eventTimer = 0;
                }
            }
        }
    }

    /**
     * Starts the loss event only when no event is running, so a win already under way is not
     * replaced. Unlike a win, a loss gives no reward.
     */
    private static void loseEvent(boolean extended)
    {
        System.out.println("EventLost!!!!!!!!!!!!");

        if(!eventActive)
        {
            eventActive = true;
            eventTimer = maxEventTime;
        }
    }

    /**
     * Draws nothing until startLevel sets running. The board is drawn first, then powerups, hit
     * effects and general effects.
     */
    public static void render()
    {
        if(running)
        {
            board.render();

            Powerups.draw();

            HitEffectPool.draw();

            Effects.draw();
        }
    }
}
