/*
 * Date with a day.month.year formatter that uses the default Calendar; no field is zero-padded.
 */
import java.util.Calendar;
import java.util.Date;

public class FormattedDate extends Date {
    public FormattedDate(long time) {
        this.setTime(time);
    }

    public String formatDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this);

        int i = calendar.get(Calendar.DAY_OF_MONTH);
        StringBuffer result = new StringBuffer(String.valueOf(i)).append(".");
        // Calendar months count from 0, hence the plus one: a month index of 2 prints as 3.
        i = calendar.get(Calendar.MONTH);
        result.append(String.valueOf(i+1)).append(".");
        i = calendar.get(Calendar.YEAR);
        result.append(String.valueOf(i));

        return result.toString();
    }
}
