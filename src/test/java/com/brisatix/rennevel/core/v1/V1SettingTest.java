/*
 * Opens the printer settings and checks the print type row against UserDataCache: the row's right
 * text must be the print_types entry at the kept index, and picking the list's first row must
 * store 0 and show types[0].
 */
package com.brisatix.rennevel.core.v1;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserDataCache;
import com.brisatix.rennevel.ui.accountbook.TradeStart;
import com.brisatix.ui.widget.WTTView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import app.notify.SignedInStart;
import server.BackendServerRunner;

/**
 * The printer settings (/page/printer): the print type shown is the one kept; another type picked
 * from the list is kept and shown.
 */
@RunWith(BackendServerRunner.class)
public class V1SettingTest {

    @Test
    public void printTypePickedIsKept() throws Exception {
        V1SettingActivity printer = TradeStart.open(V1SettingActivity.class, "/page/printer");
        String[] types = printer.getResources().getStringArray(R.array.print_types);
        WTTView type = printer.findViewById(R.id.frag_setting_v1_print_type);
        // The kept type is used straight as an array index, so a stored value outside the array
        // throws here.
        assertEquals(types[UserDataCache.getV1PrintType()], type.widgetTtRight.getText().toString());

        type.performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_recycler_view);
        // The dialog's list gets no layout pass on its own, so it is measured and laid out at 1080
        // by 1920 to give findViewHolderForAdapterPosition(0) a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits 200 ms so the pick reaches both the cache and the row's text before they are read.
        SignedInStart.idleFor(200);
        assertEquals(0, UserDataCache.getV1PrintType());
        assertEquals(types[0], type.widgetTtRight.getText().toString());
    }
}
