/*
 * Moves focus to the third welcome option, fires it, then polls for up to about five seconds until
 * MicroEmulator no longer has a context for the MIDlet.
 */
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitEndsTheProgram() {
        Main app = Phone.start();
        Phone.press(Phone.DOWN, Phone.DOWN);
        DisplayAccess display = Phone.display();
        display.keyPressed(Phone.FIRE);
        display.keyReleased(Phone.FIRE);
        for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(app) != null; i++) Phone.sleep(50);
        assertNull(MIDletBridge.getMIDletContext(app));
    }
}
