import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class DeathDateScreen extends FormScreen implements CommandListener {
    private final Main app;
    private final Command nextCommand = new Command("Keyingi", Command.OK, 5);
    private FormattedDate deathDate;

    public DeathDateScreen(Main app, boolean hasMove) {
        super("Sizning vafotingiz", Ui.screenStyle);
        if(hasMove) {
            Transitions.apply(this, Ui.backTransition);
        }
        this.app = app;
        this.addCommand(this.nextCommand);
        this.setCommandListener(this);
        this.computeDeathTime();
        if(this.deathDate.getTime() < System.currentTimeMillis()) {
            this.appendText("Kuningiz allaqon bitgan.", Ui.textStyle);
        }
        this.appendText("Oxirat kuningiz:", Ui.textStyle);
        this.appendText(this.deathDate.format(), Ui.emphasisStyle);
    }

    private void computeDeathTime() {
        LifeProfile lifeStyle = this.app.profile;
        // lifetime built from the offsets of all answers, added to the birth date
        long age = lifeStyle.genderOffsets[lifeStyle.gender] + (lifeStyle.answer3 * lifeStyle.answer2 * lifeStyle.answer1 * lifeStyle.answer3 * lifeStyle.answer2 * lifeStyle.answer1 - 130638873645L) + lifeStyle.answer5Offsets[lifeStyle.answer5] + lifeStyle.smokingOffsets[lifeStyle.smoking] + lifeStyle.answer7Offsets[lifeStyle.answer7] + lifeStyle.answer8Offsets[lifeStyle.answer8] + lifeStyle.answer9Offsets[lifeStyle.answer9];
        this.deathDate = new FormattedDate(lifeStyle.birthDate().getTime() + age);
    }

    public void commandAction(Command command, Displayable screen) {
        if(screen == this && command == this.nextCommand) {
            this.app.showStart(false);
        }

    }
}
