/*
 * Opens a Weex page and calls wsPopover.show in that page's instance scope, with one item, a font
 * size of 20 and the colour #FF0000. It then waits for the application's latest popup window and
 * for its list to bind a row, and checks that row's title, text colour and text size.
 */
package com.brisatix.app.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.app.model.BrisatixError;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.widget.weex.WeexRenneVelFragment;
import com.brisatix.weex.module.WeexWorkflowModuleTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.invoke.ModuleManager;
import app.notify.SignedInStart;
import callback.InvokeCallback;
import server.BackendServerRunner;

/**
 * The ws bridge's wsPopover (assets/brisatix_module) called for a Weex page opened through
 * /page/weexcontainer: the menu shows its items in the font size and colour that the page asks for.
 */
@RunWith(BackendServerRunner.class)
public class WsPopoverModuleTest {

    @Test
    public void itemsShowInThePagesFontSizeAndColour() throws Exception {
        WeexRenneVelFragment page = WeexWorkflowModuleTest.openPage();
        Map<String, Object> args = new HashMap<>();
        // The item list is a list of maps, each with a title, so one entry should yield exactly
        // one row.
        args.put("items", Collections.singletonList(Collections.singletonMap("title", "Export")));
        args.put("fontSize", 20);
        args.put("color", "#FF0000");
        // Both callbacks are empty because the test checks the shown popup, not the module's
        // answer.
        ModuleManager.invokeModuleWithCallback(page.getActivity(), page.getInstanceId(), "wsPopover", "show", args, new InvokeCallback() {
            @Override
            public void onResponse(Object result) {
            }

            @Override
            public void onError(BrisatixError error) {
            }
        });
        // The popup appears asynchronously, so the test waits until the application shadow records
        // one before reading it.
        SignedInStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.popup_list);
        // The popup's RecyclerView creates its rows in a later layout pass, so the test waits for
        // the single child instead of reading it at once.
        SignedInStart.await(() -> list.getChildCount() == 1);

        TextView name = list.getChildAt(0).findViewById(R.id.vm_module_name);
        assertTrue(popup.isShowing());
        assertEquals("Export", name.getText().toString());
        // "#FF0000" is opaque red, which equals Color.RED (0xFFFF0000).
        assertEquals(Color.RED, name.getCurrentTextColor());
        // The 20 is treated as sp, so the expected pixel size comes from applyDimension with the
        // display metrics; at a scaled density of 1 that is 20 px. The 0.01 delta absorbs float
        // rounding.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, name.getResources().getDisplayMetrics()), name.getTextSize(), 0.01f);
    }
}
