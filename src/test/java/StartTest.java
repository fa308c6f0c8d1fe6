/*
 * Checks that the splash was the first screen shown and that the welcome menu follows it.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void showsTheSplashThenTheWelcomeMenu() {
        Phone.start();
        assertTrue(Phone.firstScreen instanceof SplashCanvas);
        assertTrue(Phone.current() instanceof WelcomeScreen);
    }
}
