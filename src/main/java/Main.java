/*
 * MIDlet entry point that owns the Display, the splash controller and the single UserData that
 * every screen shares. startApp publishes the display and the midlet to Resources, then starts the
 * splash. Every show method builds a fresh screen and passes it to Resources.show, so answers
 * survive navigation only through userData.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet {

	private final Display       display		= Display.getDisplay(this);
    private final SplashController navigator = new SplashController(this);
    public final UserData userData = new UserData();

    public Main() {
		super();
	}

	protected void startApp() {
		Resources.display = display;
		Resources.midlet = this;

        // Built before the splash starts and handed to the splash controller as the screen to
        // return to.
        Displayable r = new WelcomeScreen(this, false);

        navigator.start(r);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
	
	public void showWelcome(boolean animated) {
		Resources.show(display, new WelcomeScreen(this, animated));
	}

	public void showAbout(boolean animated) {
		Resources.show(display, new AboutScreen(this, animated));
	}

	public void showBirthYear(boolean animated) {
		Resources.show(display, new BirthYearScreen(this, animated));
	}

	public void showProfile(boolean animated) {
		Resources.show(display, new ProfileScreen(this, animated));
	}

    public void showActivity(boolean animated) {
		Resources.show(display, new ActivityScreen(this, animated));
    }

    public void showHeight(boolean animated) {
		Resources.show(display, new HeightScreen(this, animated));
    }

	public void showGender(boolean animated) {
		Resources.show(display, new GenderScreen(this, animated));
	}

    public void showWeight(boolean animated) {
		Resources.show(display, new WeightScreen(this, animated));
    }

	public void showSmoking(boolean animated) {
		Resources.show(display, new SmokingScreen(this, animated));
	}

    public void showAlcohol(boolean animated) {
		Resources.show(display, new AlcoholScreen(this, animated));
    }

	public void showMedical(boolean animated) {
		Resources.show(display, new MedicalScreen(this, animated));
	}

    public void showVegetarian(boolean animated) {
		Resources.show(display, new VegetarianScreen(this, animated));
    }

    /**
     * showFinish shows ResultScreen, and that screen's next command calls showResult, which shows
     * DeathDateScreen.
     */
    public void showFinish(boolean animated) {
		Resources.show(display, new ResultScreen(this, animated));
    }

	public void showResult(boolean animated) {
		Resources.show(display, new DeathDateScreen(this, animated));
	}
}
