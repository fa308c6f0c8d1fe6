/*
 * Builds a command bar with two soft keys that can open into a pop-up command list. Commands go
 * into a right-key cancel slot (BACK, CANCEL or STOP), a single left-key default slot, or a list
 * sorted by priority. The list is kept in two parallel structures, commands and commandList, whose
 * indexes must stay aligned. While the list is closed, the left key fires the default command or
 * opens the list. While it is open, layout hangs the list above the bar and keys are routed into
 * it.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuScreen extends FormItem {
    /**
     * Commands in the pop-up list, in the same order as the buttons in commandList; every insert
     * or removal is applied to both.
     */
    protected final ObjectList commands;
    private final CommandList commandList;
    /**
     * True while the pop-up list is open; it switches layout, painting and key handling between
     * two modes.
     */
    protected boolean active;
    /**
     * The command the left soft key fires directly while the list is empty; the next command that
     * is bound for the list pushes it into the list.
     */
    private Command defaultCommand;
    private final ExpandableChoice primaryButton;
    /**
     * The command bound to the right soft key, of BACK, CANCEL or STOP type; when several are
     * added, the one with the lowest priority value holds it.
     */
    private Command cancelCommand;
    private final ExpandableChoice cancelButton;
    private Command extraCommand;
    /**
     * Top edge of the list area, taken from the screen's header height; painting clips the list to
     * the area below it.
     */
    private int scrollTop;
    /**
     * Width the list actually uses after measuring; it serves as the right edge when the list is
     * painted.
     */
    private int listSpace;
    protected boolean handled;
    protected boolean canScrollDown;
    protected boolean canScrollUp;
    protected boolean canScroll;
    protected Image menuImage;
    protected boolean showLabels;
    protected Image primaryImage;
    protected Image cancelImage;
    protected Painter backdrop;
    /**
     * Holds a wrapper for each added command, including those in the soft-key slots, so
     * getCommandCount counts those too.
     */
    protected final Hashtable buttonsByCommand;
    /**
     * Optional style for new wrappers; when it is null, addCommand uses Resources.menuItemStyle.
     */
    protected Layout handler;

    public MenuScreen(FormScreen overlay, Layout listener) {
        super(listener);
        this.screen = overlay;
        this.commands = new ObjectList();
        this.buttonsByCommand = new Hashtable();
        boolean scrollbar = true;
        this.commandList = new CommandList(scrollbar, Resources.menuStyle);
        if (this.commandList.style != null) {
            this.commandList.applyStyle(this.commandList.style);
        }

        this.commandList.flags |= 0x400;
        // The list shares the overlay screen and reports to this bar as its parent.
        this.commandList.screen = overlay;
        this.commandList.parent = this;

        // both soft key buttons start with the same placeholder command
        Command paintTarget = new Command("", Command.ITEM, 10000);
        // Both buttons share one placeholder command; addCommand and layout replace their labels.
        this.cancelButton = new ExpandableChoice(paintTarget, this, Resources.rightCommandStyle);
        this.cancelButton.setAlignment(4);
        this.primaryButton = new ExpandableChoice(paintTarget, this, Resources.leftCommandStyle);
        this.primaryButton.setAlignment(4);
    }

    public void addCommand(Command command) {
        if (this.handler != null) {
            this.addCommandWithHandler(command, this.handler);
        } else {
            this.addCommandWithHandler(command, Resources.menuItemStyle);
        }
    }

    public void addCommandWithHandler(Command command, Layout listener) {
        // A command already in a slot or in the list is ignored, so adding it twice changes
        // nothing.
        if (command == this.defaultCommand || command == this.cancelCommand || command == this.extraCommand || this.commands.contains(command)) {
            return;
        }
        // The wrapper is registered before placement so that later lookups by command, such as the
        // one for a displaced cancel command, find it.
        ExpandableChoice wrapper = new ExpandableChoice(command, this, listener);
        this.buttonsByCommand.put(command, wrapper);
        int kind = command.getCommandType();
        int priority = command.getPriority();
        // A cancel-type command takes the right-key slot if it is free. Otherwise, whichever of
        // the two has the lower priority value keeps the slot, and the other continues below as an
        // ordinary command with its own wrapper.
        if (kind == Command.BACK || kind == Command.CANCEL || kind == Command.STOP) {
            if (this.cancelCommand == null) {
                this.cancelCommand = command;
                this.cancelButton.setImage((Image) null);
                this.cancelButton.setLabel(command.getLabel());
                // Invalidates only on the first change; while layoutValid is already false, the
                // extra invalidate call is skipped.
                if (layoutValid) {
                    layoutValid = false;
                    this.invalidate();
                }
                return;
            }

            // For example, with BACK at priority 5 in the slot, adding CANCEL at priority 1 puts
            // CANCEL in the slot and sends BACK on toward the list.
            if (this.cancelCommand.getPriority() > priority) {
                Command previous = this.cancelCommand;
                this.cancelCommand = command;
                this.cancelButton.setLabel(command.getLabel());
                command = previous;
                wrapper = (ExpandableChoice) this.buttonsByCommand.get(previous);
            }
        }

        // With one ordinary command, that command sits on the left key. A second one first moves
        // the existing default into the list directly, then places the new command through
        // addButton, so from then on the left key opens the pop-up.
        if (this.defaultCommand != null) {
            ExpandableChoice current = (ExpandableChoice) this.buttonsByCommand.get(this.defaultCommand);
            this.commands.add(this.defaultCommand);
            this.commandList.add(current);
            this.defaultCommand = null;
        } else if (this.commands.size() == 0) {
            this.defaultCommand = command;
            this.primaryButton.setLabel(command.getLabel());
            if (layoutValid) {
                layoutValid = false;
                this.invalidate();
            }
            return;
        }

        this.addButton(wrapper);
        if (layoutValid) {
            layoutValid = false;
            this.invalidate();
        }

    }

    public void removeCommand(Command command) {
        this.buttonsByCommand.remove(command);
        if (command == this.defaultCommand) {
            this.defaultCommand = null;
            if (layoutValid) {
                layoutValid = false;
                this.invalidate();
            }
        }

        // If a default command exists, the method returns early, and that command moves to the
        // right key only when it is BACK or CANCEL type. Otherwise the cancel-type list entry with
        // the lowest priority value is promoted into the slot.
        if (command == this.cancelCommand) {
            this.cancelCommand = null;
            if (this.defaultCommand != null) {
                if (this.defaultCommand.getCommandType() == Command.BACK || this.defaultCommand.getCommandType() == Command.CANCEL) {
                    this.cancelCommand = this.defaultCommand;
                    this.cancelButton.setLabel(this.defaultCommand.getLabel());
                    this.defaultCommand = null;
                }

                if (layoutValid) {
                    layoutValid = false;
                    this.invalidate();
                }

                return;
            }

            int cancelIndex = this.findIndex(true);
            if (cancelIndex != -1) {
                if (cancelIndex == this.commandList.getFocusIndex()) {
                    this.commandList.setFocusIndex(-1);
                }

                // The same index is removed from commands and commandList to keep them aligned.
                this.cancelCommand = (Command) this.commands.removeAt(cancelIndex);
                this.commandList.remove(cancelIndex);
                this.cancelButton.setLabel(this.cancelCommand.getLabel());
            }
        }

        // A command held in a slot was never added to commands, so for it this lookup gives -1 and
        // nothing is removed here.
        int index = this.commands.indexOf(command);
        System.out.println(index);
        if (index != -1) {
            if (index == this.commandList.getFocusIndex()) {
                this.commandList.setFocusIndex(-1);
            }

            this.commands.removeAt(index);
            this.commandList.remove(index);
        }

        // When one unexpanded list entry is left, it is pulled back into the default slot,
        // reversing the earlier move into the list. For example, removing one of two list commands
        // returns the other to the left key.
        if (this.commands.size() == 1 && !((ExpandableChoice)this.commandList.get(0)).expanded) {
            Command onlyCommand = (Command)this.commands.removeAt(0);
            this.commandList.setFocusIndex(-1);
            this.commandList.remove(0);
            this.defaultCommand = onlyCommand;
            this.primaryButton.setLabel(onlyCommand.getLabel());
        }

        if (layoutValid) {
            layoutValid = false;
            this.invalidate();
        }

    }

    /**
     * Returns the index of the command with the lowest priority value among cancel types (true) or
     * OK, ITEM and SCREEN types (false), or -1 when none matches. The strict comparison means ties
     * keep the earlier entry and priorities of 1000 or more are never chosen.
     */
    private int findIndex(boolean priority) {
        boolean DEFAULT = true, LAST = false;
        Object[] array = this.commands.elements();
        int nearest = 1000;
        int best = -1;
        for (int i = 0; i < array.length; i++) {
            Command command = (Command) array[i];
            if (command == null) {
                break;
            }
            int commandType = command.getCommandType();
            boolean matchesType = (DEFAULT == priority && (commandType == Command.BACK || commandType == Command.CANCEL || commandType == Command.STOP))
                    || (LAST == priority && (commandType == Command.OK || commandType == Command.ITEM || commandType == Command.SCREEN));
            if (!matchesType || command.getPriority() >= nearest) {
                continue;
            }
            best = i;
            nearest = command.getPriority();
        }
        return best;
    }

    protected void layout(int maxHeight, int w) {
        // While open, the list is measured against the full screen width and the height below the
        // header. It is then hung above the bar by a negative offsetY equal to its height.
        if (this.active) {
            int scoreboardRows = ((FormScreen)this.screen).headerHeight;
            int row2Height = this.screen.screenHeight;
            this.scrollTop = scoreboardRows;
            this.commandList.setAvailableHeight(row2Height - scoreboardRows);
            this.listSpace = this.screen.screenWidth;
            int list_height = this.commandList.measure(this.listSpace, this.listSpace);
            this.listSpace = this.commandList.contentWidth;
            // nextRow is where the list's top would land; if that rises above the header, the
            // visible height is cut by the overlap. For example, screen 320, header 30 and list
            // 300 give nextRow 19, so list_height becomes 289.
            int nextRow = row2Height - list_height - 1;
            if (nextRow < scoreboardRows) {
                list_height -= scoreboardRows - nextRow;
                nextRow = scoreboardRows;
            }

            this.commandList.offsetY = -list_height;
            this.commandList.offsetX = 0;

            // Scroll up is possible when the list is scrolled and the first entry is not focused.
            // Scroll down is possible when the content reaches past the available height and the
            // last command is not focused.
            this.canScrollUp = this.commandList.scrollY != 0 && this.commandList.focusIndex != 0;
            this.canScrollDown = this.commandList.scrollY + list_height > row2Height - scoreboardRows && this.commandList.focusIndex != this.commands.size() - 1;
            this.canScroll = this.canScrollUp || this.canScrollDown;
            // While open, the left key reads "Tanlash" and the right key "Bekor qilish"; when an
            // image is set, showLabels decides whether the text stays beside it.
            MenuItem primary = this.primaryButton;
            if (this.primaryImage != null) {
                primary.setImage(this.primaryImage);
                if (this.showLabels) {
                    primary.setLabel("Tanlash");
                } else {
                    primary.setLabel((String)null);
                }
            } else {
                primary.setImage((Image)null);
                primary.setLabel("Tanlash");
            }

            MenuItem cancel = this.cancelButton;
            if (this.cancelImage != null) {
                cancel.setImage(this.cancelImage);
                if (this.showLabels) {
                    cancel.setLabel("Bekor qilish");
                } else {
                    cancel.setLabel((String)null);
                }
            } else {
                cancel.setLabel("Bekor qilish");
            }
        } else {
            // When closed with no commands at all, the bar takes no space.
            if (this.defaultCommand == null && this.cancelCommand == null && this.commands.size() == 0) {
                this.width = 0;
                this.height = 0;
                return;
            }

            this.canScroll = false;
            // When closed, the right key shows the cancel command's label, read from its wrapper
            // in buttonsByCommand.
            if (this.cancelCommand != null) {
                ExpandableChoice cell = (ExpandableChoice) this.buttonsByCommand.get(this.cancelCommand);
                this.cancelButton.setLabel(cell.getLabel());
            } else {
                this.cancelButton.setLabel((String)null);
            }

            this.cancelButton.setImage((Image)null);
            // When list entries exist, the left key becomes the "Amallar" opener; with only a
            // default command, the label set in addCommandWithHandler is kept.
            if (this.commands.size() > 0) {
                MenuItem mid = this.primaryButton;
                if (this.menuImage != null) {
                    mid.setImage(this.menuImage);
                    if (this.showLabels) {
                        mid.setLabel("Amallar");
                    } else {
                        mid.setLabel((String)null);
                    }
                } else {
                    mid.setImage((Image)null);
                    mid.setLabel("Amallar");
                }
            }
        }

        // Each key gets half the width, and the bar is as tall as the taller button; for example,
        // width 240 places the right button at x 120.
        int halfWidth = w >> 1;
        this.cancelButton.offsetX = halfWidth;
        this.height = Math.max(this.primaryButton.measure(halfWidth, halfWidth), this.cancelButton.measure(halfWidth, halfWidth));
        // Depending on the flag bits tested, the button is centered in the bar, aligned to its
        // bottom, or placed at the top.
        if ((((ExpandableChoice)this.primaryButton).flags & 48) == 48) {
            this.primaryButton.offsetY = this.height - this.primaryButton.contentHeight >> 1;
        } else if ((((ExpandableChoice)this.primaryButton).flags & 32) == 32) {
            this.primaryButton.offsetY = this.height - this.primaryButton.contentHeight;
        } else {
            this.primaryButton.offsetY = 0;
        }

        if ((((ExpandableChoice)this.cancelButton).flags & 48) == 48) {
            this.cancelButton.offsetY = this.height - this.cancelButton.contentHeight >> 1;
        } else if ((((ExpandableChoice)this.cancelButton).flags & 32) == 32) {
            this.cancelButton.offsetY = this.height - this.cancelButton.contentHeight;
        } else {
            this.cancelButton.offsetY = 0;
        }

        this.width = w;
    }

    protected void paintBackground(int x, int y, int w, int h, Graphics g) {
        // When open, a backdrop covers the whole screen area before the bar's own background is
        // drawn.
        if (this.active && this.backdrop != null) {
            this.backdrop.draw(0, this.screen.screenTop, this.screen.screenWidth, this.screen.screenHeight, g);
        }

        super.paintBackground(x, y, w, h, g);
    }

    protected void paintContent(int x, int y, int left, int right, Graphics g) {
        if (this.active) {
            int clipX = g.getClipX();
            int clipY = g.getClipY();
            int clipWidth = g.getClipWidth();
            int clipHeight = g.getClipHeight();
            // The list is clipped to the area below the header, and the previous clip is restored
            // before the buttons are drawn.
            g.setClip(0, this.scrollTop, this.screen.screenWidth, this.screen.screenHeight - this.scrollTop);
            this.commandList.paint(x + this.commandList.offsetX, y + this.commandList.offsetY, x + this.commandList.offsetX, x + this.commandList.offsetX + this.listSpace, g);
            g.setClip(clipX, clipY, clipWidth, clipHeight);
            int mid = left + (right - left >> 1);
            this.primaryButton.paint(left, y + this.primaryButton.offsetY, left, mid, g);
            this.cancelButton.paint(mid, y + this.cancelButton.offsetY, mid, right, g);
        } else {
            int mid = left + (right - left >> 1);
            // When closed, each button is drawn only when it has a command to act on.
            if (this.commandList.size() > 0 || this.defaultCommand != null) {
                this.primaryButton.paint(left, y + this.primaryButton.offsetY, left, mid, g);
            }

            if (this.cancelCommand != null) {
                this.cancelButton.paint(mid, y + this.cancelButton.offsetY, mid, right, g);
            }
        }

    }

    /**
     * Only real changes of state act. Closing dismisses the list; opening focuses its first entry
     * and calls onShow. In both cases layoutValid becomes false, because status differs from
     * active.
     */
    protected void setMenuOpen(boolean status) {
        if (!status && this.active) {
            this.commandList.dismiss();
            layoutValid = status == this.active;
            this.active = status;
        } else if (status && !this.active) {
            layoutValid = status == this.active;
            this.active = status;
            this.commandList.setFocusIndex(0);
            this.commandList.onShow();
        }

    }

    /**
     * While open, the left soft key presses the focused entry with FIRE and the right soft key
     * sends LEFT to the list. Other keys go to the list first, then keys 1 to 9 pick entries 0 to
     * 8, and unmatched keys are consumed. While closed, the soft keys press the default or cancel
     * button, or the left key presses the menu opener.
     */
    protected boolean keyPressed(int keyCode, int gameAction) {
        int previous;
        this.handled = false;
        if (this.active) {
            if (this.inPrimaryArea(keyCode, gameAction)) {
                this.handled = true;
                keyFeedback();
                ((ExpandableChoice)this.commandList.getFocused()).keyPressed(0, Canvas.FIRE);
                return true;
            } else if (this.inCancelArea(keyCode, gameAction)) {
                this.handled = true;
                keyFeedback();
                this.commandList.keyPressed(0, Canvas.LEFT);
                return true;
            } else if (this.commandList.keyPressed(keyCode, gameAction)) {
                layoutValid = false;
                return true;
            } else if (keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9) {
                // number keys pick menu entries directly
                previous = keyCode - Canvas.KEY_NUM1;
                // For example, KEY_NUM3 maps to index 2; a number past the end of the list is
                // swallowed.
                if (previous >= this.commandList.size()) {
                    return true;
                } else {
                    ExpandableChoice button = (ExpandableChoice) this.commandList.get(previous);
                    // An entry whose kind is 0 is not activated by its number key.
                    if (button.kind == 0) {
                        return true;
                    } else {
                        // Focus moves to the chosen entry before that entry receives FIRE.
                        if (!button.focused) {
                            this.commandList.setFocusIndex(previous);
                        }

                        return button.keyPressed(0, Canvas.FIRE);
                    }
                }
            } else {
                return true;
            }
        } else if (this.defaultCommand != null && this.screen.isLeftSoftKey(keyCode, gameAction) && this.primaryButton.kind != 0) {
            this.handled = true;
            keyFeedback();
            this.primaryButton.select();
            return true;
        } else if (this.cancelCommand != null && this.screen.isRightSoftKey(keyCode, gameAction) && this.cancelButton.kind != 0) {
            this.handled = true;
            keyFeedback();
            this.cancelButton.select();
            return true;
        } else if (this.inMenuArea(keyCode, gameAction)) {
            this.handled = true;
            ExpandableChoice button = this.getPrimaryButton();
            if (button != null) {
                button.select();
            }

            return true;
        } else {
            return false;
        }
    }

    private ExpandableChoice getPrimaryButton() {
        return this.primaryButton;
    }

    private boolean inMenuArea(int keyCode, int gameAction) {
        return this.screen.isLeftSoftKey(keyCode, gameAction);
    }

    private boolean inCancelArea(int keyCode, int gameAction) {
        return this.screen.isRightSoftKey(keyCode, gameAction);
    }

    private boolean inPrimaryArea(int keyCode, int gameAction) {
        return this.screen.isLeftSoftKey(keyCode, gameAction);
    }

    public static void keyFeedback() {
    }

    /**
     * Release completes what keyPressed began. While closed, the default or cancel command is
     * fired through the screen after its button is deselected, and releasing the left key with
     * list entries present opens the menu.
     */
    protected boolean keyReleased(int keyCode, int gameAction) {
        int previousCursor;
        if (this.active) {
            if (this.inPrimaryArea(keyCode, gameAction)) {
                this.handled = true;
                return ((ExpandableChoice)this.commandList.getFocused()).keyReleased(0, Canvas.FIRE);
            }

            if (this.inCancelArea(keyCode, gameAction)) {
                this.handled = true;
                previousCursor = this.commandList.getFocusIndex();
                // The right key closes the menu when the list does not consume LEFT, or when LEFT
                // moved the list's focus.
                if (!this.commandList.keyReleased(0, Canvas.LEFT) || previousCursor != this.commandList.getFocusIndex()) {
                    this.setMenuOpen(false);
                }

                return true;
            }

            if (this.commandList.keyReleased(keyCode, gameAction)) {
                layoutValid = false;
                return true;
            }

            if (keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9) {
                previousCursor = keyCode - Canvas.KEY_NUM1;
                if (previousCursor >= this.commandList.size()) {
                    return true;
                }
                ExpandableChoice menu = (ExpandableChoice)this.commandList.get(previousCursor);
                if (menu.kind == 0) {
                    return true;
                }
                if (!menu.focused) {
                    this.commandList.setFocusIndex(previousCursor);
                }
                return menu.keyReleased(0, Canvas.FIRE);
            }

            return true;
        }
        if (this.defaultCommand != null && this.screen.isLeftSoftKey(keyCode, gameAction) && this.primaryButton.kind != 0) {
            this.handled = true;
            this.primaryButton.deselect();
            this.screen.fireCommand(this.defaultCommand);
            return true;
        }
        if (this.cancelCommand != null && this.screen.isRightSoftKey(keyCode, gameAction) && this.cancelButton.kind != 0) {
            this.handled = true;
            this.cancelButton.deselect();
            this.screen.fireCommand(this.cancelCommand);
            return true;
        }
        if (this.inMenuArea(keyCode, gameAction)) {
            this.handled = true;
            FormItem b = this.getPrimaryButton();
            if (b != null) {
                b.deselect();
            }
            if (this.commands.size() > 0) {
                this.setMenuOpen(true);
                return true;
            }
        }
        // Keys not handled here fall through to the inherited handling.
        return super.keyReleased(keyCode, gameAction);
    }

    public void applyStyle(Layout style) {
        // The default backdrop is built only once, before the inherited style is applied.
        if (this.backdrop == null) {
            this.backdrop = new PolygonFill(0x88000000);
        }

        super.applyStyle(style);
    }

    public void tick(long gameTime, DrawContext input) {
        super.tick(gameTime, input);
        // The list advances only while open; both soft-key buttons tick on every call.
        if (this.active) {
            this.commandList.tick(gameTime, input);
        }

        if (this.primaryButton != null) {
            this.primaryButton.tick(gameTime, input);
        }

        if (this.cancelButton != null) {
            this.cancelButton.tick(gameTime, input);
        }

    }

    /**
     * Inserts the button before the first command with a larger priority value, so both lists stay
     * sorted ascending and equal priorities keep insertion order; a command already present is
     * skipped. For example, priorities 1, 5 and 9 plus a new 5 give 1, 5, 5, 9.
     */
    private void addButton(ExpandableChoice button) {
        if (button == null) {
            return;
        }
        Command command = button.expandCommand;
        int priority = command.getPriority();
        if (this.commands.size() != 0) {
            Command[] array = (Command[]) this.commands.toArray(new Command[this.commands.size()]);
            boolean added = false;
            for (int i = 0; i < array.length; i++) {
                Command other = array[i];
                if (command == other) {
                    return;
                }
                if (other.getPriority() > priority) {
                    this.commands.insert(i, command);
                    this.commandList.insert(i, button);
                    added = true;
                    break;
                }
            }
            if (!added) {
                this.commands.add(command);
                this.commandList.add(button);
            }
        } else {
            this.commands.add(command);
            this.commandList.add(button);
        }
    }

    public int measureHeight(int i, int j) {
        // Ignores the second argument and measures with the first as both width limits.
        return this.measure(i, i);
    }

    public int getCommandCount() {
        // Counts every registered wrapper, including those of the default and cancel slots.
        return this.buttonsByCommand.size();
    }

    public Layout getCommandStyle() {
        return this.handler;
    }
}
