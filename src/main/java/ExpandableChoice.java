import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ExpandableChoice extends MenuItem {
	protected final Command expandCommand;
	protected boolean expanded;

	private PopupMenu submenu;	/* the list of choices */

	private int offsetY;
    private int padding = 5;
    private int itemHeight = padding;
	private boolean submenuOpen;

    public ExpandableChoice(Command c, FormItem owner, Layout lc) {
		super(null, c.getLabel(), null, lc);
        kind = 3;

		expandCommand = c;
        parentItem = owner;
	}

    protected void moveCursor(int viewportWidth, int viewportHeight) {
        if (expanded) {
            viewportWidth  -= padding + margin;
            viewportHeight -= padding + margin;
        }
        super.moveCursor(viewportWidth, viewportHeight);
        if (expanded) {
            contentLeft += padding + margin;
            if (itemHeight > contentHeight) contentHeight = itemHeight;
            else offsetY = (contentHeight - itemHeight) / 2;
        }
	}

	public void draw(int x, int y, int w, int h, Graphics g) {
		super.draw(x, y, w, h, g);
        if (expanded) {
            int rx = h - padding;
            int ry = y + offsetY;
            g.fillTriangle(rx, ry, h, ry + itemHeight / 2, rx, ry + itemHeight);

            if (submenuOpen) {
                int oy = y;
                int clipx = g.getClipX();
                int clipw = g.getClipWidth();
                int clipy = g.getClipY() - 1;
                int cliph = g.getClipHeight();
                int itemw = clipw*2/3;
                itemw = submenu.measure(itemw, itemw);
                int itemh = submenu.height;

                x = h + margin;
                if (x + itemw < clipx + clipw) {
                    /* ok */
                } else if (clipx+clipw - itemw > w + 10) {
                    x = clipx+clipw - (itemw+1);
                } else {
                    x = Math.max(w-itemw, clipx);
                }

				if (y + itemh > clipy + cliph) {
					y -= (y + itemh) - (clipy + cliph);
					if (y < clipy) y = clipy;
				}

                submenu.offsetX = x - w;
                submenu.offsetY = y - oy;
                submenu.fit(cliph);
                submenu.drawAt(x, y, x, x + itemw, g);
            }
        }
    }

    protected boolean handleKey(int keyCode, int type) {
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
			return super.handleKey(keyCode, type);

        } else if (type == Canvas.LEFT && keyCode != Canvas.KEY_NUM4) {
            select();

        } else if (!submenu.handleKey(keyCode, type)) {
            if (keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9) {
                int i = keyCode - Canvas.KEY_NUM1;
                if (i <= submenu.count())
                    return ((ExpandableChoice)submenu.getItem(i)).select();
            }
            select();
        }
        return true;
    }

    protected boolean handleKeyRelease(int keyCode, int type) {
        if (!interactive && !submenuOpen)
            return super.handleKeyRelease(keyCode, type);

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
            return super.handleKeyRelease(keyCode, type);
        }

        if (type == Canvas.LEFT && keyCode != Canvas.KEY_NUM4) {
            setSubmenuOpen(false);
            deselect();

        } else if (!submenu.handleKeyRelease(keyCode, type)) {
            if (keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9) {
                int i = keyCode - Canvas.KEY_NUM1;
                if (i <= submenu.count()) {
                    ExpandableChoice ch = (ExpandableChoice)submenu.getItem(i);
                    if (ch.kind != 0) {
                        ch.deselect();
						ch.handleKeyRelease(0, Canvas.FIRE);
						return true;
                    }
                }
                return false;
            }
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
            submenu.prepare();
            submenu.open(menuWidth(), 0);

        } else if (submenu != null) {
			submenu.dismiss();
			submenu.setScroll(0);
			submenu.setCursor(0);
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

    public void paintExtras(long l, DrawContext dc) {
        super.paintExtras(l, dc);
		if (submenuOpen && shown) {
            submenu.paintExtras(l, dc);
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
