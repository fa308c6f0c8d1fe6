import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class GenderScreen extends FormScreen implements ItemCommandListener, CommandListener {
    private final Main app;
    private final Command backCommand = new Command("Orqaga", Command.BACK, 5);
    private final Command nextCommand = new Command("Keyingi", Command.OK, 0);
    private final OptionItem maleOption = new OptionItem(null, "Erkak");
    private final OptionItem femaleOption = new OptionItem(null, "Ayol");

    public GenderScreen(Main app, boolean hasMove) {
        super("Jinsi (4/9)", Ui.screenStyle);
        if(hasMove) {
            Transitions.apply(this, Ui.backTransition);
        }
        this.app = app;
        this.addCommand(this.backCommand);
        this.setCommandListener(this);
        this.appendText("Qaysi jinsga mansubsiz?", Ui.textStyle);
        this.maleOption.setDefaultCommand(this.nextCommand);
        this.femaleOption.setDefaultCommand(this.nextCommand);
        this.maleOption.setItemCommandListener(this);
        this.femaleOption.setItemCommandListener(this);
        this.appendOption(this.maleOption, Ui.textStyle);
        this.appendOption(this.femaleOption, Ui.textStyle);
        this.setSelectedIndex(this.app.profile.gender);
    }

    public void commandAction(Command command, Displayable screen) {
        if(screen == this && command == this.backCommand) {
            this.app.showStep3(true);
        }

    }

    public void itemCommandAction(Command command, Widget setting) {
        this.app.profile.gender = this.getSelectedIndex();
        this.app.showStep5(false);
    }
}
