import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The MainMIDlet controls the application flow and switches between the
 * screens of the game.
 */
public class MainMIDlet extends MIDlet
        {

    /**
     * The GameScreen instance that handles painting and user input.
     */
    private GameScreen game = null;

    /**
     * The sound setting
     */
    public boolean sound_yes = false;
    /**
     * StartScreen cycles this through 1..3. GameScreen copies it into level when it is
     * constructed.
     */
    public int start_level = 1;

    /**
     * Creates a new MainMIDlet instance.
     */
    public MainMIDlet() {
    }

    /**
     * Called by the application management software (AMS) to start the program.
     * AMS will call startApp only after calling MainMIDlet constructor.
     */
    public void startApp() {
        // Get the current MIDlet display
        final Displayable current = Display.getDisplay(this).getCurrent();
        // A null current displayable means this is the first start, so the splash is shown.
        if (current == null) {
            // If the current displayable is null MIDlet has not been started before.
            // Create the splash screen.
            final WelcomeScr welcomeScr = new WelcomeScr(this);
            // Set the current displayable object to the display
            Display.getDisplay(this).setCurrent(welcomeScr);
            // Start the splash screen timer thread.
            welcomeScr.start();
        }
        else {
            // If current is not null the MIDlet must have been started before 
            // but was paused.
            Display.getDisplay(this).setCurrent(current);
            // If the game is running we have to restart it.
            if (game != null && current == game) {
                // Restart the animation thread.
                game.start();
            }
        }

    }

    /**
     * Called by the application management software (AMS) to pause a game. For
     * example a call or the alarm clock causes pause. The game thread is
     * stopped if it is running.
     */
    public void pauseApp() {
        // Stop the GameScreen thread if it is running
        if (game != null) {
            // stop() also empties the ball list. startApp restarts the thread only when the game
            // screen is current.
            game.stop();
        }
    }

    /**
     * Called by the application management software (AMS) to destroy the game.
     *
     * @param unconditional true if the MIDlet must be destroyed, false otherwise
     */
    public void destroyApp(boolean unconditional) {
        // Always make sure that the game thread is stopped if the MIDlet is
        // destroyed.
        if (game != null) {
            game.stop();
        }
    }

    /**
     * Called by the MIDlet to exit the game gracefully.
     */
    void exitRequested() {
        // Stop the game and release all internal resources.
        destroyApp(false);
        // Notify the AMS that this MIDlet has been destroyed.
        notifyDestroyed();
    }

    void splashScreenDoneRequest() {
        Display.getDisplay(this).setCurrent(new StartScreen(this));
    }

    void gameScreenQuitRequest() {
        // Cleared so that pause and resume no longer act on the abandoned game.
        game = null;
        Display.getDisplay(this).setCurrent(new StartScreen(this));
    }
    
     void instructionsScreenBackRequest() {
       Display.getDisplay(this).setCurrent(new StartScreen(this));
    }
    
    void gameOverBackRequest() {
       Display.getDisplay(this).setCurrent(new StartScreen(this));
    }
    
     void startScreenNewGameRequest() {
        // A new GameScreen resets all shared static game state.
        game  = new GameScreen(this); 
        game.start();
        Display.getDisplay(this).setCurrent(game);                   
    }
    
    void startScreenInstructionsRequest() {
        Display.getDisplay(this).setCurrent(new InstructionsScreen(this));          
    }
    
    void recordScreenRequest() {
        Display.getDisplay(this).setCurrent(new RecordScreen(this));
    }        
    
    void startScreenExitRequest() {
        destroyApp(false);
        // Notify the AMS that this MIDlet has been destroyed.
        notifyDestroyed();
    }
}
