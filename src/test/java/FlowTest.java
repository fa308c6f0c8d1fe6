/*
 * Drives the questionnaire by key presses on one shared emulated program, checking screen order,
 * stored answers, input limits and the computed date. Before each test, the answers are reset to
 * those of a new UserData and the welcome screen is shown, so no test sees another's answers.
 * dateFor skips the keys and builds the result screen straight from answers it sets.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class FlowTest {
    /**
     * Phone.start launches the emulator once per JVM, so every instance gets the same app.
     */
    private final Main app = Phone.start();

    @Before
    public void showWelcomeWithNoAnswers() throws IllegalAccessException {
        UserData fresh = new UserData();
        // Copies each public field of a new UserData over the app's own object, since app.userData
        // itself stays the same object.
        for (Field field : UserData.class.getFields()) field.set(app.userData, field.get(fresh));
        app.showWelcome(false);
        Phone.waitFor(WelcomeScreen.class);
    }

    private static String text(FormScreen screen, int index) {
        // With no label, text holds exactly the shown text.
        return ((TextItem) screen.items.get(index)).text;
    }

    /** Answers from Welcome up to the last question, 9/9, by keys: born 15.6.1990, a woman, 175 cm. */
    private void answerUpToVegetarian() {
        // Focus starts on the first welcome option, so FIRE starts the questions.
        Phone.press(Phone.FIRE);
        Phone.waitFor(ProfileScreen.class);
        // DOWN moves from the day box to the month box.
        Phone.type("15");
        Phone.press(Phone.DOWN);
        Phone.type("6");
        // LEFT_SOFT takes the screen's OK command to go on.
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor(BirthYearScreen.class);
        Phone.type("1990");
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor(ActivityScreen.class);
        // The question text is item 0, so DOWN then FIRE picks the second option and stores 2.
        Phone.press(Phone.DOWN, Phone.FIRE);
        Phone.waitFor(HeightScreen.class);
        Phone.type("175");
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor(GenderScreen.class);
        Phone.press(Phone.DOWN, Phone.LEFT_SOFT);
        Phone.waitFor(WeightScreen.class);
        Phone.press(Phone.FIRE);
        Phone.waitFor(SmokingScreen.class);
        // Two DOWNs reach the third option, which stores 3.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.FIRE);
        Phone.waitFor(AlcoholScreen.class);
        Phone.press(Phone.FIRE);
        Phone.waitFor(MedicalScreen.class);
        Phone.press(Phone.FIRE);
        Phone.waitFor(VegetarianScreen.class);
    }

    @Test
    public void questionsLeadToTheComputedDateAndBackToWelcome() {
        answerUpToVegetarian();
        // FIRE on the first vegetarian option leads to the result screen.
        Phone.press(Phone.FIRE);
        Phone.waitFor(ResultScreen.class);
        Phone.press(Phone.LEFT_SOFT);
        DeathDateScreen result = Phone.waitFor(DeathDateScreen.class);
        // A heading and the date; a date already past adds a third item.
        assertEquals(2, result.items.size());
        assertEquals("Oxirat kuningiz:", text(result, 0));
        // the birth date carries the time of day it is now, so the day can be the next one
        assertTrue(Arrays.asList("28.2.2077", "1.3.2077").contains(text(result, 1)));
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor(WelcomeScreen.class);
    }

    @Test
    public void backGoesOneStepAndKeepsTheAnswer() {
        answerUpToVegetarian();
        // The earlier screens in reverse order, each reached by one back step.
        Class[] steps = {MedicalScreen.class, AlcoholScreen.class, SmokingScreen.class, WeightScreen.class,
                GenderScreen.class, HeightScreen.class, ActivityScreen.class, BirthYearScreen.class};
        // The focus each screen had when answered: option screens count the question text as 0,
        // and input screens have their box at 1.
        int[] selected = {1, 1, 3, 1, 2, 1, 2, 1};
        for (int i = 0; i < steps.length; i++) {
            Phone.press(Phone.RIGHT_SOFT);
            // Read right after the press, while the reverse slide is still current.
            assertEquals(ReverseSlideTransition.class, Phone.display().getCurrent().getClass());
            FormScreen screen = (FormScreen) Phone.waitFor(steps[i]);
            assertEquals(selected[i], screen.selectedIndex());
        }
        // Item 1 of the year screen holds the year typed earlier.
        assertEquals("1990", text((FormScreen) Phone.current(), 1));
        // on the year, the right soft key first clears the year (O'chirish), then goes back
        Phone.press(Phone.RIGHT_SOFT, Phone.RIGHT_SOFT);
        ProfileScreen profile = Phone.waitFor(ProfileScreen.class);
        // The day box is item 1 and the month box item 3, both keeping their answers.
        assertEquals("15", text(profile, 1));
        assertEquals("6", text(profile, 3));
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor(WelcomeScreen.class);
    }

    @Test
    public void birthYearTakes1890To2020() {
        app.showBirthYear(false);
        Phone.waitFor(BirthYearScreen.class);
        // These years lie just outside the accepted range on each side; OK must leave the year
        // screen showing, and RIGHT_SOFT then clears the typed year.
        String[] refused = {"1889", "2021"};
        for (int i = 0; i < refused.length; i++) {
            Phone.type(refused[i]);
            Phone.press(Phone.LEFT_SOFT);
            assertTrue(Phone.current() instanceof BirthYearScreen);
            Phone.press(Phone.RIGHT_SOFT);
        }
        String[] taken = {"1890", "2020"};
        // Both ends of the range are stored as typed.
        for (int i = 0; i < taken.length; i++) {
            Phone.type(taken[i]);
            Phone.press(Phone.LEFT_SOFT);
            Phone.waitFor(ActivityScreen.class);
            assertEquals(Integer.parseInt(taken[i]), app.userData.year);
            // Going back to the year screen restores the year, so RIGHT_SOFT clears it before the
            // next one is typed.
            app.showBirthYear(false);
            Phone.waitFor(BirthYearScreen.class);
            Phone.press(Phone.RIGHT_SOFT);
        }
    }

    @Test
    public void profileTakesOnlyADayThatTheMonthHas() {
        app.showProfile(false);
        Phone.waitFor(ProfileScreen.class);
        // 31 in month 2 is refused.
        Phone.type("31");
        Phone.press(Phone.DOWN);
        Phone.type("2");
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(Phone.current() instanceof ProfileScreen);
        // CLEAR empties the month box, and month 13 is refused as well.
        Phone.press(Phone.CLEAR);
        Phone.type("13");
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(Phone.current() instanceof ProfileScreen);
        // Two CLEARs empty the 13 and a 2 is typed; UP returns to the day box, whose 31 is cleared
        // for 29.
        Phone.press(Phone.CLEAR, Phone.CLEAR);
        Phone.type("2");
        Phone.press(Phone.UP, Phone.CLEAR, Phone.CLEAR);
        Phone.type("29");
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor(BirthYearScreen.class);
        // 29.2 is taken before any year is known.
        assertEquals(29, app.userData.day);
        assertEquals(2, app.userData.month);
    }

    @Test
    public void aboutOpensFromWelcomeAndBackReturns() {
        Phone.press(Phone.DOWN, Phone.LEFT_SOFT);
        Phone.waitFor(AboutScreen.class);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor(WelcomeScreen.class);
    }

    /**
     * answers are, in order, activity, height, gender, weight, smoking, alcohol, medical and
     * vegetarian; the date is built when the screen is constructed, without showing it.
     */
    private DeathDateScreen dateFor(int day, int month, int year, int... answers) {
        UserData data = app.userData;
        data.day = day;
        data.month = month;
        data.year = year;
        data.activity = answers[0];
        data.height = answers[1];
        data.gender = answers[2];
        data.weight = answers[3];
        data.smoking = answers[4];
        data.alcohol = answers[5];
        data.medical = answers[6];
        data.vegetarian = answers[7];
        return new DeathDateScreen(app, false);
    }

    @Test
    public void dateFollowsTheAnswersAndAPastOneSaysSo() {
        // These are the same answers as in the keyed flow, so the result is the same date.
        DeathDateScreen future = dateFor(15, 6, 1990, 2, 175, 2, 1, 3, 1, 1, 1);
        assertEquals(2, future.items.size());
        assertTrue(Arrays.asList("28.2.2077", "1.3.2077").contains(text(future, 1)));

        // These answers give a date already past: three items, with a notice first and the date
        // last.
        DeathDateScreen past = dateFor(29, 2, 1960, 3, 180, 1, 3, 5, 4, 2, 2);
        assertEquals(3, past.items.size());
        assertEquals("Kuningiz allaqon bitgan.", text(past, 0));
        assertTrue(Arrays.asList("22.2.2013", "23.2.2013").contains(text(past, 2)));
    }
}
