/*
 * Models one falling glass or bottle that moves along one of four tracks toward the player, and
 * draws it. GameScreen creates each Ball, calls tick once per frame and draw on each repaint. tick
 * scores a catch or costs a life and sets endstatus, and draw turns a missed ball into a broken
 * one that GameScreen then removes. Ball reads and writes GameScreen's static game state directly:
 * player_pos, score, score_multi, level, lives, b_catched and new_ball_pos.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Ball {

    private static final int TYPE_NUM = 4;
    private int x;
    private int y;
    private int vx;
    /**
     * Ticks since spawn; the catch check fires when this reaches 18.
     */
    private int dx;
    /**
     * Track 0-3, numbered like GameScreen.player_pos; below 2 the ball starts at the left edge and
     * moves right.
     */
    private int type;
    /**
     * Equal to 3 (one chance in seven from rand(7)) means a bottle; any other value is a glass.
     */
    private int status;
    /**
     * 0 moving, 1 missed, 2 drawn broken, 3 caught; GameScreen removes the ball once this is above
     * 1.
     */
    public int endstatus;
    private static final Random random = new Random();
    private static Image glassImg, brokenGlassImg, bottleImg, brokenBottleImg;

    static {
        try {
            glassImg = Image.createImage("/glass.png");
            brokenGlassImg = Image.createImage("/glassb.png");
            bottleImg = Image.createImage("/glass1.png");
            brokenBottleImg = Image.createImage("/glass1b.png");
        } catch (IOException ioe) {
            glassImg = null;
        }
    }

    public Ball() {
        this.type = rand(TYPE_NUM);
        this.status = rand(7);
        // Try once to avoid spawning on the same track as the previous ball
        if (GameScreen.new_ball_pos == this.type) {
            this.type = rand(TYPE_NUM);
        }
        GameScreen.new_ball_pos = this.type;
        dx = 0;
        // Upper tracks use y 41 and lower tracks y 61; every ball moves 2 pixels per tick toward
        // the middle.
        switch (this.type) {
            case 0:
                y = 41;
                x = 0;
                vx = 2;
                break;
            case 1:
                y = 61;
                x = 0;
                vx = 2;
                break;
            case 2:
                x = 94;
                y = 41;
                vx = -2;
                break;
            case 3:
                x = 94;
                y = 61;
                vx = -2;
                break;
        }
        this.endstatus = 0; // Continues moving

    }

    public void tick() {
        // The check runs before moving, so x has moved 18 times 2 = 36 pixels: type 0 is at x 36
        // and type 2 at 94 - 36 = 58. It runs only once because dx keeps growing.
        if (dx == 18) {
            if (this.type == GameScreen.player_pos) {
                GameScreen.b_catched++;
                if (this.status == 3) {
                    // A bottle scores double: at multiplier 3 it adds 6, while a glass adds 3.
                    GameScreen.score = GameScreen.score + (2 * GameScreen.score_multi);
                }
                else {
                    GameScreen.score = GameScreen.score + GameScreen.score_multi;
                }
                // Only these exact catch counts raise level and multiplier; from level 1 the 10th
                // catch gives level 2 and multiplier 2, and the 100th also adds a life.
                switch (GameScreen.b_catched) {
                    case 10:
                        GameScreen.level++;
                        GameScreen.score_multi++;                        
                        break;
                    case 20:
                        GameScreen.level++;
                        GameScreen.score_multi++;                      
                        break;
                    case 35:
                        GameScreen.level++;
                        GameScreen.score_multi++;                       
                        break;
                    case 55:
                        GameScreen.level++;
                        GameScreen.score_multi++;                       
                        break;
                    case 75:
                        GameScreen.level++;
                        GameScreen.score_multi++;                        
                        break;
                    case 100:
                        GameScreen.level++;
                        GameScreen.score_multi++;
                        GameScreen.lives++;
                        break;
                }
                this.endstatus = 3;
            }
            else {
                this.endstatus = 1; // Missed by the player
                // The missed ball stays in the list with endstatus 1 and keeps moving until draw
                // marks it broken.
                GameScreen.lives--;
            }
        }
        x += vx;
        ++dx;
    }

    public void draw(Graphics g) {
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        switch (this.status) {
            default:
                if ((this.endstatus == 1) || (this.endstatus == 2)) {
                    this.endstatus = 2; // Broken glass is drawn
                    if (this.type < 2) {
                        // The broken image is placed 10 pixels further along the direction of
                        // travel and 5 lower; left-track images anchor their right edge at x, and
                        // right-track images are flipped and anchor their left edge.
                        dg.drawImage(brokenGlassImg, x + 10, y + 5, Graphics.RIGHT | Graphics.BOTTOM, 0);
                    } else {
                        dg.drawImage(brokenGlassImg, x - 10, y + 5, Graphics.LEFT | Graphics.BOTTOM, DirectGraphics.FLIP_HORIZONTAL);
                    }
                }
                else if (this.type < 2) {
                    dg.drawImage(glassImg, x, y, Graphics.RIGHT | Graphics.BOTTOM, 0);
                }
                else {
                    dg.drawImage(glassImg, x, y, Graphics.LEFT | Graphics.BOTTOM, DirectGraphics.FLIP_HORIZONTAL);
                }
                break;

            case 3:
                if ((this.endstatus == 1) || (this.endstatus == 2)) {
                    this.endstatus = 2; // Broken glass is drawn
                    if (this.type < 2) {
                        dg.drawImage(brokenBottleImg, x + 10, y + 3, Graphics.RIGHT | Graphics.BOTTOM, 0);
                    } else {
                        dg.drawImage(brokenBottleImg, x - 10, y + 3, Graphics.LEFT | Graphics.BOTTOM, DirectGraphics.FLIP_HORIZONTAL);
                    }
                }
                else if (this.type < 2) {
                    dg.drawImage(bottleImg, x, y, Graphics.RIGHT | Graphics.BOTTOM, 0);
                }
                else {
                    dg.drawImage(bottleImg, x, y, Graphics.LEFT | Graphics.BOTTOM, DirectGraphics.FLIP_HORIZONTAL);
                }
        }
    }

    static int rand(int scale) {
        // Shifting left and then unsigned right clears the sign bit, so the remainder falls in
        // 0..scale-1; for example nextInt -1 becomes 2147483647, and 2147483647 % 4 = 3.
        final int i = (random.nextInt() << 1) >>> 1;
        return (i % scale);
    }
}
