/*
 * Drives a game in the headless emulator after its animation thread is paused, so the test alone
 * moves the glasses. It places the guest with number keys, builds balls on chosen tracks by
 * reflection and slides them to their end, then checks score, lives, level and multiplier in
 * GameScreen's static fields. Each test ends with key 0, which leaves the game for the menu.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {

    @BeforeClass
    public static void start() {
        Emulator.start();
    }

    /** A ball on the given track (0 up-left, 1 down-left, 2 up-right, 3 down-right). */
    private static Ball ball(int type, int status) throws Exception {
        // Type and status are private, so they are set through reflection after construction.
        final Ball ball = new Ball();
        final String[] names = {"type", "status"};
        final int[] values = {type, status};
        for (int i = 0; i < names.length; i++) {
            final Field field = Ball.class.getDeclaredField(names[i]);
            field.setAccessible(true);
            field.setInt(ball, values[i]);
        }
        return ball;
    }

    /** Slides the ball along its whole track, to the guest's places. */
    private static Ball slide(Ball ball) {
        // Nineteen ticks, i running from 0 to 18 inclusive.
        for (int i = 0; i <= 18; i++) {
            ball.tick();
        }
        return ball;
    }

    @Test
    public void keysPlaceTheGuestWhoCatchesOrMissesTheGlasses() throws Exception {
        final GameScreen game = Emulator.newGame();
        Emulator.pause(game); // only the test moves the glasses now
        final int[] keys = {Canvas.KEY_NUM1, Canvas.KEY_NUM3, Canvas.KEY_NUM4, Canvas.KEY_NUM6};
        // Key 1 gives place 0, key 3 place 2, key 4 place 1 and key 6 place 3, the same numbers as
        // ball() tracks, so the guest stays at place 3 for the balls below.
        final int[] places = {0, 2, 1, 3};
        for (int i = 0; i < keys.length; i++) {
            game.keyPressed(keys[i]);
            assertEquals(places[i], GameScreen.player_pos);
        }
        assertEquals(3, slide(ball(3, 0)).endstatus);
        assertEquals(1, GameScreen.score);
        slide(ball(3, 3)); // a bottle scores double
        assertEquals(3, GameScreen.score);
        assertEquals(1, slide(ball(2, 0)).endstatus);
        assertEquals(3, GameScreen.score);
        assertEquals(2, GameScreen.lives);
        game.keyPressed(Canvas.KEY_NUM0);
    }

    @Test
    public void catchesRaiseTheLevelAndTheHundredthAddsALife() throws Exception {
        final GameScreen game = Emulator.newGame();
        Emulator.pause(game);
        game.keyPressed(Canvas.KEY_NUM1);
        final int[] rises = {10, 20, 35, 55, 75, 100};
        for (int i = 0; i < rises.length; i++) {
            // Worked example: for the first rise, at 10, balls are slid until 9 are caught while
            // the level is still 1; the tenth catch brings level and multiplier to 2.
            while (GameScreen.b_catched < rises[i] - 1) {
                slide(ball(0, 0));
            }
            assertEquals(1 + i, GameScreen.level);
            slide(ball(0, 0));
            assertEquals(2 + i, GameScreen.level);
            assertEquals(2 + i, GameScreen.score_multi);
        }
        assertEquals(4, GameScreen.lives);
        game.keyPressed(Canvas.KEY_NUM0);
    }
}
