/*
 * Asks whether the user goes for regular medical check-ups, offering yes and no options that both
 * carry the next command. Picking one stores selectedIndex() in app.userData.medical and opens the
 * vegetarian screen. The back command returns to the alcohol screen. The constructor refocuses the
 * stored index, so a revisit shows the earlier answer.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class MedicalScreen extends ScreenBase implements ChoiceListener, CommandListener {
	private final Main app;
	private final Command backCommand = new Command("Orqaga", Command.BACK, 5);
	private final Command nextCommand = new Command("Keyingi", Command.OK, 0);
	private final TextItem yesOption = new TextItem(null, "Xa");
	private final TextItem noOption = new TextItem(null, "Yo'q");

	public void commandAction(Command c, Displayable d) {
		if (d == this) {
            if (c == backCommand) {
				app.showAlcohol(true);
            }
        }
    }

    public void onAnswer(Command command, FormItem item) {
        app.userData.medical = selectedIndex();
        app.showVegetarian(false);
    }

	public MedicalScreen(Main app, boolean animated) {
		super("Sog'liq (8/9)", Resources.titleLayout);
        if (animated)
            ScreenDecorator.apply(this, Resources.decoration);

		this.app = app;

		addCommand(backCommand);
		setCommandListener(this);

		addText("Muntazam ravishda shifokor ko'rigidan o'tib turasizmi?", Resources.textLayout);

        yesOption.setCommand(nextCommand);
        noOption.setCommand(nextCommand);

		yesOption.setListener(this);
		noOption.setListener(this);

		addItem(yesOption, Resources.textLayout);
		addItem(noOption, Resources.textLayout);
        // Reads the same numbering that onAnswer stores.
        setSelectedIndex(app.userData.medical);
	}
}
