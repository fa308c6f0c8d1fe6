/*
 * Tests the screen toolkit on the shared emulated program: focus moves, soft-key command mapping,
 * the options menu, drawing colours, transitions and text wrapping. show builds a bare ScreenBase
 * with the given commands, and its listener appends each fired command to fired in order; pixel
 * paints a screen off the display and reads one pixel. Each test starts from the welcome screen.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class ToolkitTest {
    private final Main app = Phone.start();
    /**
     * JUnit makes a new instance for each test, so this list starts empty; tests clear it by hand
     * between cases.
     */
    private final List<Command> fired = new ArrayList<Command>();
    private final Command ok1 = new Command("Bir", Command.OK, 1);
    private final Command ok2 = new Command("Ikki", Command.OK, 2);
    private final Command ok3 = new Command("Uch", Command.SCREEN, 3);
    private final Command back = new Command("Orqaga", Command.BACK, 5);

    @Before
    public void showWelcome() {
        app.showWelcome(false);
        Phone.waitFor(WelcomeScreen.class);
    }

    /** A screen of the toolkit, shown, that records the commands fired to it. */
    private ScreenBase show(Command... commands) {
        ScreenBase screen = new ScreenBase("Sinov", Resources.titleLayout);
        for (int i = 0; i < commands.length; i++) screen.addCommand(commands[i]);
        screen.setCommandListener((c, d) -> fired.add(c));
        // Shown through Resources.show, so a transition may play first; waitFor returns the screen
        // once it is current.
        Resources.show(Resources.display, screen);
        return Phone.waitFor(ScreenBase.class);
    }

    private static int pixel(FormScreen screen, int x, int y) {
        // Paints into a mutable image the size of the screen's available area instead of the
        // display, so the result does not wait on repaints.
        Image image = Image.createImage(screen.getAvailableWidth(), screen.getAvailableHeight());
        screen.paint(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte so colours compare as plain RGB.
        return rgb[0] & 0xffffff;
    }

    @Test
    public void arrowsMoveTheFocusAndEnterFiresTheFocusedOption() {
        app.showActivity(false);
        ActivityScreen screen = Phone.waitFor(ActivityScreen.class);
        // Activity opens with focus on 1, its first option; three DOWNs reach 3, and UP then FIRE
        // stores 2.
        assertEquals(1, screen.selectedIndex());
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN);
        assertEquals(3, screen.selectedIndex());
        Phone.press(Phone.UP, Phone.FIRE);
        assertEquals(2, app.userData.activity);
        Phone.waitFor(HeightScreen.class);
    }

    @Test
    public void softKeysTakeTheOkAndTheBackCommand() {
        // With one BACK and one OK command, LEFT_SOFT fires the OK and RIGHT_SOFT the back,
        // whatever order they were added in.
        show(back, ok1);
        Phone.press(Phone.LEFT_SOFT, Phone.RIGHT_SOFT);
        assertEquals(Arrays.asList(ok1, back), fired);

        fired.clear();
        Command back2 = new Command("Bekor", Command.BACK, 1);
        // With two BACK commands and no OK, LEFT_SOFT fires the one added first and RIGHT_SOFT the
        // second.
        show(back, back2);
        Phone.press(Phone.LEFT_SOFT, Phone.RIGHT_SOFT);
        assertEquals(Arrays.asList(back, back2), fired);

        fired.clear();
        ScreenBase screen = show(ok1, ok2, back);
        // Removing ok2 after showing leaves one OK command beside back, and LEFT_SOFT fires it
        // straight away.
        screen.removeCommand(ok2);
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(Arrays.asList(ok1), fired);
    }

    @Test
    public void optionsMenuOpensOverTheDarkenedScreenAndPicks() {
        ScreenBase screen = show(ok1, ok2, ok3, back);
        // A point just below the header, in the screen body.
        int x = screen.getAvailableWidth() / 2, y = screen.headerHeight + 5;
        int before = pixel(screen, x, y);
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(screen.menubar.active);
        int after = pixel(screen, x, y) & 0xff;
        // The low byte must drop below three quarters of its value but stay above zero: the body
        // is darkened, not blanked.
        assertTrue(after > 0 && after < (before & 0xff) * 3 / 4);
        // Sent straight to the screen: with three entries, 4 picks nothing and the menu stays
        // open.
        screen.keyPressed('4');
        screen.keyReleased('4');
        assertTrue(screen.menubar.active && fired.isEmpty());
        // A digit picks the entry at that position, here ok2.
        Phone.press('2');
        assertEquals(Arrays.asList(ok2), fired);
        assertFalse(screen.menubar.active);

        // Reopened, two DOWNs and FIRE pick ok3, so focus starts on the first entry.
        Phone.press(Phone.LEFT_SOFT, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals(Arrays.asList(ok2, ok3), fired);
        // RIGHT_SOFT closes the menu without firing anything.
        Phone.press(Phone.LEFT_SOFT, Phone.RIGHT_SOFT);
        assertFalse(screen.menubar.active);
        assertEquals(2, fired.size());
    }

    @Test
    public void screensDrawTitleInputBoxAndMenubarInTheirStyles() {
        app.showProfile(false);
        ProfileScreen screen = Phone.waitFor(ProfileScreen.class);
        FormItem day = (FormItem) screen.items.get(1);
        int bottom = screen.getAvailableHeight() - 1;
        // In turn: the header, the body just below it, the day box's left edge on its top row,
        // inside the box, and the menubar on the bottom line.
        assertEquals(0xc8c8c8, pixel(screen, 1, 1));
        assertEquals(0x8a8a8a, pixel(screen, 1, screen.headerHeight + 1));
        assertEquals(0xff6516, pixel(screen, 0, day.posY));
        assertEquals(0x000000, pixel(screen, 4, day.posY + day.height / 2));
        assertEquals(0xc8c8c8, pixel(screen, screen.getAvailableWidth() / 2, bottom));
    }

    @Test
    public void forwardSlidesInAndBackSlidesTheOtherWay() {
        Phone.press(Phone.LEFT_SOFT);
        // Read without waiting, while the forward slide still runs.
        assertEquals(SlideTransition.class, Phone.display().getCurrent().getClass());
        Phone.waitFor(ProfileScreen.class);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(ReverseSlideTransition.class, Phone.display().getCurrent().getClass());
        Phone.waitFor(WelcomeScreen.class);
    }

    @Test
    public void showTakesTheNewScreensTransitionElseTheOldOnes() {
        app.showProfile(false);
        Phone.waitFor(ProfileScreen.class);
        // Neither screen is decorated here, and the forward slide plays.
        Resources.show(Resources.display, new WelcomeScreen(app, false));
        Phone.sync();
        assertEquals(SlideTransition.class, Phone.display().getCurrent().getClass());

        // A profile shown with true is decorated, and leaving it for the same undecorated welcome
        // screen now plays the reverse slide.
        app.showProfile(true);
        Phone.waitFor(ProfileScreen.class);
        Resources.show(Resources.display, new WelcomeScreen(app, false));
        Phone.sync();
        assertEquals(ReverseSlideTransition.class, Phone.display().getCurrent().getClass());

        WelcomeScreen welcome = Phone.waitFor(WelcomeScreen.class);
        // A WaeScreen is made current with no transition and records the welcome screen as its
        // previousScreen.
        WaeScreen next = new WaeScreen("Sinov", Resources.screenMainmenuStyle, true);
        Resources.show(Resources.display, next);
        Phone.sync();
        assertSame(next, Phone.display().getCurrent());
        assertSame(welcome, next.previousScreen);
    }

    @Test
    public void wrapsAtSpacesBreaksLongWordsAndKeepsLineBreaks() {
        Font font = Resources.plainFont;
        // One pixel wider than "bir ikki " so both words fit and "uch" wraps; the space at the
        // break is dropped.
        int width = font.stringWidth("bir ikki ") + 1;
        assertArrayEquals(new String[] {"bir ikki", "uch"}, TextWrapper.wrap("bir ikki uch", font, width, width));
        // A word with no space is broken into pieces no wider than four letters plus a pixel,
        // which join back into the word.
        String[] lines = TextWrapper.wrap("aaaaaaaaaa", font, font.stringWidth("aaaa") + 1, font.stringWidth("aaaa") + 1);
        assertTrue(lines.length > 1);
        assertEquals("aaaaaaaaaa", String.join("", lines));
        for (String line : lines) assertTrue(font.stringWidth(line) <= font.stringWidth("aaaa") + 1);
        // Both \n and \r\n break a line, and the \r leaves nothing behind.
        assertArrayEquals(new String[] {"bir", "ikki"}, TextWrapper.wrap("bir\nikki", font, 200, 200));
        assertArrayEquals(new String[] {"bir", "ikki"}, TextWrapper.wrap("bir\r\nikki", font, 200, 200));
    }
}
