/*
 * Ninth and last question, with two options added in the order no, then yes. Both carry the same
 * OK command and report to onAnswer, which stores selectedIndex() in UserData.vegetarian and shows
 * the finishing screen without animation. Back returns to the medical question with animation.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class VegetarianScreen extends ScreenBase implements ChoiceListener, CommandListener {

	private final Main app;
	private final Command backCommand = new Command("Orqaga", Command.BACK, 5);
	private final Command nextCommand = new Command("Keyingi", Command.OK, 0);
	private final TextItem noOption = new TextItem(null, "Yo'q");
	private final TextItem yesOption = new TextItem(null, "Xa");

	public void commandAction(Command c, Displayable d) {
		if (d == this) {
            if (c == backCommand) {
				app.showMedical(true);
            }
        }
    }

    public void onAnswer(Command command, FormItem item) {
        app.userData.vegetarian = selectedIndex();
        app.showFinish(false);
    }

	public VegetarianScreen(Main app, boolean animated) {
		super("Ovqatlanish (9/9)", Resources.titleLayout);
        if (animated)
            ScreenDecorator.apply(this, Resources.decoration);

		this.app = app;

		addCommand(backCommand);
		setCommandListener(this);

		addText("Siz faqat vegitarian (o't-o'lan) ovqatlardan tanovul qilasizmi?", Resources.textLayout);

        noOption.setCommand(nextCommand);
        yesOption.setCommand(nextCommand);
        
		noOption.setListener(this);
		yesOption.setListener(this);

		addItem(noOption, Resources.textLayout);
		addItem(yesOption, Resources.textLayout);
        // Restores the stored answer after both options exist, so returning here keeps the earlier
        // choice.
        setSelectedIndex(app.userData.vegetarian);
	}
}
