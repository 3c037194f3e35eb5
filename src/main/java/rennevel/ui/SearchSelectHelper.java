package rennevel.ui;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import app.resource.ScreenUtils;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.widget.adapter.ItemSelectAdapter;
import com.brisatix.ui.widget.BrisatixToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up a toolbar search over a full item list and shows the matching subset in an
 * ItemSelectAdapter. The constructor wires the toolbar search icon, the back button, and the
 * search view's query and show events, all into applyQuery, which shows the full list when the
 * query is empty and the filtered list otherwise. setItems must be called before any query, append
 * or filter, since those read items. Subclasses decide matching through matches.
 */
public abstract class SearchSelectHelper<T> {
    public final MaterialSearchView searchView;
    public ItemSelectAdapter<T> adapter;
    /**
     * The full unfiltered list that every query filters; it stays null until setItems.
     */
    public List<T> items;

    public SearchSelectHelper(final MaterialSearchView searchView, ItemSelectAdapter<T> adapter, BrisatixToolbar toolbar, String from, final BaseRenneVelFragment fragment) {
        this.searchView = searchView;
        this.adapter = adapter;

        toolbar.setNavigationDrawableResource(R.mipmap.search_close);
        fragment.setHasOptionsMenu(true);
        toolbar.setRightIcon1(com.brisatix.app.R.mipmap.ic_search).setRightIcon1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.showSearch();
            }
        });
        toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the host activity and plays a stay and slide-down transition
                // instead of the default one.
                fragment.getActivity().finish();
                fragment.getActivity().overridePendingTransition(R.anim.stay, R.anim.slide_down);
            }
        });
        adapter.setKey(from);
        searchView.setVoiceSearch(false);
        searchView.setHint("请输入搜索内容");
        // Both submit and text change filter the same way; submit returns true to mark the event
        // as handled and change returns false.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                applyQuery(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                applyQuery(newText);
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                // Opening the search view resets the display to the full list.
                applyQuery("");
            }

            @Override
            public void onSearchViewClosed() {

            }
        });
        applyStatusBarPadding();
    }

    public void appendItems(List<T> items) {
        // A null or empty list changes nothing; otherwise items are added to the full list in
        // place and the adapter is refreshed.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Order is kept: with items [apple, pear, apricot] and a prefix match, "ap" gives [apple,
     * apricot].
     */
    public final List<T> filter(String query) {
        List<T> filter = new ArrayList<>();
        for (T item : items) {
            if(matches(query, item)){
                filter.add(item);
            }
        }
        return filter;
    }

    public abstract boolean matches(String query, T item);

    public final void showItems(List<T> items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public final void applyQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            showItems(items);
        } else {
            showItems(filter(query));
        }
    }

    public void setItems(List<T> items) {
        this.items = items;
        Log.i("Select", items.toString());
        showItems(items);
    }

    public final void applyStatusBarPadding() {
        // On KitKat and later 25 dp, converted to pixels by ScreenUtils, is added to the existing
        // top padding; each call adds it again.
        int top = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? ScreenUtils.dipIntToPx(searchView.getContext(), 25) : 0;
        //间距修改
        FrameLayout parent = searchView;
        View child = searchView;
        parent.setPadding(child.getPaddingLeft(), child.getPaddingTop() + top, child.getPaddingRight(), child.getPaddingBottom());
    }
}
