/*
 * First questionnaire step: a four-digit numeric field for the birth year. The commands on offer
 * are rebuilt on every edit, so next appears only for a year from 1890 to 2020. Every command
 * first copies the field into UserData.year. Next then moves to the activity screen, back returns
 * to the profile screen, and delete empties the field.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public class BirthYearScreen extends ScreenBase implements ItemChangeListener, CommandListener {
	private final Main app;
	private final Command backCommand = new Command("Orqaga", Command.BACK, 5);
	private final Command nextCommand = new Command("Keyingi", Command.OK, 0);
    private final Command deleteCommand = new Command("O'chirish", Command.BACK, 5);

    private final InputField yearField;

	public void commandAction(Command c, Displayable d) {
		if (d == this) {

            // Runs before the command is dispatched, so even back saves the typed text. A null
            // text stores 0, and unparsable text such as an empty string leaves the old year in
            // place.
            try {
                if (yearField.getText() != null)
                    app.userData.year = Integer.parseInt(yearField.getText());
                else
                    app.userData.year = 0;

            } catch (NumberFormatException e) {
            }

            if (c == backCommand) {
				app.showProfile(true);
            
            } else if (c == nextCommand) {
                // Checked again here, so an out-of-range year stays saved but the screen does not
                // advance.
                if (isYearValid()) {
                    app.showActivity(false);
                }

            } else if (c == deleteCommand) {
                yearField.setText((String)null);
                yearField.clear();
            }
        }
    }

    public BirthYearScreen(Main app, boolean animated) {
        super("Tug'ilgan yili (1/9)", Resources.titleLayout);
        if (animated)
            ScreenDecorator.apply(this, Resources.decoration);
        this.app = app;

        addCommand(backCommand);
        addCommand(deleteCommand);
        setCommandListener(this);

        addText("Tug'ilgan yilingizni yozing", Resources.textLayout);

        int year = app.userData.year;
        String yearStr = "";
        // A stored 0 means no year yet and is shown as an empty field rather than "0".
        if (year > 0) yearStr = String.valueOf(year);

        // up to 4 characters, numeric input
        yearField = new InputField(null, yearStr, 4, TextField.NUMERIC);

        // Sets the starting command set from the initial text; yearField is already assigned here,
        // and the listener is attached only afterwards.
        onItemChanged(null);

        yearField.setListener(this);
        addItem(yearField, Resources.inputLayout);
    }

	/**
	 * Removes all three commands before adding any, so none is ever added twice. For example,
	 * "1985" gives delete and next, "18" gives delete only, and empty text gives back.
	 */
	public void onItemChanged(FormItem e) {
        removeCommand(backCommand);
        removeCommand(deleteCommand);
        removeCommand(nextCommand);

        if (yearField.getText() == null) {
            addCommand(backCommand);

        } else if (yearField.getText().length() > 0) {
            addCommand(deleteCommand);

            if (isYearValid()) {
				addCommand(nextCommand);
            }
        } else
            addCommand(backCommand);
    }

    private boolean isYearValid() {
        int inputYear;

        if (yearField.getText() == null) return false;

        try {
            inputYear = Integer.parseInt(yearField.getText());

        } catch (NumberFormatException e) {
            return false;
        }

        if (inputYear > 2020) return false;
        if (inputYear < 1890) return false;

        return true;
    }
}
