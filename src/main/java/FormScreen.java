/*
 * Paints the whole form in one pass: the background, then the title at screenTop, then the items
 * in a clipped band scrolled by scrollY, then the menubar at the bottom. focusIndex ties the parts
 * together: the focused item gets its focus look, and its TextItem command is swapped into the
 * menubar. fireCommand routes that command to the item's own listener. getFormHeight relies on
 * headerHeight and menubar.height, which are set while painting. showNotify records the screen in
 * Resources, rereads the size and, while nothing is focused, focuses the first item that takes
 * focus.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;

/**
 * A screen of the toolkit: the title on top (titleStyle), the items under it, the menubar
 * (MenuScreen, menubarStyle) at the bottom, which holds the screen's commands and those of the
 * focused item. Keys go to the menubar first, then to the focused item; UP and DOWN move the
 * focus among the items that take it, or scroll where none is left that way.
 */
public class FormScreen extends CustomCanvas {
    /**
     * Form items in display order; focusIndex and scrollY both refer to this list.
     */
    public final ObjectList items = new ObjectList();
    public Layout layout;
    public final MenuScreen menubar;
    private final TextItem title;
    private CommandListener listener;
    /**
     * Stays -1 until setSelectedIndex finds an item whose kind is not 0.
     */
    private int focusIndex = -1;
    /**
     * Pixels scrolled down the item stack; paint clamps it to the range 0 to total minus
     * formHeight.
     */
    private int scrollY;
    public int screenTop, screenWidth, screenHeight, headerHeight;

    public FormScreen(String title, Layout layout, boolean fullScreen) {
        setFullScreenMode(fullScreen);
        this.layout = layout;
        this.title = new TextItem(null, title, Resources.titleStyle);
        // With no parent, the title's invalidate repaints this screen.
        this.title.screen = this;
        menubar = new MenuScreen(this, Resources.menubarStyle);
        screenWidth = getWidth();
        screenHeight = getHeight();
    }

    public void addCommand(Command command) {
        menubar.addCommand(command);
        repaint();
    }

    public void removeCommand(Command command) {
        menubar.removeCommand(command);
        repaint();
    }

    public void setCommandListener(CommandListener listener) {
        this.listener = listener;
    }

    /** The focused item's command goes to its ChoiceListener, the others to the CommandListener. */
    public void fireCommand(Command command) {
        // The menu is closed before dispatch, whichever listener gets the command.
        menubar.setMenuOpen(false);
        FormItem focused = focusIndex < 0 ? null : item(focusIndex);
        // Only the focused item's own command goes to its ChoiceListener, and a match can only
        // come from a TextItem. Every other command goes to the CommandListener, if one is set.
        if (commandOf(focused) == command && ((TextItem) focused).listener != null) {
            ((TextItem) focused).listener.onAnswer(command, focused);
        } else if (listener != null) {
            listener.commandAction(command, this);
        }
        repaint();
    }

    private FormItem item(int index) {
        return (FormItem) items.get(index);
    }

    private static Command commandOf(FormItem item) {
        return item instanceof TextItem ? ((TextItem) item).command : null;
    }

    public int selectedIndex() {
        return focusIndex;
    }

    /** Focuses the item at index, or the first one after it that takes the focus. */
    public void setSelectedIndex(int index) {
        // Items of kind 0 are skipped. If none from index onward takes focus, the focus stays as
        // it was.
        for (int i = index; i < items.size(); i++) {
            if (item(i).kind != 0) {
                focus(i);
                return;
            }
        }
    }

    private void focus(int index) {
        Command before = null;
        if (focusIndex >= 0) {
            before = commandOf(item(focusIndex));
            item(focusIndex).setFocused(false);
        }
        focusIndex = index;
        item(index).setFocused(true);
        Command now = commandOf(item(index));
        // The menubar changes only when the command does, so items sharing one Command object
        // leave it in place.
        if (before != now) {
            if (before != null) menubar.removeCommand(before);
            if (now != null) menubar.addCommand(now);
        }
        repaint();
    }

    private void move(int direction) {
        for (int i = focusIndex + direction; i >= 0 && i < items.size(); i += direction) {
            if (item(i).kind != 0) {
                focus(i);
                return;
            }
        }
        // When no focusable item lies that way, scrolls one line of the plain font instead; paint
        // clamps the result.
        scrollY += direction * Resources.plainFont.getHeight();
    }

