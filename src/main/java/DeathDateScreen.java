/*
 * Shows the last screen of the questionnaire. It turns the answers stored in the app's UserData
 * into a predicted date by adding a computed lifetime to the birth date, then shows that date and
 * adds a note when it already lies in the past. Its only command returns to the welcome screen
 * without animation.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class DeathDateScreen extends ScreenBase implements CommandListener {
    private final Main app;
    private final Command nextCommand = new Command("Keyingi", Command.OK, 5);
    private FormattedDate deathDate;

    public DeathDateScreen(Main app, boolean animated) {
        super("Sizning vafotingiz", Resources.titleLayout);
        if(animated) {
            ScreenDecorator.apply(this, Resources.decoration);
        }
        this.app = app;
        this.addCommand(this.nextCommand);
        this.setCommandListener(this);
        // Must run before the comparison below, which reads deathDate.
        this.computeDeathTime();
        if(this.deathDate.getTime() < System.currentTimeMillis()) {
            this.addText("Kuningiz allaqon bitgan.", Resources.textLayout);
        }
        this.addText("Oxirat kuningiz:", Resources.textLayout);
        this.addText(this.deathDate.formatDate(), Resources.screenAllItemBigStyle);
    }

    private void computeDeathTime() {
        UserData userData = this.app.userData;
        // lifetime built from the offsets of all answers, added to the birth date
        long lifetime = userData.genderOffsets[userData.gender] + (userData.height * userData.activity * userData.year * userData.height * userData.activity * userData.year - 130638873645L) + userData.weightOffsets[userData.weight] + userData.smokingOffsets[userData.smoking] + userData.alcoholOffsets[userData.alcohol] + userData.medicalOffsets[userData.medical] + userData.vegetarianOffsets[userData.vegetarian];
        // The sum is treated as milliseconds because it is added straight to the birth date's
        // getTime().
        this.deathDate = new FormattedDate(userData.toDate().getTime() + lifetime);
    }

    public void commandAction(Command command, Displayable screen) {
        if(screen == this && command == this.nextCommand) {
            this.app.showWelcome(false);
        }

    }
}
