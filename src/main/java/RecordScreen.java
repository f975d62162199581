/*
 * Shows the top score from Records in a form, with a Back command that returns to the start menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

class RecordScreen extends Form implements CommandListener {
    private final MainMIDlet midlet;

    public RecordScreen(MainMIDlet midlet) {
        super("Top Score");
        this.midlet = midlet;
        Records record = new Records();
        int top_score = record.top_score(0);
        append("" + top_score);        
        addCommand(new Command("Back", Command.BACK, 1));
        setCommandListener(this);
    }
     public void commandAction(Command c, Displayable d) {
        // Reuses the instructions back handler, which shows a new start menu.
        midlet.instructionsScreenBackRequest();
    }
}
