package com.brisatix.rennevel.router.component;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONArray;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The option picker of SuiPickerRouter, opened by scheme by the signed-in owner from the main
 * screen: the confirmed choice goes back to the caller; no options answer the router's error. The
 * province picker shows the regions of the app's region file (which the start loads): it opens on
 * the caller's district code, and the province, city and district turned to come back by name.
 */
@RunWith(BackendServerRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PickerSchemeTest {
    /** Paho's MqttService, bound as Android binds it for the home screen's IM, and kept while bound. */
    private MqttService mqtt;

    private static void open(MainActivity main, JSONArray options, List<Object> answers) {
        Map<String, Object> params = new HashMap<>();
        params.put("title", "Pay with");
        params.put("currentIndex", 2);
        params.put("options", options);
        SchemeCall.navigate(main, SuiPickerRouter.PICKER_URL, params, answers);
    }

    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** A finger turns the wheel to the value: the wheel reports the change to its listener. */
    private static void turn(NumberPicker wheel, int value) throws ReflectiveOperationException {
        int old = wheel.getValue();
        wheel.setValue(value);
        Field listener = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        listener.setAccessible(true);
        if (listener.get(wheel) != null) {
            ((NumberPicker.OnValueChangeListener) listener.get(wheel)).onValueChange(wheel, old, value);
        }
    }

    private static String shown(NumberPicker wheel) {
        return wheel.getDisplayedValues()[wheel.getValue()];
    }

    /** The province picker on the caller's district code: the region turned to comes back by name. */
    private static void pickRegion(MainActivity main, List<Object> answers) throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("title", "Store address");
        params.put("code", "310104");
        SchemeCall.navigate(main, SuiPickerRouter.PROVINCE_PICKER_URL, params, answers);
        SignedInStart.idleFor(100);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(Arrays.asList("上海市", "上海市", "徐汇区"),
                Arrays.asList(shown(wheels.get(0)), shown(wheels.get(1)), shown(wheels.get(2))));

        turn(wheels.get(0), 2);
        assertEquals(Arrays.asList("杭州市", "宁波市"), Arrays.asList(wheels.get(1).getDisplayedValues()));
        turn(wheels.get(1), 1);
        assertEquals(Arrays.asList("海曙区", "江北区", "鄞州区"), Arrays.asList(wheels.get(2).getDisplayedValues()));
        turn(wheels.get(2), 2);
        picker.findViewById(R.id.btnSubmit).performClick();
        SignedInStart.await(() -> !answers.isEmpty());
        Map<String, Object> picked = new HashMap<>();
        picked.put("province", "浙江省");
        picked.put("city", "宁波市");
        picked.put("district", "鄞州区");
        picked.put("code", "330212");
        assertEquals(picked, answers.remove(0));
    }

    @Test
    public void chosenOptionAndRegionGoBackAndNoOptionsIsAnError() throws Exception {
        mqtt = SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        List<Object> answers = new ArrayList<>();

        JSONArray options = new JSONArray();
        options.add("Alipay");
        options.add("WeChat");
        options.add("Card");
        open(main, options, answers);
        SignedInStart.idleFor(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        SignedInStart.await(() -> !answers.isEmpty());
        Map<String, Object> chosen = new HashMap<>();
        chosen.put("index", 2);
        chosen.put("value", "Card");
        assertEquals(chosen, answers.remove(0));
        pickRegion(main, answers);

        open(main, new JSONArray(), answers);
        SignedInStart.await(() -> !answers.isEmpty());
        assertEquals("options为空", answers.get(0));
    }
}
