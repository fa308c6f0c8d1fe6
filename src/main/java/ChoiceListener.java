/*
 * Callback through which option items report the command and the item that was chosen.
 */
import javax.microedition.lcdui.Command;

public interface ChoiceListener {
    void onAnswer(Command command, FormItem item);
}
