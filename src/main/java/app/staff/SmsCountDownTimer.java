/*
 * Runs a 60-second countdown in one-second ticks on a text view. Each tick disables the view and
 * shows the seconds left. When the countdown finishes, the view is re-enabled with a translated
 * resend label and its normal colour. The timer does nothing until start() is called.
 */
package app.staff;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brisatix.ui.R;

import text.TextTranslator;

public class SmsCountDownTimer extends CountDownTimer {

    public final TextView textView;
    public final Context context;

    public SmsCountDownTimer(TextView textView,Context context){
        super(60 * 1000, 1000);
        this.textView = textView;
        this.context =context;
    }

    @Override
    public void onFinish() {
        this.textView.setEnabled(true);
        this.textView.setTextColor(ContextCompat.getColor(context, R.color.c66));
        // The label goes through TextTranslator, unlike the tick text, which is a plain number
        // with an "s" suffix.
        this.textView.setText(TextTranslator.getInstance()
                .getText("重发短信"));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        this.textView.setEnabled(false);
        this.textView.setTextColor(ContextCompat.getColor(context, R.color.ccc));
        // Integer division floors the value, so 59,400 ms remaining shows "59s".
        this.textView.setText(millisUntilFinished / 1000 + "s");
    }
}
