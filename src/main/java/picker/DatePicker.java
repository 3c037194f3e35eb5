package picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.brisatix.rennevel.R;

import java.util.Calendar;
import java.util.Date;

/**
 * A bottom sheet with date wheels (year, month, day, hour, minute, second; setType picks the ones
 * shown) between a start and an end date. The sheet's own layout (setLayoutRes) is handed to its
 * listener, which wires its buttons; the wheels go into its "timepicker" container.
 * submitSelection hands the chosen date to the listener.
 */
public class DatePicker {

    /** Told of the chosen date and the sheet's view. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /** Wires the sheet's own layout. */
    public interface CustomListener {
        void customLayout(View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public final Builder builder;
    public final Dialog dialog;
    public final View root;
    public final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public DatePicker(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewGroup wheelRow;
        if (builder.layoutRes != 0) {
            root = LayoutInflater.from(context).inflate(builder.layoutRes, null, false);
            wheelRow = root.findViewById(R.id.timepicker);
            if (builder.customListener != null) {
                builder.customListener.customLayout(root);
            }
        } else {
            root = new LinearLayout(context);
            wheelRow = (ViewGroup) root;
        }
        root.setBackgroundColor(Color.WHITE);
        if (wheelRow instanceof LinearLayout) {
            ((LinearLayout) wheelRow).setOrientation(LinearLayout.HORIZONTAL);
            ((LinearLayout) wheelRow).setGravity(Gravity.CENTER);
        }
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(builder.cyclic);
            wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> setDate(getSelectedCalendar()));
            wheels[i] = wheel;
            if (wheelRow != null) {
                wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Shows the date on the wheels, kept within the range; each wheel's bounds follow the wheels before it. */
    public void setDate(Calendar date) {
        Calendar value = (Calendar) date.clone();
        if (builder.startDate != null && value.before(builder.startDate)) {
            value = (Calendar) builder.startDate.clone();
        }
        if (builder.endDate != null && value.after(builder.endDate)) {
            value = (Calendar) builder.endDate.clone();
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = value.getActualMinimum(field);
            int max = value.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = builder.startDate != null ? builder.startDate.get(field) : value.get(field) - 100;
                max = builder.endDate != null ? builder.endDate.get(field) : value.get(field) + 100;
            } else {
                if (atStart && builder.startDate != null) {
                    min = builder.startDate.get(field);
                }
                if (atEnd && builder.endDate != null) {
                    max = builder.endDate.get(field);
                }
            }
            int current = Math.max(min, Math.min(max, value.get(field)));
            value.set(field, current);
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(0);
            wheels[i].setMinValue(min);
            wheels[i].setMaxValue(max);
            wheels[i].setValue(current);
            atStart = atStart && builder.startDate != null && current == builder.startDate.get(field);
            atEnd = atEnd && builder.endDate != null && current == builder.endDate.get(field);
        }
    }

    public Calendar getSelectedCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(wheels[0].getValue(), wheels[1].getValue(), 1);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        calendar.set(Calendar.HOUR_OF_DAY, wheels[3].getValue());
        calendar.set(Calendar.MINUTE, wheels[4].getValue());
        calendar.set(Calendar.SECOND, wheels[5].getValue());
        return calendar;
    }

    /** Hands the chosen date to the listener. */
    public void submitSelection() {
        if (builder.listener != null) {
            builder.listener.onTimeSelect(getSelectedCalendar().getTime(), root);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder {
        public final Context context;
        public final OnTimeSelectListener listener;
        public boolean[] type = {true, true, true, false, false, false};
        public int layoutRes;
        public CustomListener customListener;
        public int textColorCenter;
        public int textColorOut;
        public int dividerColor;
        public int contentTextSize;
        public boolean labelCentered;
        public Calendar date;
        public Calendar startDate;
        public Calendar endDate;
        public boolean cyclic;
        public float lineSpacingMultiplier;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            this.textColorCenter = color;
            return this;
        }

        public Builder setTextColorOut(int color) {
            this.textColorOut = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        public Builder setLabelCentered(boolean labelCentered) {
            this.labelCentered = labelCentered;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangeDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public DatePicker build() {
            return new DatePicker(this);
        }
    }
}
