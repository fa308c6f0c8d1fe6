import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the program in MicroEmulator's headless host, once a test JVM, and presses its keys. */
final class Phone {
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, FIRE = -5, CLEAR = -8;
    static Main app;
    static Displayable firstScreen;

    static synchronized Main start() {
        if (app == null) {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Main"});
            app = (Main) MIDletBridge.getCurrentMIDlet();
            sync();
            firstScreen = display().getCurrent();
            waitFor(WelcomeScreen.class);
        }
        return app;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Waits until the events queued so far, and those they queue, have been handled. */
    static void sync() {
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            Display.getDisplay(app).callSerially(done::countDown);
            try {
                done.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The screen shown once no transition runs. */
    static Displayable current() {
        sync();
        long end = System.currentTimeMillis() + 5000;
        while (display().getCurrent() instanceof Transition && System.currentTimeMillis() < end) {
            sleep(20);
            sync();
        }
        return display().getCurrent();
    }

    /** Presses and releases each key on the screen shown; a transition they start may still run. */
    static void press(int... keys) {
        for (int i = 0; i < keys.length; i++) {
            current();
            display().keyPressed(keys[i]);
            display().keyReleased(keys[i]);
            sync();
        }
    }

    static void type(String digits) {
        for (int i = 0; i < digits.length(); i++) press(digits.charAt(i));
    }

    static <T> T waitFor(Class<T> type) {
        long end = System.currentTimeMillis() + 10000;
        while (!type.isInstance(current()) && System.currentTimeMillis() < end) sleep(50);
        if (!type.isInstance(current())) throw new AssertionError(type.getName() + " not shown, but " + current());
        return type.cast(current());
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
