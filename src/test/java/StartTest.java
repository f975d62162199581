/*
 * Checks the start of the MIDlet: the splash screen, then the menu with its title and first level
 * line, and finally Exit.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * Name order runs the splash test first and the exit test last, since Exit ends the MIDlet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @BeforeClass
    public static void start() {
        Emulator.start();
    }

    @Test
    public void afterTwoSecondsOfSplashTheMenuShows() throws Exception {
        assertNotNull(Emulator.waitFor(WelcomeScr.class));
        final long shown = System.currentTimeMillis();
        final StartScreen menu = Emulator.menu();
        // The splash must stay more than a second after it was first seen.
        assertTrue(System.currentTimeMillis() - shown > 1000);
        assertEquals("BeerHouse", menu.getTitle());
        assertEquals("Start Level 1", menu.getString(1));
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        Emulator.select("Exit");
        assertNotSame(Emulator.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
