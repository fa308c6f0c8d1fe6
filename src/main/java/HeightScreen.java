/*
 * Asks for the user's height in centimetres, using one numeric field of at most three digits. The
 * field is prefilled from app.userData.height when that value is positive. onItemChanged runs
 * after each edit, and once in the constructor, offering the next command only while the value is
 * above zero. commandAction saves the field for either command, then goes back to the activity
 * screen or, with a positive value, on to the gender screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public class HeightScreen extends ScreenBase implements ItemChangeListener, CommandListener {
	private final Main app;
	private final Command backCommand = new Command("Orqaga", Command.BACK, 5);
	private final Command nextCommand = new Command("Keyingi", Command.OK, 0);

    private final InputField heightField;

	public void commandAction(Command c, Displayable d) {
		if (d == this) {
            // Saved before either branch, so going back keeps the typed value.
            app.userData.height = heightValue();

            if (c == backCommand) {
				app.showActivity(true);

            } else if (c == nextCommand) {
                if (heightValue() > 0) {
                    app.showGender(false);
                }
            }
        }
    }

    public HeightScreen(Main app, boolean animated) {
        super("Bo'yi (3/9)", Resources.titleLayout);
        if (animated)
            ScreenDecorator.apply(this, Resources.decoration);
        this.app = app;

        addCommand(backCommand);
        setCommandListener(this);

        addText("Bo'yingizni santimetrda yozing", Resources.textLayout);

        // up to 3 characters, numeric input
        heightField = new InputField(null, app.userData.height > 0 ? String.valueOf(app.userData.height) : "", 3, TextField.NUMERIC);

        // Sets the next command for a prefilled value; edits are reported only after setListener
        // below.
        onItemChanged(null);

        heightField.setListener(this);
        addItem(heightField, Resources.inputLayout);
    }

	public void onItemChanged(FormItem e) {
        removeCommand(nextCommand);

        if (heightValue() > 0) {
            addCommand(nextCommand);
        }
    }

    private int heightValue() {
        // An empty field counts as 0.
        return heightField.getText() == null ? 0 : Integer.parseInt(heightField.getText());
    }
}
