package com.brisatix.rennevel.ui.setting.sound.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.ui.main.MainActivity;
import com.weltanix.ui.widget.SUISearchLayout;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.notify.SignedInStart;
import router.Router;
import server.BackendServerRunner;

/**
 * The stores to broadcast for (/app/page/setting/sound/profile/store-list): the owner's two stores
 * are listed; a search that no store name matches shows the search's empty state; the clear mark
 * empties the field.
 */
@RunWith(BackendServerRunner.class)
public class StoreSearchTest {

    @Test
    public void searchWithNoMatchShowsTheEmptyState() throws Exception {
        // Paho's service, bound as Android would for the IM client of the main screen
        SignedInStart.bind(MqttService.class);
        MainActivity main = SignedInStart.openMain();
        Router.getInstance().build("/app/page/setting/sound/profile/store-list").navigation(main);
        SignedInStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StoreSearchActivity activity = Robolectric.buildActivity(StoreSearchActivity.class, intent).setup().get();
        RecyclerView stores = activity.findViewById(R.id.rv_store);
        SignedInStart.await(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, stores.getVisibility());
        // the screen as shown: the rows are drawn in the pull-to-refresh layout under the search bar
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        assertSame(activity.findViewById(R.id.refresh_layout), stores.getParent());
        assertTrue(stores.getHeight() > 0 && stores.getChildAt(0).isShown());

        SUISearchLayout search = activity.findViewById(R.id.search);
        EditText input = search.getEditText();
        input.setText("no such store");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = activity.findViewById(R.id.rl_info_empty);
        SignedInStart.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, stores.getVisibility());
        assertEquals(activity.getString(R.string.setting_sound_storesearch_empty),
                ((TextView) activity.findViewById(R.id.tv_info_empty)).getText().toString());
        // the field's clear mark shows with the words, and a tap empties the field
        SignedInStart.tap(search.clearIcon);
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, search.clearIcon.getVisibility());
    }
}
