/*
 * Fourth step of the questionnaire: it asks for gender with two choices, and the position of the
 * chosen one becomes the stored answer. Picking an option saves selectedIndex into UserData.gender
 * and moves forward to the weight screen. The back command returns to the height screen with
 * animation on.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class GenderScreen extends ScreenBase implements ChoiceListener, CommandListener {
    private final Main app;
    private final Command backCommand = new Command("Orqaga", Command.BACK, 5);
    private final Command nextCommand = new Command("Keyingi", Command.OK, 0);
    private final TextItem maleOption = new TextItem(null, "Erkak");
    private final TextItem femaleOption = new TextItem(null, "Ayol");

    public GenderScreen(Main app, boolean animated) {
        super("Jinsi (4/9)", Resources.titleLayout);
        if(animated) {
            ScreenDecorator.apply(this, Resources.decoration);
        }
        this.app = app;
        this.addCommand(this.backCommand);
        this.setCommandListener(this);
        this.addText("Qaysi jinsga mansubsiz?", Resources.textLayout);
        this.maleOption.setCommand(this.nextCommand);
        this.femaleOption.setCommand(this.nextCommand);
        this.maleOption.setListener(this);
        this.femaleOption.setListener(this);
        this.addItem(this.maleOption, Resources.textLayout);
        this.addItem(this.femaleOption, Resources.textLayout);
        // Preselects the stored answer so the earlier choice shows again. The option order above
        // must match the index that DeathDateScreen uses for genderOffsets.
        this.setSelectedIndex(this.app.userData.gender);
    }

    public void commandAction(Command command, Displayable screen) {
        if(screen == this && command == this.backCommand) {
            this.app.showHeight(true);
        }

    }

    public void onAnswer(Command command, FormItem item) {
        // Reads the focused position instead of the item argument, so the order of the addItem
        // calls defines the saved value.
        this.app.userData.gender = this.selectedIndex();
        this.app.showWeight(false);
    }
}
