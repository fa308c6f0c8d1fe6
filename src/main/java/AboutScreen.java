/*
 * Static information screen built from three text items under its own layout. Its only command, a
 * back command, returns to the welcome screen with animation.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class AboutScreen extends ScreenBase implements CommandListener {
	private final Main app;

	Command backCommand = new Command("Orqaga", Command.BACK, 10);

	public AboutScreen(Main app, boolean animated) {
		super("Dastur haqida", Resources.aboutLayout);

        if (animated)
            ScreenDecorator.apply(this, Resources.decoration);

		this.app = app;

		addText("O'lim kuni", Resources.dateLayout);
        addText("Example Soft - Mahsuloti, Sardor Misolov - O'zbekchaga tarjimasi 2O13", Resources.noteLayout);
        addText("Bilib qo'ying! Bu dastur mantiqiy fikrlarga asoson ma'lumot beradi. Ma'lumotlarning aniqligiga dastur asoschisi - Example Soft va tarjimon - Sardor Misolov javobgar emas.", Resources.noteLayout);

        addCommand(backCommand);
        setCommandListener(this);
    }

    /**
     * Ignores events whose source is another displayable, and builds a fresh WelcomeScreen each
     * time rather than reusing an earlier one.
     */
    public void commandAction(Command c, Displayable d) {
        if (d == this) {
            if (c == backCommand) {
                app.showWelcome(true);
            }
        }
    }
}
