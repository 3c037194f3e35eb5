/*
 * The history list mirrors the keywords stored by AppPreferenceCache. showHistory refills it from
 * the cache and redraws, and it runs on each resume and after every change. Searching goes through
 * SearchViewModel.saveSearchKeyword before anything else. The keyword it returns is what gets
 * checked, shown and routed to the imSearch screen in its searchResult state. Removing one keyword
 * writes the rest back to the cache, and clearing empties the cache, so the cache holds the
 * history and the list is just a copy.
 */
package com.brisatix.rennevel.im.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.ui.widget.WSearchView;

import java.util.ArrayList;
import java.util.List;

import app.base.usecase.ActivityPresenter;
import app.route2.RouteConstants;
import router.Router;

/**
 * The start of the IM search: the search field and the last keywords searched (newest first, as
 * AppPreferenceCache keeps them). A search, or a tap on a keyword, saves it and opens its results
 * (SearchResultFragment); a keyword's cross removes it, and "clear" removes them all.
 */
public class SearchHistoryFragment extends BaseRenneVelFragment<ActivityPresenter> {

    public WSearchView searchView;
    public TextView tvClear;
    public RecyclerView rvHistory;
    /**
     * Read by the adapter at bind time. It changes only through showHistory, which refills it
     * before notifying the adapter.
     */
    public final List<String> history = new ArrayList<>();
    public SearchViewModel viewModel;

    @Override
    public ActivityPresenter bindPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_frag_search_history, container, false);
        searchView = view.findViewById(R.id.im_search_input);
        tvClear = view.findViewById(R.id.im_search_history_clear);
        rvHistory = view.findViewById(R.id.im_search_history_list);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = getViewModelProvider().get(SearchViewModel.class);
        rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHistory.setAdapter(new HistoryAdapter());
        searchView.setOnSearchClickListener(new WSearchView.SearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // A null text is searched as the empty string, so search never receives null.
                search(searchView.getText() == null ? "" : searchView.getText().toString());
            }
        });
        // The cache is cleared first; showHistory then finds it empty and hides the clear button.
        tvClear.setOnClickListener(v -> {
            AppPreferenceCache.clearImSearchHistory();
            showHistory();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so a keyword saved before opening the results is listed on
        // returning.
        showHistory();
    }

    public final void showHistory() {
        // Cleared before refilling, so a keyword removed from the cache also leaves the list. A
        // null from the cache leaves it empty.
        history.clear();
        List<String> saved = AppPreferenceCache.getImSearchHistory();
        if (saved != null) {
            history.addAll(saved);
        }
        tvClear.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        rvHistory.getAdapter().notifyDataSetChanged();
    }

    /** A blank keyword searches nothing. */
    public final void search(String text) {
        // The keyword is saved before the blank check, and the value returned is what is tested
        // and sent. For example "  " trims to "", returns here, and no results screen opens.
        String keyword = viewModel.saveSearchKeyword(text);
        if (TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        // Refreshed before navigating so the new keyword shows on this screen.
        showHistory();
        Router.getInstance().build(RouteConstants.imSearch)
                .withString(RouteConstants.ParamKeys.state, RouteConstants.ParamKeys.searchResult)
                .withString(SearchResultFragment.KEYWORD, keyword)
                .navigation(requireActivity());
    }

    private final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_search_history_item, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The keyword is captured per bind, so a row's tap and cross act on the text it shows.
            final String keyword = history.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_history)).setText(keyword);
            holder.itemView.setOnClickListener(v -> search(keyword));
            holder.itemView.findViewById(R.id.icon_remove).setOnClickListener(v -> {
                // Copies the shown list and drops the keyword. remove(Object) drops only the first
                // equal entry, so with ["a","b","a"] and "a" the cache gets ["b","a"].
                List<String> saved = new ArrayList<>(history);
                saved.remove(keyword);
                // The cache is written first; showHistory then reloads from it.
                AppPreferenceCache.saveImSearchHistory(saved);
                showHistory();
            });
        }

        @Override
        public int getItemCount() {
            return history.size();
        }
    }
}
