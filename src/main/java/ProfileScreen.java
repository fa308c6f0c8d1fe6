/*
 * Asks for the day and month of birth in two numeric fields of up to two digits each, prefilled
 * from app.userData when positive. After every edit, onItemChanged shows the next command only
 * while isDateValid holds. It is also called once before the listeners are attached, so a
 * prefilled date starts with the right commands. commandAction stores both fields for either
 * command, then goes back to the welcome screen or, with a valid date, on to the birth-year
 * screen.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public class ProfileScreen extends ScreenBase implements ItemChangeListener, CommandListener {
	private final Main app;
	private final Command backCommand = new Command("Orqaga", Command.BACK, 5);
	private final Command nextCommand = new Command("Keyingi", Command.OK, 0);

    private final InputField dayField;
    private final InputField monthField;

	public void commandAction(Command c, Displayable d) {
		if (d == this) {
            app.userData.day = valueOf(dayField);
            app.userData.month = valueOf(monthField);

            if (c == backCommand) {
				app.showWelcome(true);

            } else if (c == nextCommand) {
                if (isDateValid()) {
                    app.showBirthYear(false);
                }
            }
        }
    }

    public ProfileScreen(Main app, boolean animated) {
        super("Tug'ilgan kun", Resources.titleLayout);
        if (animated)
            ScreenDecorator.apply(this, Resources.decoration);
        this.app = app;

        addCommand(backCommand);
        setCommandListener(this);

        // up to 2 characters each, numeric input
        addText("Tug'ilgan kuningizni yozing", Resources.textLayout);
        dayField = new InputField(null, app.userData.day > 0 ? String.valueOf(app.userData.day) : "", 2, TextField.NUMERIC);
        addItem(dayField, Resources.inputLayout);

        addText("Tug'ilgan oyingizni (1-12) yozing", Resources.textLayout);
        monthField = new InputField(null, app.userData.month > 0 ? String.valueOf(app.userData.month) : "", 2, TextField.NUMERIC);
        addItem(monthField, Resources.inputLayout);

        onItemChanged(null);

        dayField.setListener(this);
        monthField.setListener(this);
    }

	public void onItemChanged(FormItem e) {
        removeCommand(nextCommand);

        if (isDateValid()) {
            addCommand(nextCommand);
        }
    }

    // the year is asked after, so February may have 29 days
    private boolean isDateValid() {
        int day = valueOf(dayField);
        // An empty day field gives 0, which fails the lower bound. Day 31 with month 4 passes only
        // if daysInMonth(4) returns at least 31. The month, including 0 for an empty field, goes
        // to daysInMonth unchecked.
        return day >= 1 && day <= app.userData.daysInMonth(valueOf(monthField));
    }

    private static int valueOf(InputField field) {
        // An empty field reads as 0.
        return field.getText() == null ? 0 : Integer.parseInt(field.getText());
    }
}
