/*
 * Shows a splash canvas and schedules a SplashTask on a new Timer to run after 5000 ms. start
 * records whatever is currently on the display, along with the screen to return to, which falls
 * back to that previous displayable when none is given. The static accessors let other classes
 * read or replace the timer.
 */
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class SplashController {
    final int timeoutMs = 5000;
    protected MIDlet midlet;
    protected Display display;
    protected Displayable previousScreen; // keep track of the previous screen
	protected Displayable returnScreen;  // the screen that will be shown after the splash screen
    protected SplashCanvas splashCanvas;
    private Timer timer = null;
 
    public SplashController(MIDlet midlet) {
        this.midlet = midlet;
    }
    
    public void start(Displayable returnScreen) {
        display = Display.getDisplay(midlet);
        previousScreen = display.getCurrent();

        if (returnScreen != null)
            this.returnScreen = returnScreen;
        else
            this.returnScreen = previousScreen;

        splashCanvas = new SplashCanvas(this, this);
        Resources.show(display, splashCanvas);
        
        scheduleSplashTimeout();
    }

    protected void scheduleSplashTimeout() {
        SplashTask splashTimeOutTask = new SplashTask(this);

        // Each call creates a new Timer and replaces the stored reference.
        timer = new Timer();
        timer.schedule(splashTimeOutTask, timeoutMs);
    }

    // timer access for the splash task
    static Timer getTimer(SplashController controller) {
        return controller.timer;
    }

    static Timer setTimer(SplashController controller, Timer timer) {
        controller.timer = timer;
        return timer;
    }
}
