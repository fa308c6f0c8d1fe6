/*
 * Sixth step of the questionnaire: it offers five smoking levels as selectable items that all
 * share one forward command and one listener. Choosing an item writes its position into
 * UserData.smoking and moves on to the alcohol screen without animation. The back command goes to
 * the weight screen with animation on.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class SmokingScreen extends ScreenBase implements ChoiceListener, CommandListener {
    private final Main app;
    private final Command backCommand = new Command("Orqaga", Command.BACK, 5);
    private final Command nextCommand = new Command("Keyingi", Command.OK, 0);
    private final TextItem nonSmokerOption = new TextItem(null, "Chekmayman");
    private final TextItem quitOption = new TextItem(null, "Chekishni tashladim");
    private final TextItem fiveCigarettesOption = new TextItem(null, "Kuniga 5 ta");
    private final TextItem twentyCigarettesOption = new TextItem(null, "Kuniga 20 ta");
    private final TextItem moreThanTwentyOption = new TextItem(null, "Kuniga 20 tadan ko'proq");

    public SmokingScreen(Main app, boolean animated) {
        super("Chekish (6/9)", Resources.titleLayout);
        if(animated) {
            ScreenDecorator.apply(this, Resources.decoration);
        }
        this.app = app;
        this.addCommand(this.backCommand);
        this.setCommandListener(this);
        this.addText("Kuniga qancha sigareta chekasiz?", Resources.textLayout);
        // Every option carries the same command, so any of them triggers onAnswer; the item itself
        // does not tell which answer was picked.
        this.nonSmokerOption.setCommand(this.nextCommand);
        this.quitOption.setCommand(this.nextCommand);
        this.fiveCigarettesOption.setCommand(this.nextCommand);
        this.twentyCigarettesOption.setCommand(this.nextCommand);
        this.moreThanTwentyOption.setCommand(this.nextCommand);
        this.nonSmokerOption.setListener(this);
        this.quitOption.setListener(this);
        this.fiveCigarettesOption.setListener(this);
        this.twentyCigarettesOption.setListener(this);
        this.moreThanTwentyOption.setListener(this);
        // Insertion order fixes the stored index, from 0 for the first option to 4 for the last;
        // DeathDateScreen uses that index for smokingOffsets.
        this.addItem(this.nonSmokerOption, Resources.textLayout);
        this.addItem(this.quitOption, Resources.textLayout);
        this.addItem(this.fiveCigarettesOption, Resources.textLayout);
        this.addItem(this.twentyCigarettesOption, Resources.textLayout);
        this.addItem(this.moreThanTwentyOption, Resources.textLayout);
        // Preselects the previous answer each time the screen is built.
        this.setSelectedIndex(this.app.userData.smoking);
    }

    public void commandAction(Command command, Displayable screen) {
        if(screen == this && command == this.backCommand) {
            this.app.showWeight(true);
        }

    }

    public void onAnswer(Command command, FormItem item) {
        // A stored value of 2, for example, selects the third entry of smokingOffsets when the
        // date is computed.
        this.app.userData.smoking = this.selectedIndex();
        this.app.showAlcohol(false);
    }
}
