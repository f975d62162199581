import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs MainMIDlet in MicroEmulator, headless, in the test JVM, and reaches
 * its screens as the host does.
 */
class Emulator {

    static MainMIDlet midlet;

    static void start() {
        // "--rms memory" keeps record stores in memory, so no top score outlives the test JVM.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "MainMIDlet"});
        midlet = (MainMIDlet) MIDletBridge.getCurrentMIDlet();
    }

    static MIDletAccess host() {
        return MIDletBridge.getMIDletAccess(midlet);
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Waits up to 5 s for the display to show a screen of the given class. */
    static Displayable waitFor(Class screen) throws InterruptedException {
        // 100 tries of 50 ms give the 5 s limit.
        for (int i = 0; i < 100 && !screen.isInstance(current()); i++) {
            Thread.sleep(50);
        }
        // On timeout this gives null if nothing is shown, or throws ClassCastException if another
        // screen is shown.
        return (Displayable) screen.cast(current());
    }

    static StartScreen menu() throws InterruptedException {
        return (StartScreen) waitFor(StartScreen.class);
    }

    /** Selects the menu line that starts with label, as the select key does. */
    static void select(String label) throws InterruptedException {
        final StartScreen menu = menu();
        // If no line matches, the select command below still acts on whatever line was already
        // selected.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getString(i).startsWith(label)) {
                menu.setSelectedIndex(i, true);
            }
        }
        menu.commandAction(List.SELECT_COMMAND, menu);
    }

    static GameScreen newGame() throws InterruptedException {
        select("New Game");
        return (GameScreen) waitFor(GameScreen.class);
    }

    static Thread gameThread(GameScreen game) throws Exception {
        // Read by reflection, so renaming animationThread in GameScreen breaks these tests.
        final Field field = GameScreen.class.getDeclaredField("animationThread");
        field.setAccessible(true);
        return (Thread) field.get(game);
    }

    /** Pauses the MIDlet as the host does and waits for the game thread to end. */
    static void pause(GameScreen game) throws Exception {
        final Thread thread = gameThread(game);
        host().pauseApp();
        // Gives up after 5 s even if the thread still runs; callers check isAlive themselves.
        thread.join(5000);
    }
}
