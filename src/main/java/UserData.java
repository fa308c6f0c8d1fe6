/*
 * Mutable questionnaire answers shared through Main.userData; screens read and write these public
 * fields directly. Each offset table holds one long per position, and each table starts with 0.
 */
import java.util.Calendar;
import java.util.Date;

public class UserData {
    public int activity;
    public int year;
    public int month;
    public int day;
    public int smoking;
    public int height;
    public int weight;
    public int alcohol;
    public int sleep;
    public int gender;
    public int medical;
    public int vegetarian;
    public long[] genderOffsets = {
            0L,
            2394230400000L,
            2576016000000L,
    };
    public long[] weightOffsets = {
            0L,
            48334878273L,
            0L,
            -48334878273L,
    };
    public long[] smokingOffsets = {
            0L,
            119836800000L,
            97761600000L,
            44150400000L,
            -176601600000L,
            -350049600000L,
    };
    public long[] alcoholOffsets = {
            0L,
            -6307200000L,
            31536000000L,
            15768000000L,
            -59918400000L,
    };
    public long[] medicalOffsets = {
            0L,
            88300800000L,
            -122990400000L,
    };
    public long[] vegetarianOffsets = {
            0L,
            116683200000L,
            -9460800000L,
    };

    /**
     * month is 1-based here. The time of day stays the current one from getInstance, and a lenient
     * Calendar rolls an overflowing day into the next month.
     */
    public Date toDate() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month-1);
        cal.set(Calendar.DAY_OF_MONTH, day);

        return cal.getTime();
    }

    /**
     * Months outside 1 to 12 give 0, and February always gives 29: daysInMonth(2) is 29, while
     * daysInMonth(13) is 0.
     */
    public int daysInMonth(int i) {
        if      (i > 12) return 0;
        else if (i < 1)  return 0;
        else return new int [] { 0, 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 } [i];
    }
}
