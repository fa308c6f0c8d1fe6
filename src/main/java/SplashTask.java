import java.util.Timer;
import java.util.TimerTask;

/** Fires when the splash has shown long enough: stops the timer and shows the return screen. */
public class SplashTask extends TimerTask {
    private final SplashController controller;

    public SplashTask(SplashController controller) {
        this.controller = controller;
    }

    public void run() {
        Timer timer = SplashController.getTimer(controller);
        if (timer != null) timer.cancel();
        SplashController.setTimer(controller, null);
        Resources.show(controller.display, controller.returnScreen);
    }
}
