/*
 * Keeps the menubar's command items in order and measures them as one stack. It shows a window of
 * that stack, scrollY pixels down and no taller than setAvailableHeight allows. measureContent
 * must run before paintContent: it sets total and moves scrollY so the focused item lies wholly
 * inside the window. paintContent then uses total and contentHeight from that pass. Keys go to the
 * focused item first, and only unused UP and DOWN keys move the focus, one item at a time. tick
 * passes the clock on to every item.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** The menubar's list of command items, one under the other, with a focus and scrolling. */
public class CommandList extends FormItem {
    private final ObjectList items = new ObjectList();
    private final boolean scrollbar;
    /**
     * -1 means no item is focused, and getFocused then returns null.
     */
    public int focusIndex = -1;
    public int scrollY;
    /**
     * Starts unbounded, so until setAvailableHeight is called the list shows its whole stack.
     */
    private int availableHeight = Integer.MAX_VALUE;
    /**
     * Sum of all item heights from the last measure, read by the scrollbar check.
     */
    private int total;

    public CommandList(boolean scrollbar, Layout layout) {
        super(layout);
        this.scrollbar = scrollbar;
    }

    public void add(FormItem item) {
        insert(items.size(), item);
    }

    public void insert(int index, FormItem item) {
        // Inserted items take the list's focus look in place of their own.
        item.focusStyle = focusStyle;
        items.insert(index, item);
        invalidate();
    }

    public void remove(int index) {
        items.removeAt(index);
        invalidate();
    }

    public FormItem get(int index) {
        return (FormItem) items.get(index);
    }

    public int size() {
        return items.size();
    }

    public int getFocusIndex() {
        return focusIndex;
    }

    public FormItem getFocused() {
        return focusIndex < 0 ? null : get(focusIndex);
    }

    public void setFocusIndex(int index) {
        // The old item is unfocused before the index changes, so only one item wears the focus
        // look. An index of -1 leaves none focused.
        if (getFocused() != null) getFocused().setFocused(false);
        focusIndex = index;
        if (getFocused() != null) getFocused().setFocused(true);
        invalidate();
    }

    public void setAvailableHeight(int height) {
        availableHeight = height;
        invalidate();
    }

    /** Measures the items and scrolls the focused one into view; the height the list shows. */
    protected int measureContent(int width) {
        int top = 0, bottom = 0;
        total = 0;
        for (int i = 0; i < size(); i++) {
            // Example: heights 20, 20 and 20 with focus 1 give top 20, bottom 40 and total 60.
            if (i == focusIndex) top = total;
            total += get(i).measure(width, width);
            if (i == focusIndex) bottom = total;
        }
        Layout l = look();
        // Room inside this list's own margins and paddings, capped at the full stack. Example:
        // available height 50 with 10 of margins and paddings against a total of 60 gives 40.
        int shown = Math.min(total, availableHeight - l.marginTop - l.marginBottom - l.paddingTop - l.paddingBottom);
        // Scrolls up when the focused item starts above the window and down when it ends below it.
        // With focus 2 of the three above, bottom 60 and shown 40 set scrollY to 20.
        if (top < scrollY) scrollY = top;
        if (bottom > scrollY + shown) scrollY = bottom - shown;
        return shown;
    }

    protected void paintContent(int x, int y, int left, int right, Graphics g) {
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        // Items are painted shifted up by scrollY, so they are clipped to the content area, and
        // the saved clip is restored after the loop.
        g.clipRect(left, y, right - left, contentHeight);
        int itemY = y - scrollY;
        for (int i = 0; i < size(); i++) {
            get(i).paint(left, itemY, left, right, g);
            itemY += get(i).height;
        }
        g.setClip(cx, cy, cw, ch);
        MenuRenderer renderer = (MenuRenderer) look().getValue(39);
        // The bar needs key 39 of the current look to hold a MenuRenderer and the stack to be
        // taller than what is shown.
        if (scrollbar && renderer != null && total > contentHeight) {
            renderer.drawScrollbar(g, right - 3, y, contentHeight, scrollY, total, look().color);
        }
    }

    protected boolean keyPressed(int keyCode, int gameAction) {
        FormItem focused = getFocused();
        if (focused != null && focused.keyPressed(keyCode, gameAction)) return true;
        int next = focusIndex + (gameAction == Canvas.UP ? -1 : gameAction == Canvas.DOWN ? 1 : 0);
        // Digit keys, non-vertical keys and moves past either end return false, so the caller can
        // use the key.
        if (FormScreen.isDigit(keyCode) || next == focusIndex || next < 0 || next >= size()) return false;
        setFocusIndex(next);
        return true;
    }

    protected boolean keyReleased(int keyCode, int gameAction) {
        FormItem focused = getFocused();
        return focused != null && focused.keyReleased(keyCode, gameAction);
    }

    public void onShow() {
        shown = true;
    }

    public void tick(long time, DrawContext dc) {
        super.tick(time, dc);
        for (int i = 0; i < size(); i++) get(i).tick(time, dc);
    }
}
