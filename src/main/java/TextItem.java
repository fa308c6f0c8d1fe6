/*
 * Shows text wrapped to the item's width; given a command, it becomes a selectable option.
 * Pressing the select key only selects the option, and releasing it deselects the option and hands
 * the command to the menu to fire. measureContent wraps the text and stores the lines that
 * paintContent draws, so measuring must come before painting.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

/** Wrapped text; with a command it is an option that fires the command to its listener. */
public class TextItem extends FormItem {
    protected String text;
    public Command command;
    public ChoiceListener listener;
    private String[] lines;

    public TextItem(String label, String text) {
        this(label, text, null);
    }

    public TextItem(String label, String text, Layout layout) {
        super(layout);
        // With a label, the text becomes the label, a newline, then the text, so the label wraps
        // onto a line of its own.
        this.text = label == null ? text : label + "\n" + text;
    }

    public void setCommand(Command command) {
        this.command = command;
        kind = command == null ? 0 : 3;
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    protected int measureContent(int width) {
        lines = TextWrapper.wrap(text, font, width, width);
        // n lines take n line heights plus n-1 gaps, so one spacing is taken off: 3 lines of 12 px
        // with spacing 2 give 3*14-2 = 40.
        return lines.length * (font.getHeight() + look().lineSpacing) - look().lineSpacing;
    }

    protected void paintContent(int x, int y, int left, int right, Graphics g) {
        for (int i = 0; i < lines.length; i++) {
            drawText(g, lines[i], left, right, y + i * (font.getHeight() + look().lineSpacing));
        }
    }

    protected boolean keyPressed(int keyCode, int gameAction) {
        // A press does nothing for an item without a command; the command fires on release
        // instead.
        return command != null && getMenu().matchesKey(keyCode, gameAction) && select();
    }

    protected boolean keyReleased(int keyCode, int gameAction) {
        if (!interactive || !getMenu().matchesKey(keyCode, gameAction)) return false;
        deselect();
        getMenu().fireCommand(command);
        return true;
    }
}
