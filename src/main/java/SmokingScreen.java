import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class SmokingScreen extends FormScreen implements ItemCommandListener, CommandListener {
    private final Main app;
    private final Command backCommand = new Command("Orqaga", Command.BACK, 5);
    private final Command nextCommand = new Command("Keyingi", Command.OK, 0);
    private final OptionItem nonSmokerOption = new OptionItem(null, "Chekmayman");
    private final OptionItem quitOption = new OptionItem(null, "Chekishni tashladim");
    private final OptionItem fiveCigarettesOption = new OptionItem(null, "Kuniga 5 ta");
    private final OptionItem twentyCigarettesOption = new OptionItem(null, "Kuniga 20 ta");
    private final OptionItem moreThanTwentyOption = new OptionItem(null, "Kuniga 20 tadan ko'proq");

    public SmokingScreen(Main app, boolean hasMove) {
        super("Chekish (6/9)", Ui.screenStyle);
        if(hasMove) {
            Transitions.apply(this, Ui.backTransition);
        }
        this.app = app;
        this.addCommand(this.backCommand);
        this.setCommandListener(this);
        this.appendText("Kuniga qancha sigareta chekasiz?", Ui.textStyle);
        this.nonSmokerOption.setDefaultCommand(this.nextCommand);
        this.quitOption.setDefaultCommand(this.nextCommand);
        this.fiveCigarettesOption.setDefaultCommand(this.nextCommand);
        this.twentyCigarettesOption.setDefaultCommand(this.nextCommand);
        this.moreThanTwentyOption.setDefaultCommand(this.nextCommand);
        this.nonSmokerOption.setItemCommandListener(this);
        this.quitOption.setItemCommandListener(this);
        this.fiveCigarettesOption.setItemCommandListener(this);
        this.twentyCigarettesOption.setItemCommandListener(this);
        this.moreThanTwentyOption.setItemCommandListener(this);
        this.appendOption(this.nonSmokerOption, Ui.textStyle);
        this.appendOption(this.quitOption, Ui.textStyle);
        this.appendOption(this.fiveCigarettesOption, Ui.textStyle);
        this.appendOption(this.twentyCigarettesOption, Ui.textStyle);
        this.appendOption(this.moreThanTwentyOption, Ui.textStyle);
        this.setSelectedIndex(this.app.profile.smoking);
    }

    public void commandAction(Command command, Displayable screen) {
        if(screen == this && command == this.backCommand) {
            this.app.showStep5(true);
        }

    }

    public void itemCommandAction(Command command, Widget setting) {
        this.app.profile.smoking = this.getSelectedIndex();
        this.app.showStep7(false);
    }
}
