/*
 * Closing step of the questionnaire that shows a single message. Back returns to the vegetarian
 * question with animation, and next calls showResult without animation. Commands from other
 * displayables are ignored.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class ResultScreen extends ScreenBase implements CommandListener {

	private final Main app;
	private final Command backCommand = new Command("Orqaga", Command.BACK, 0);
	private final Command nextCommand = new Command("Keyingi", Command.OK, 5);

	public void commandAction(Command c, Displayable d) {
		if (d == this) {
            if (c == backCommand) {
				app.showVegetarian(true);
            } else if (c == nextCommand) {
				app.showResult(false);
            }
        }
    }

    public ResultScreen(Main app, boolean animated) {
		super("Yakunlash", Resources.titleLayout);
        if (animated)
            ScreenDecorator.apply(this, Resources.decoration);

		this.app = app;

		addCommand(backCommand);
		addCommand(nextCommand);
		setCommandListener(this);

		addText("Ma'lumotlar to'plandi. Natijani ko'rishingiz mumkin.", Resources.textLayout);

	}
}
