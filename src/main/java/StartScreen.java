/*
 * Builds the main menu as an implicit list and routes each selection to the matching MIDlet
 * request. The start-level item is the exception: it cycles its value in place.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

class StartScreen extends List implements CommandListener {

    private final MainMIDlet midlet;

    StartScreen(MainMIDlet midlet) {
        super("BeerHouse", List.IMPLICIT);
        this.midlet = midlet;
        append("New Game", null);
        append("Start Level " + midlet.start_level, null);
        append("Instructions", null);
        append("Top Score", null);
        append("Exit", null);
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {
        // An implicit list reports a selection as a command, so the chosen item's text decides the
        // action.
        String label = getString(getSelectedIndex());
        if (label.equals("New Game")) {
            midlet.startScreenNewGameRequest();
        } else if (label.indexOf("Start Level") != -1) {
            // The start level cycles 1, 2, 3, 1, and the new value becomes the next GameScreen's
            // first level and multiplier.
            if (midlet.start_level == 3) {
                midlet.start_level = 1;
            } else {
                midlet.start_level++;
            }
            set(1, "Start Level " + midlet.start_level, null);
        } else if (label.equals("Instructions")) {
            midlet.startScreenInstructionsRequest();
        } else if (label.equals("Top Score")) {
            midlet.recordScreenRequest();
        } else if (label.equals("Exit")) {
            midlet.startScreenExitRequest();
        }
    }
}
