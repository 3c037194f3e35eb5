/*
 * Builds the sqb-richLabel component from the class that the Weex engine registers, on a page
 * opened by WeexWorkflowModuleTest.openPage, and gives it a line height, one text and the three
 * rules that rules and rule build. It then checks the Spanned that its TextView shows. The text is
 * written so that every rule finds matches: two #word# runs, two bracketed icon names of which
 * only one has a drawable, and the word terms.
 */
package com.brisatix.weex.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.brisatix.weex.module.WeexWorkflowModuleTest;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServerRunner;
import android.text.style.ImageSpan;

/**
 * The rich text component "sqb-richLabel" (assets/weex_plugin) on a Weex page opened through
 * /page/weexcontainer: a text rule colours its runs, a link rule appends its replace text, an icon
 * rule shows the named drawable, and an icon whose name has no drawable is left out.
 */
@RunWith(BackendServerRunner.class)
public class WSRichTextTest {

    @Test
    public void rulesMakeClickableRunsAndIconsAndAnUnknownIconIsLeftOut() throws Exception {
        WXSDKInstance instance = WeexWorkflowModuleTest.openPage().getWeexInstance();
        WXComponent<?> label = WXSDKEngine.getComponentClass("sqb-richLabel")
                .getConstructor(WXSDKInstance.class, WXVContainer.class, BasicComponentData.class)
                .newInstance(instance, null, new BasicComponentData("r1", "sqb-richLabel", null));
        label.createView();
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("lineHeight", 40);
        // "[ic_back_top]" starts at index 12, right after "Order 12.50 ".
        attrs.put("text", "Order 12.50 [ic_back_top] [no_such_icon] #pay# #refund# terms");
        attrs.put("rules", rules());
        label.updateAttrs(attrs);

        TextView view = (TextView) label.getHostView();
        Spanned shown = (Spanned) view.getText();
        // The matched text stays in the string; the only addition is the link rule's replace text
        // ">>" at the end.
        assertEquals("Order 12.50 [ic_back_top] [no_such_icon] #pay# #refund# terms>>", shown.toString());
        // Three ClickableSpans are expected among the two #word# matches, the terms match and the
        // one shown icon.
        assertEquals(3, shown.getSpans(0, shown.length(), ClickableSpan.class).length);
        // the known icon is one span; the link hides its matched text under one more
        List<Integer> starts = new ArrayList<>();
        for (ImageSpan icon : shown.getSpans(0, shown.length(), ImageSpan.class)) {
            starts.add(shown.getSpanStart(icon));
        }
        String text = shown.toString();
        // "[no_such_icon]" matches the image regex too but gets no ImageSpan, so only two starts
        // are found.
        assertEquals(2, starts.size());
        // indexOf gives the first occurrence, which is the only one for both strings here.
        assertTrue(starts.contains(text.indexOf("[ic_back_top]")));
        assertTrue(starts.contains(text.indexOf("terms")));
    }

    private static List<Map<String, Object>> rules() {
        List<Map<String, Object>> rules = new ArrayList<>();
        rules.add(rule("text", "#[a-z]+#", "#FF0000"));
        Map<String, Object> link = rule("link", "terms", "#0000FF");
        link.put("replace", ">>");
        rules.add(link);
        // The regex takes lower-case letters and underscores between square brackets, so both icon
        // names match; the width and height ratios are both 1.
        Map<String, Object> icon = rule("image", "\\[[a-z_]+\\]", "#000000");
        icon.put("wRatio", 1);
        icon.put("hRatio", 1);
        rules.add(icon);
        return rules;
    }

    private static Map<String, Object> rule(String type, String regex, String color) {
        Map<String, Object> rule = new HashMap<>();
        rule.put("type", type);
        rule.put("regex", regex);
        rule.put("color", color);
        // Each rule gets its own link address, which ends in the rule's type.
        rule.put("link", "https://localhost/" + type);
        return rule;
    }
}
