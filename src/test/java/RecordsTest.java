/*
 * Checks that the top score outlives a game: each test starts with the record store removed, plays
 * games that end at a set score and reads the Top Score screen afterwards.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class RecordsTest {

    @BeforeClass
    public static void start() {
        Emulator.start();
    }

    @Before
    public void noTopScoreKept() throws Exception {
        // A missing store throws RecordStoreNotFoundException, which only means there is nothing
        // to remove.
        try {
            RecordStore.deleteRecordStore("BeerHouse");
        } catch (RecordStoreNotFoundException e) {
        }
    }

    /** The Top Score screen's text; Back returns to the menu. */
    private static String topScore() throws Exception {
        Emulator.select("Top Score");
        final RecordScreen screen = (RecordScreen) Emulator.waitFor(RecordScreen.class);
        final String shown = ((StringItem) screen.get(0)).getText();
        screen.commandAction(new Command("Back", Command.BACK, 1), screen);
        assertNotNull(Emulator.menu());
        return shown;
    }

    /** Plays a game that ends with the score; tells whether "New Record!" is shown. */
    private static boolean gameOver(int score) throws Exception {
        final GameScreen game = Emulator.newGame();
        Emulator.pause(game);
        // With no lives left, the next paint is expected to draw the end of the game, here into an
        // off-screen image where the banner can be sought.
        GameScreen.score = score;
        GameScreen.lives = 0;
        final Image screen = Image.createImage(game.getWidth(), game.getHeight());
        game.paint(screen.getGraphics());
        game.keyPressed(Canvas.KEY_NUM0);
        final int[] line = new int[96 * 8]; // the rows of "New Record!"
        // Reads a band 96 pixels wide and 8 rows high starting at row 43; any pure white pixel,
        // alpha masked off, counts as the banner being shown.
        screen.getRGB(line, 0, 96, 0, 43, 96, 8);
        for (int i = 0; i < line.length; i++) {
            if ((line[i] & 0xffffff) == 0xffffff) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void gameOverKeepsANewTopScore() throws Exception {
        // 7 beats the empty store and is kept; 3 then falls short, so no banner shows and the top
        // stays 7.
        assertTrue(gameOver(7));
        assertEquals("7", topScore());
        assertFalse(gameOver(3));
        assertEquals("7", topScore());
    }

    @Test
    public void topScoreShowsZeroWhenNoneIsKept() throws Exception {
        assertEquals("0", topScore());
    }
}
