/*
 * Menu entry that, when expanded, reserves a column on its right for a triangle marker and can
 * open a CommandList submenu beside itself. Key handling is split: a press only selects the entry,
 * and the matching release acts, either opening the submenu or firing expandCommand through the
 * owning menu. While the submenu is open, keys go to it first; left closes it and digits 1 to 9
 * pick its entries. Entries whose kind is 0 ignore activation.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ExpandableChoice extends MenuItem {
	protected final Command expandCommand;
	protected boolean expanded;

	private final CommandList submenu = new CommandList(true, Resources.menuStyle);	/* the list of choices */

	private int arrowOffsetY;
    private int padding = 5;
    /**
     * Both start at 5 and are reset to the font height by applyStyle, so the marker's width and
     * height are equal.
     */
    private int itemHeight = padding;
	private boolean submenuOpen;

    public ExpandableChoice(Command c, FormItem owner, Layout lc) {
		super(null, c.getLabel(), null, lc);
        kind = 3;

		expandCommand = c;
        parent = owner;
        submenu.parent = this;
	}

    /**
     * Shrinks the space by padding plus margin before the base layout and adds that back to the
     * width, so the text never runs under the marker. The marker is centred vertically:
     * contentHeight 30 and itemHeight 14 give an offset of 8.
     */
    protected void layout(int viewportWidth, int viewportHeight) {
        if (expanded) {
            viewportWidth  -= padding + margin;
            viewportHeight -= padding + margin;
        }
        super.layout(viewportWidth, viewportHeight);
        if (expanded) {
            contentWidth += padding + margin;
            if (itemHeight > contentHeight) contentHeight = itemHeight;
            else arrowOffsetY = (contentHeight - itemHeight) / 2;
        }
	}

	public void paintContent(int x, int y, int left, int right, Graphics g) {
		super.paintContent(x, y, left, right, g);
        if (expanded) {
            int rx = right - padding;
            int ry = y + arrowOffsetY;
            g.fillTriangle(rx, ry, right, ry + itemHeight / 2, rx, ry + itemHeight);

            if (submenuOpen) {
                int oy = y;
                int clipx = g.getClipX();
                int clipw = g.getClipWidth();
                int clipy = g.getClipY() - 1;
                int cliph = g.getClipHeight();
                int itemw = clipw*2/3;
                // measure is given two thirds of the clip width, and the width it returns is the
                // one used for placement.
                itemw = submenu.measure(itemw, itemw);
                int itemh = submenu.height;

                // Prefers the right of the item. If that overflows the clip, it aligns to the
                // clip's right edge, provided that stays more than 10 pixels right of left;
                // otherwise it goes left of the item, clamped to the clip. Example: clip 0 to 240,
                // left 10, right 200, margin 2, width 100; 302 overflows and 140 exceeds 20, so x
                // becomes 139.
                x = right + margin;
                if (x + itemw < clipx + clipw) {
                    /* ok */
                } else if (clipx+clipw - itemw > left + 10) {
                    x = clipx+clipw - (itemw+1);
                } else {
                    x = Math.max(left-itemw, clipx);
                }

				// Lifts the submenu until its bottom meets the clip edge, but never above the
				// clip's top.
				if (y + itemh > clipy + cliph) {
					y -= (y + itemh) - (clipy + cliph);
					if (y < clipy) y = clipy;
				}

                submenu.offsetX = x - left;
                submenu.offsetY = y - oy;
                submenu.setAvailableHeight(cliph);
                submenu.paint(x, y, x, x + itemw, g);
            }
        }
    }

    /**
     * A RIGHT action counts only when it does not come from key 6, and LEFT only when it does not
     * come from key 4. When closed, this only selects the entry; the release performs the action.
     */
    protected boolean keyPressed(int keyCode, int type) {
		boolean triggered = getMenu().matchesKey(keyCode, type);

        if (!submenuOpen) {
            if (expanded && kind != 0) {
				if (triggered
                    || type == Canvas.RIGHT && keyCode != Canvas.KEY_NUM6)
                {
					return select();
				}

            } else if (triggered && kind != 0) {
					return select();
            }
			return super.keyPressed(keyCode, type);

        } else if (type == Canvas.LEFT && keyCode != Canvas.KEY_NUM4) {
            select();

        } else if (!submenu.keyPressed(keyCode, type)) {
            // Unhandled digits map to entries, with key 1 giving index 0; each entry is cast to
            // ExpandableChoice.
            if (keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9) {
                int i = keyCode - Canvas.KEY_NUM1;
                if (i < submenu.size())
                    return ((ExpandableChoice)submenu.get(i)).select();
            }
            select();
        }
        return true;
    }

    /**
     * Mirrors keyPressed: the release deselects the entry that the press selected and then carries
     * out the action.
     */
    protected boolean keyReleased(int keyCode, int type) {
        if (!interactive && !submenuOpen)
            return super.keyReleased(keyCode, type);

        if (!submenuOpen) {
            boolean triggered = getMenu().matchesKey(keyCode, type);

            if (expanded && kind != 0) {
                if (triggered || (type == Canvas.RIGHT
                                  && keyCode != Canvas.KEY_NUM6))
                {
                    deselect();
                    setSubmenuOpen(true);
                    return true;
                }
            } else if (triggered && kind != 0) {
                deselect();
                getMenu().fireCommand(expandCommand);
                return true;
            }
            return super.keyReleased(keyCode, type);
        }

        if (type == Canvas.LEFT && keyCode != Canvas.KEY_NUM4) {
            setSubmenuOpen(false);
            deselect();

        } else if (!submenu.keyReleased(keyCode, type)) {
            if (keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9) {
                int i = keyCode - Canvas.KEY_NUM1;
                if (i < submenu.size()) {
                    ExpandableChoice ch = (ExpandableChoice)submenu.get(i);
                    if (ch.kind != 0) {
                        ch.deselect();
						// Replays a FIRE release on the chosen entry so that it runs its own
						// release path.
						ch.keyReleased(0, Canvas.FIRE);
						return true;
                    }
                }
                return false;
            }
            // UP and DOWN stay unhandled so they can pass on; any other key closes the submenu.
            switch (type) {
            case Canvas.UP:
            case Canvas.DOWN:
                return false;

			default:
                setSubmenuOpen(false);
                deselect();
            }
        }
        return true;
    }

    protected void setSubmenuOpen(boolean open) {
		submenuOpen = open;
        if (open) {
            submenu.onShow();
            // Opening and closing both reset focus to the first entry, and closing also scrolls
            // back to the top, so the submenu always reopens at its start.
            submenu.setFocusIndex(0);

        } else if (submenu != null) {
			submenu.dismiss();
			submenu.scrollY = 0;
			submenu.setFocusIndex(0);
        }
    }

	public void applyStyle(Layout layout) {
		super.applyStyle(layout);
		if (font == null) {
			font = Font.getDefaultFont();
		}

		padding = font.getHeight();
        itemHeight = padding;
	}

    public void tick(long l, DrawContext dc) {
        super.tick(l, dc);
		if (submenuOpen && shown) {
            submenu.tick(l, dc);
        }
    }

     protected void dismiss() {
        if (expanded) {
            submenu.dismiss();
            if (submenuOpen) setSubmenuOpen(false);
        }
        super.dismiss();
    }
}
