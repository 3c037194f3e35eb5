/*
 * Opens the date-picker scheme from the main screen twice, each time with a yyyy-MM-dd pattern, a
 * start date in epoch seconds and custom right and title buttons, and then works the dialog that
 * shows. The first time, the day wheel is set to 20 and the right button confirms; the second
 * time, the title button is tapped. open builds the params and returns the newest dialog once it
 * shows. collectWheels walks the dialog's view tree depth-first and gathers its NumberPicker
 * wheels in layout order. Both answers land in one list, and the first is removed so the second
 * check reads index 0.
 */
package com.brisatix.rennevel.router.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The date picker of DatePickerComponent, opened by scheme by the signed-in owner from the main
 * screen: the day turned on its wheel and confirmed goes back to the caller in seconds, the
 * caller's title button answers its value.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DatePickerSchemeTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    @Test
    public void turnedDayGoesBackAndTheTitleButtonAnswersItsValue() throws InterruptedException {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        List<Object> answers = new ArrayList<>();
        // clear() zeroes every field, including the time of day, so the date is midnight in the
        // default time zone.
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2026, Calendar.DECEMBER, 16);

        Dialog picker = open(main, day, answers);
        // The right button's text comes from the rightBtn title param.
        assertEquals("Done", ((TextView) picker.findViewById(R.id.tv_finish)).getText().toString());
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        assertEquals(3, wheels.size());  // yyyy-MM-dd: year, month, day
        // The third wheel is the day.
        wheels.get(2).setValue(20);
        picker.findViewById(R.id.tv_finish).performClick();
        SignedInStart.await(() -> !answers.isEmpty());
        // Moving the same calendar to day 20 gives midnight of that day, whose millis divided by
        // 1000 is the expected answer.
        day.set(Calendar.DAY_OF_MONTH, 20);
        // The expected value is a boxed Long, so an Integer answer of the same number would fail.
        assertEquals(day.getTimeInMillis() / 1000, answers.remove(0));
        // Confirming also dismisses the dialog.
        assertFalse(picker.isShowing());

        picker = open(main, day, answers);
        picker.findViewById(R.id.tv_title).performClick();
        SignedInStart.await(() -> !answers.isEmpty());
        // The title button answers its value field, not its shown text.
        assertEquals("today", answers.get(0));
    }

    private static Dialog open(MainActivity main, Calendar date, List<Object> answers) throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("pattern", "yyyy-MM-dd");
        params.put("date", date.getTimeInMillis() / 1000);
        params.put("rightBtn", map("title", "Done"));
        Map<String, String> title = map("text", "Today");
        title.put("value", "today");
        params.put("titleBtn", title);
        SchemeCall.navigate(main, DatePickerComponent.datePickerScheme, params, answers);
        // The isShowing check skips the dismissed first dialog until the new one is up.
        SignedInStart.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static Map<String, String> map(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Recurses into every ViewGroup child but not into a NumberPicker's own children.
     */
    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}
