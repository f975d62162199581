/*
 * Shows the key map and the rules of the game in a form; its Back command returns to the start
 * menu through the MIDlet.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

class InstructionsScreen extends Form implements CommandListener {
    private final MainMIDlet midlet;

    public InstructionsScreen(MainMIDlet midlet) {
        super("Instructions");
        this.midlet = midlet;
        append("Up Left-1\nUp Right-3\nDown Left-4\nDown Right-6\nExit game-0\n"
                + "You are a guest in your favorite pub and must catch (drink up)"
                + " all glasses and bottles of beer. The player collects points for"
                + " each caught glass and bottle. ");
        addCommand(new Command("Back", Command.BACK, 1));
        setCommandListener(this);
    }

    /**
     * Any command, here only Back, shows a new start menu.
     */
    public void commandAction(Command c, Displayable d) {
        midlet.instructionsScreenBackRequest();
    }
}
