package picker;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import com.brisatix.ui.dialog.picker.WDateRangeLimiter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

/** Material date and time pickers shown over the given screen. */
public class PickerDialogs {

    public static FragmentActivity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalArgumentException("a picker needs a FragmentActivity");
    }

    /** A date picker starting at the calendar's date and kept within the limiter's range. */
    public static DatePickerDialog showDatePicker(Context context, Calendar calendar, WDateRangeLimiter limiter,
                                                  DatePickerDialog.OnDateSetListener listener) {
        Calendar start = calendar != null ? calendar : Calendar.getInstance();
        DatePickerDialog dialog = DatePickerDialog.newInstance(listener, start);
        if (limiter != null) {
            dialog.setDateRangeLimiter(limiter);
        }
        dialog.show(activityOf(context).getSupportFragmentManager(), "DatePickerDialog");
        return dialog;
    }

    /** A 24-hour time picker starting at the current time. */
    public static TimePickerDialog showTimePicker(Context context, TimePickerDialog.OnTimeSetListener listener) {
        Calendar now = Calendar.getInstance();
        TimePickerDialog dialog = TimePickerDialog.newInstance(listener, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
        dialog.show(activityOf(context).getSupportFragmentManager(), "TimePickerDialog");
        return dialog;
    }
}
