package com.brisatix.weex.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.brisatix.rennevel.widget.weex.WeexRenneVelFragment;
import com.brisatix.weex.model.WeexResponse;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The page's wsNavibar module (assets/weex_plugin) called as a Weex page calls it: the page opened
 * through /page/weexcontainer, its instance's module hands the call to the navibar adapter that
 * the start registered, which sets the page's title bar and its right buttons; an empty title is
 * dropped by the module.
 */
@RunWith(BackendServerRunner.class)
public class WeexNavibarModuleTest {

    @Test
    public void navibarTitleAndRightButtonsShowOnThePageAndATapAnswersThePage() throws InterruptedException {
        WeexRenneVelFragment fragment = WeexWorkflowModuleTest.openPage();
        WeexNavibarModule navibar = (WeexNavibarModule) fragment.getWeexInstance().getModule("wsNavibar");
        navibar.applyNavibarTitle("Orders today");
        navibar.applyNavibarTitle("  ");
        // the title shows on the page's toolbar; the empty one left it as it was
        View bar = fragment.getActivity().getWindow().getDecorView();
        assertTrue(texts(bar).contains("Orders today"));

        // two right buttons show, and a tap on the second answers the page's callback with its index
        List<Map<String, Object>> items = new ArrayList<>();
        for (String title : new String[]{"Export", "Filter"}) {
            Map<String, Object> item = new HashMap<>();
            item.put("title", title);
            items.add(item);
        }
        Map<String, Object> buttons = new HashMap<>();
        buttons.put("items", items);
        Recorder tapped = new Recorder();
        navibar.applyNavibarRightBtn(buttons, tapped);
        assertTrue(texts(bar).containsAll(Arrays.asList("Export", "Filter")));
        shown(bar, "Filter").performClick();
        SignedInStart.idleFor(200);
        assertEquals(1, ((Map<?, ?>) ((WeexResponse) tapped.values.get(0)).getData()).get("index"));
    }

    private static View shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }


    private static class Recorder implements JSCallback {
        final List<Object> values = new ArrayList<>();

        @Override
        public void invoke(Object data) {
            values.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            values.add(data);
        }
    }
}
