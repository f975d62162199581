/*
 * Runs the game: a thread advances all live balls at a level-dependent frame rate, then paints
 * either the play field or the game-over screen. Game state lives in static fields shared with
 * Ball, and the constructor resets them for a new game. start launches the loop and stop ends it
 * by clearing animationThread. tick and drawGame are synchronized on this screen, so the ball list
 * is not changed while it is drawn. Key presses move the player between four spots or quit to the
 * menu, and device effects come from a class chosen at run time.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen extends FullCanvas implements Runnable {

    /**
     * Frame time in milliseconds; it is static and rewritten by tick for each level and by
     * gameover.
     */
    private static int MILLIS_PER_TICK = 50;
    private static final Font GAMEFONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    static int level;
    static int lives;
    /**
     * Ticks between new balls.
     */
    static int balls_w;    
    /**
     * Track of the last spawned ball, which Ball reads to try to avoid repeating it.
     */
    static int new_ball_pos;
    static boolean erase;
    static boolean crashed;
    static int player_pos;
    static int score;
    /**
     * Ticks since the last spawn or removal.
     */
    static int step;
    static int score_multi;
    static int b_catched;

    private final Vector balls = new Vector();
    static Image imgPl;
    static Image imgPub;

    private final MainMIDlet parent;

    private final GameEffects gameEffects;

    /**
     * Animation object and control variable
     */
    private volatile Thread animationThread = null;

    public GameScreen(MainMIDlet parent) {
        this.parent = parent;
        level = parent.start_level;
        balls_w = 8;
        b_catched = 0;        
        player_pos = 1;
        score = 0;
        // The multiplier starts equal to the start level, so starting at level 3 scores 3 per
        // glass.
        score_multi = level;
        lives = 3;
        crashed = false;        
        new_ball_pos = 2;
        gameEffects = makeGameEffects();        
        try {
            imgPub = Image.createImage("/pub.png");
            imgPl = Image.createImage("/man1.png");
        } catch (IOException e) {
        }
        // One ball exists before the loop starts; more follow every balls_w ticks.
        balls.addElement(new Ball());
    }

    synchronized void start() {
        animationThread = new Thread(this);
        animationThread.start();
    }

    synchronized void stop() {
        // Clearing the field ends run's loop after its current pass.
        animationThread = null;
        balls.removeAllElements();
    }

    public void run() {
        final Thread currentThread = Thread.currentThread();
        try {
            while (currentThread == animationThread) {
                // Note the time before animation is updated and shown.
                final long startTime = System.currentTimeMillis();
                // At game over ticking stops, but the loop keeps waiting until stop is called; the
                // gameover paint calls it.
                if (lives != 0) {
                    tick();
                    // Request the repainting of the entire screen.
                    repaint(0, 0, getWidth(), getHeight());
                    // Wait until the system have painted the screen.
                    // Otherwise we would not know how long it took.
                    serviceRepaints();
                }
                // Calculate how much time the animation update and repaint 
                // took and sleep for as long it is needed to get the desired 
                // animation speed.
                final long timeTaken = System.currentTimeMillis() - startTime;
                if (timeTaken < MILLIS_PER_TICK) {
                    // wait must hold the monitor, and it releases the monitor while waiting, so
                    // tick and drawGame are not blocked during the pause.
                    synchronized (this) {
                        wait(MILLIS_PER_TICK - timeTaken);
                    }
                }
            }
        }
        catch (InterruptedException e) {
        }

    }

    private synchronized void tick() {

        // Sets frame time and spawn gap per level; for example, level 1 spawns a ball every 8
        // ticks of 200 ms, or 1.6 s. For a level with no case, the values from the last applied
        // level stay.
        switch (level) {            
            case 1:
                MILLIS_PER_TICK = 200;
                balls_w = 8;
                break;
            case 2:
                MILLIS_PER_TICK = 150;
                balls_w = 6;
                break;
            case 3:
                MILLIS_PER_TICK = 150;
                balls_w = 4;
                break;
            case 4:
                MILLIS_PER_TICK = 100;
                balls_w = 6;
                break;
            case 5:
                MILLIS_PER_TICK = 140;
                balls_w = 4;
                break;
            case 6:
                MILLIS_PER_TICK = 160;
                balls_w = 3;
                break;
            case 7:
                MILLIS_PER_TICK = 140;
                balls_w = 3;
                break;
        }


        for (int i = 0; i < balls.size(); i++) {
            Ball ball = (Ball) balls.elementAt(i);
            ball.tick();
            if (ball.endstatus > 1) { // the ball is finished (broken or caught)

                if (ball.endstatus == 2) {
                    crashed = true;
                } else { // Caught by player
                    crashed = false;
                }
                // Removal also resets step, so the next ball comes balls_w ticks after a finished
                // one.
                balls.removeElementAt(i);
                step = 0;
                if (crashed) { // Player has failed - drop a life
                    gameEffects.vibra();
                    try {
                        // Waiting on this inside the synchronized tick releases the lock and
                        // pauses the game about a second after a break.
                        wait(1000L);
                    } catch (InterruptedException e) {
                    }
                }
            }
            // Stops processing balls once the last life is lost.
            if (lives == 0) {
                break;
            }
        }

        step++; // count cycles
        // Check for need to create the new ball
        if (step == balls_w) {
            balls.addElement(new Ball());
            step = 0;
        }
    }

    public void paint(Graphics g) {
        if (lives == 0) { //Game Over
            gameover(g);
        } else {
            drawGame(g);
        }
    }

    private synchronized void drawGame(Graphics g) {
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(GAMEFONT);
        g.drawImage(imgPub, 0, 0, Graphics.LEFT | Graphics.TOP);
        // Level, score and lives are printed over the pub image; score and lives are right-aligned
        // at x 55 and 70.
        g.drawString(level + "", 25, 11, Graphics.LEFT | Graphics.TOP);
        g.drawString(" " + score, 55, 11, Graphics.TOP | Graphics.RIGHT);
        g.drawString(" " + lives, 70, 11, Graphics.TOP | Graphics.RIGHT);
        // Left spots draw the sprite at x 36, and right spots draw it flipped at x 44; upper spots
        // use y 32 and lower spots y 51, numbered like Ball.type.
        switch (player_pos) {
            case 0:
                dg.drawImage(imgPl, 36, 32, Graphics.LEFT | Graphics.TOP, 0);
                break;
            case 1:
                dg.drawImage(imgPl, 36, 51, Graphics.LEFT | Graphics.TOP, 0);
                break;
            case 2:
                dg.drawImage(imgPl, 44, 32, Graphics.LEFT | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL);
                break;
            case 3:
                dg.drawImage(imgPl, 44, 51, Graphics.LEFT | Graphics.TOP, DirectGraphics.FLIP_HORIZONTAL);
                break;
        } // end switch
        for (int i = 0; i < balls.size(); i++) {
            Ball ball = (Ball) balls.elementAt(i);
            ball.draw(g);
        }

    }

    public void keyPressed(int keyCode) {
        switch (keyCode) {
            // Keys 1, 3, 4 and 6 map to positions 0, 2, 1 and 3, the same numbering as Ball.type.
            case Canvas.KEY_NUM1:
                player_pos = 0;
                break;
            case Canvas.KEY_NUM3:
                player_pos = 2;
                break;
            case Canvas.KEY_NUM4:
                player_pos = 1;
                break;
            case Canvas.KEY_NUM6:
                player_pos = 3;
                break;
            case Canvas.KEY_NUM0:
                // Stops the thread before the menu replaces this screen; this works both during
                // play and at game over.
                stop();
                parent.gameScreenQuitRequest();
                break;
        } // end_switch

        // The immediate repaint shows the move without waiting for the next tick; it is skipped at
        // game over, so gameover is not painted again.
        if (lives != 0) {
            // Request the repainting of the entire screen.
            repaint(0, 0, getWidth(), getHeight());
            // Wait until the system have painted the screen.
            serviceRepaints();
        }

    }

    void gameover(Graphics g) {
        Records record = new Records();
        int t_score;
        // The next game's tick sets MILLIS_PER_TICK back per level.
        stop();
        MILLIS_PER_TICK = 1000;
        t_score = record.top_score(score);
        g.setFont(GAMEFONT);
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xffffff);
        // The top score shown is the larger of the value from Records and this game's score.
        if (score > t_score) { // New Record found
            g.drawString("New Record!", 20, 42, Graphics.TOP | Graphics.LEFT);
            t_score = score;
        }
        g.drawString("Game Over", 25, 5, Graphics.TOP | Graphics.LEFT);
        g.drawString("Your Score: " + score, 12, 22, Graphics.TOP | Graphics.LEFT);
        g.drawString("Top Score : " + t_score, 12, 32, Graphics.TOP | Graphics.LEFT);
        g.drawString("Press <0> to continue", 5, 55, Graphics.TOP | Graphics.LEFT);
    }

    private static GameEffects makeGameEffects() {
        GameEffects effects;
        // NokiaGameEffects is loaded only after DeviceControl is found, so the Nokia class is not
        // linked on other devices; any failure, including a missing class or a failed cast, falls
        // back to the do-nothing GameEffects.
        try {
            // Abort if DeviceControl not present
            Class.forName("com.nokia.mid.ui.DeviceControl");
            // Class not available on non-Nokia platforms - but even if platform is Nokia,
            // the device may not have effects. OK to ignore
            Class effectsClass = Class.forName("NokiaGameEffects");
            effects = (GameEffects) effectsClass.newInstance();
        } catch (Exception e) {
            // use dummy implementation
            effects = new GameEffects();
        }
        return effects;
    }
} // end_class GameScreen
