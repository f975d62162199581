/*
 * Checks the menu flow in the emulator: the start level setting and its effect on a new game,
 * leaving a game with key 0, the instructions screen with its Back command, and a pause followed
 * by a resume of the game.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

    @BeforeClass
    public static void start() {
        Emulator.start();
    }

    @Test
    public void startLevelCyclesAndTheGameStartsAtIt() throws Exception {
        // The expected lines show the level stepping up from 1 by one per select and wrapping
        // after 3, so four selects leave level 2.
        final int[] levels = {2, 3, 1, 2};
        for (int i = 0; i < levels.length; i++) {
            Emulator.select("Start Level");
            assertEquals("Start Level " + levels[i], Emulator.menu().getString(1));
        }
        final GameScreen game = Emulator.newGame();
        assertEquals(2, GameScreen.level);
        assertEquals(2, GameScreen.score_multi);
        game.keyPressed(Canvas.KEY_NUM0);
    }

    @Test
    public void keyZeroQuitsTheGameToTheMenu() throws Exception {
        final GameScreen game = Emulator.newGame();
        final Thread thread = Emulator.gameThread(game);
        game.keyPressed(Canvas.KEY_NUM0);
        assertNotNull(Emulator.menu());
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void instructionsAndBack() throws Exception {
        Emulator.select("Instructions");
        final InstructionsScreen help = (InstructionsScreen) Emulator.waitFor(InstructionsScreen.class);
        assertTrue(((StringItem) help.get(0)).getText().startsWith("Up Left-1"));
        help.commandAction(new Command("Back", Command.BACK, 1), help);
        assertNotNull(Emulator.menu());
    }

    @Test
    public void pauseStopsTheGameAndResumeRestartsIt() throws Exception {
        final GameScreen game = Emulator.newGame();
        final Thread thread = Emulator.gameThread(game);
        // After pauseApp the old thread has ended; startApp must show the same screen again, and
        // the field is read anew because a thread that has ended cannot be the live one.
        Emulator.pause(game);
        assertFalse(thread.isAlive());
        Emulator.host().startApp();
        assertSame(game, Emulator.current());
        assertTrue(Emulator.gameThread(game).isAlive());
        game.keyPressed(Canvas.KEY_NUM0);
    }
}