    protected void keyPressed(int keyCode) {
        int action = gameAction(keyCode);
        FormItem focused = focusIndex < 0 ? null : item(focusIndex);
        // The menubar gets the key first, then the focused item. Digit keys never move the focus,
        // even when the device maps them to UP or DOWN.
        if (!menubar.keyPressed(keyCode, action) && (focused == null || !focused.keyPressed(keyCode, action))
                && !isDigit(keyCode)) {
            if (action == UP) move(-1);
            else if (action == DOWN) move(1);
        }
        repaint();
    }

    protected void keyReleased(int keyCode) {
        int action = gameAction(keyCode);
        if (!menubar.keyReleased(keyCode, action) && focusIndex >= 0) {
            item(focusIndex).keyReleased(keyCode, action);
        }
        repaint();
    }

    private int gameAction(int keyCode) {
        // getGameAction throws IllegalArgumentException for an invalid key code, and 0 then stands
        // for no action.
        try {
            return getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public static boolean isDigit(int keyCode) {
        return keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9;
    }

    public boolean isLeftSoftKey(int keyCode, int gameAction) {
        return keyCode == -6;
    }

    public boolean isRightSoftKey(int keyCode, int gameAction) {
        return keyCode == -7;
    }

    /** Whether the key selects: FIRE, but not a digit key that the device maps to it. */
    public boolean matchesKey(int keyCode, int gameAction) {
        return gameAction == FIRE && !isDigit(keyCode);
    }

    public void paint(Graphics g) {
        int w = screenWidth, h = screenHeight;
        g.setClip(0, 0, w, h);
        if (layout.background != null) layout.background.draw(0, 0, w, h, g);
        // headerHeight is remeasured on every paint and feeds getFormHeight.
        headerHeight = title.measure(w, w);
        title.paint(0, screenTop, 0, w, g);
        // Measured before getFormHeight, which reads menubar.height.
        int barHeight = menubar.measure(w, w);
        int formHeight = getFormHeight();
        int total = 0, top = 0, bottom = 0;
        // top and bottom bracket the focused item. Example: heights 30, 40 and 50 with focus 2
        // give top 70, bottom 120 and total 120.
        for (int i = 0; i < items.size(); i++) {
            if (i == focusIndex) top = total;
            total += item(i).measure(w, w);
            if (i == focusIndex) bottom = total;
        }
        if (focusIndex >= 0 && top < scrollY) scrollY = top;
        // Continuing the example, a formHeight of 100 sets scrollY to 120 - 100 = 20.
        if (focusIndex >= 0 && bottom > scrollY + formHeight) scrollY = bottom - formHeight;
        // The clamp runs after the focus adjustments, so a stack shorter than the band always sits
        // at scrollY 0.
        scrollY = Math.max(0, Math.min(scrollY, total - formHeight));
        int y = headerHeight - scrollY;
        // Centring applies only when the stack is shorter than the band and the flags hold both
        // LAYOUT_VCENTER bits. Example: formHeight 100 and total 60 move the items down 20.
        if (total < formHeight && (layout.flags & Item.LAYOUT_VCENTER) == Item.LAYOUT_VCENTER) y += (formHeight - total) / 2;
        // Items are clipped to the band between the title and the menubar. The clip is reset
        // before the menubar is drawn, so the bar is never cut.
        g.clipRect(0, headerHeight, w, formHeight);
        for (int i = 0; i < items.size(); i++) {
            item(i).paint(0, y, 0, w, g);
            y += item(i).height;
        }
        g.setClip(0, 0, w, h);
        menubar.paint(0, h - barHeight, 0, w, g);
    }

    public int getFormHeight() {
        // Uses headerHeight and menubar.height from the last paint; before the first paint
        // headerHeight is 0.
        return screenHeight - headerHeight - menubar.height;
    }

    public int getAvailableWidth() {
        return screenWidth;
    }

    public int getAvailableHeight() {
        return screenHeight;
    }

    public void showNotify() {
        Resources.screen = this;
        screenWidth = getWidth();
        screenHeight = getHeight();
        // Runs only while nothing is focused, so returning to the screen keeps the earlier focus.
        if (focusIndex < 0) setSelectedIndex(0);
    }

    public void sizeChanged(int w, int h) {
        screenWidth = w;
        screenHeight = h;
        repaint();
    }
}
