package com.brisatix.rennevel.widget.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import viewholder.ViewHolderSpec;

/**
 * The app's list adapter on a shown list: an item added to its end is drawn as a new row.
 */
@RunWith(RobolectricTestRunner.class)
public class SUIAdapterTest {

    /** A row that shows its item's text. */
    public static class TextRow extends SUIViewHolder {
        public TextRow(View itemView, SUIAdapter<?> adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bindData(Object data) {
            ((TextView) itemView).setText(String.valueOf(data));
        }
    }

    /** A fixed-size list of the adapter's rows as the activity's content, once drawn. */
    public static RecyclerView show(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setHasFixedSize(true);
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return list;
    }

    @Test
    public void itemAddedToAShownListIsDrawnAsANewRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SparseArray<ViewHolderSpec> types = new SparseArray<>();
        types.put(SUIAdapter.ITEM_EMPTY_PERMISSION, new ViewHolderSpec(TextRow.class, android.R.layout.simple_list_item_1));
        SUIAdapter<String> adapter = new SUIAdapter<>(types);
        adapter.addItem("Noodles", false);
        adapter.addItem("Dumplings", false);
        RecyclerView list = show(activity, adapter);
        assertEquals(2, list.getChildCount());

        adapter.addItem("Buns", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(3, list.getChildCount());
        assertEquals("Buns", ((TextView) list.getChildAt(2)).getText().toString());
    }
}
