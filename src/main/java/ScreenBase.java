/**
 * FormScreen with helpers that append items and style them as they are added.
 */
public class ScreenBase extends FormScreen {
	public ScreenBase(String label, Layout layout) {
		this(label, null, layout);
	}

    public ScreenBase(String label, FormItem[] elements, Layout layout) {
        super(label, layout, true);
        if (elements != null) {
            for (int i = 0; i < elements.length; ++i) {
                FormItem el = elements[i];
                items.add(el);
            }
        }
    }

    /**
     * Binds the item to this screen, styles it when a layout is given, repaints only while shown,
     * and returns the new item's index.
     */
    public int addItem(FormItem el, Layout layout) {
		el.screen = this;
		items.add(el);
		if (layout != null) el.applyStyle(layout);
		if (isShown()) repaint();
		return items.size()-1;
	}

	/**
	 * The layout goes to the TextItem constructor, and addItem receives null, so it applies no
	 * second style.
	 */
	public int addText(String text, Layout layout) {
		return addItem(new TextItem(null, text, layout), null);
	}
}
