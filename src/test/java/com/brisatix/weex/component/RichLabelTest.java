/*
 * Builds the richLabel component from the class that the Weex engine has registered for it, on a
 * page opened by WeexWorkflowModuleTest.openPage, and reads back the Spanned that its TextView
 * shows. The label helper is called once per case with its own ref, so the coloured case and the
 * non-JSON case never share a component.
 */
package com.brisatix.weex.component;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.brisatix.weex.module.WeexWorkflowModuleTest;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.LinkedHashMap;
import java.util.Map;

import server.BackendServerRunner;

/**
 * The text component "richLabel" (assets/weex_plugin) on a Weex page opened through
 * /page/weexcontainer: each richData run colours its characters, both ends included; richData that
 * is not JSON leaves the text plain.
 */
@RunWith(BackendServerRunner.class)
public class RichLabelTest {

    @Test
    public void richDataColoursItsRunsAndBadDataLeavesThePlainText() throws Exception {
        WXSDKInstance instance = WeexWorkflowModuleTest.openPage().getWeexInstance();
        // Indexes count from zero in "Paid 12.50, refund 3.00": 5 to 9 covers "12.50" and 19 to 22
        // covers "3.00"; with both ends included, each span ends one past its end index.
        Spanned shown = label(instance, "l1", "[{\"start\":5,\"end\":9,\"color\":\"#FF0000\"},{\"start\":19,\"end\":22,\"color\":\"#00AA00\"}]");
        assertEquals("Paid 12.50, refund 3.00", shown.toString());
        ForegroundColorSpan[] runs = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(2, runs.length);
        for (ForegroundColorSpan run : runs) {
            String text = shown.subSequence(shown.getSpanStart(run), shown.getSpanEnd(run)).toString();
            // The test does not rely on the order in which getSpans returns the runs, so each
            // run's expected colour is picked from the text it covers.
            assertEquals(text.equals("12.50") ? Color.RED : Color.parseColor("#00AA00"), run.getForegroundColor());
            assertEquals(text.equals("12.50") ? "12.50" : "3.00", text);
        }

        Spanned plain = label(instance, "l2", "12.50 in red");
        assertEquals("Paid 12.50, refund 3.00", plain.toString());
        assertEquals(0, plain.getSpans(0, plain.length(), ForegroundColorSpan.class).length);
    }

    /**
     * createView runs before updateAttrs so the host TextView exists when the attributes are
     * applied; the component has no parent container.
     */
    private static Spanned label(WXSDKInstance instance, String ref, String richData) throws Exception {
        WXComponent<?> label = WXSDKEngine.getComponentClass("richLabel")
                .getConstructor(WXSDKInstance.class, WXVContainer.class, BasicComponentData.class)
                .newInstance(instance, null, new BasicComponentData(ref, "richLabel", null));
        label.createView();
        // A LinkedHashMap hands the attributes over with text before richData.
        Map<String, Object> attrs = new LinkedHashMap<>();
        attrs.put("text", "Paid 12.50, refund 3.00");
        attrs.put("richData", richData);
        label.updateAttrs(attrs);
        return (Spanned) ((TextView) label.getHostView()).getText();
    }
}
