/*
 * Drives the session search screen, where a tag list of recent keywords and a result list take
 * turns in the same area. A search starts from the search view's search click or from a tapped
 * history tag. It stores the trimmed text in keyword, asks the view model to query, and moves the
 * keyword to the front of the persisted history. Results come back through the view model's
 * LiveData and are shown only while keyword is non-empty. Emptying the text, or pressing cancel
 * while a keyword is active, calls resetSearch, which clears keyword and the list and shows the
 * history again.
 */
package com.brisatix.rennevel.im.ui.search.session;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;
import com.brisatix.rennevel.ui.ItemDecoration;
import com.brisatix.rennevel.ui.adapter.BaseRenneVelAdapter;
import com.brisatix.ui.widget.WSearchView;

import app.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.List;

import app.search.session.SessionSearchPresenter;
import app.search.session.SearchRecordAdapter;

import presenter.DefaultListPresenter;
import app.recycler.ViewTypeItem;
import app.ui.state.StatefulPresenter;
import text.TextTranslator;
import im.prefs.ImCacheStore;
import keyboard.KeyboardUtils;

public class SessionSearchFragment extends BaseRenneVelFragment<SessionSearchPresenter> {

    @BindView(R.id.session_search)
    public WSearchView searchView;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.rv_session)
    public RecyclerView rvSession;
    @BindView(R.id.ll_search_record)
    public LinearLayout llSearchRecord;
    @BindView(R.id.session_search_clear)
    public ImageView sessionSearchClear;
    @BindView(R.id.search_record)
    public TagFlowLayout tflSearchRecord;
    @BindView(R.id.rl_session_empty)
    public RelativeLayout sessionEmpty;
    @BindView(R.id.tv_session_empty)
    public TextView tvSessionEmpty;

    /**
     * Holds the result rows that adapter renders and uses sessionEmpty as its empty-state view;
     * both are created in initSessionList.
     */
    public DefaultListPresenter<IMSession> sessionAdapter;
    public BaseRenneVelAdapter<IMSession> adapter;
    /**
     * Current search term, already trimmed; null or empty means no search is active, which the
     * LiveData observer, the cancel button and saveSearch all check.
     */
    public String keyword;
    /**
     * Recent keywords, newest first and capped at 15; it is passed to searchRecordAdapter, and
     * every change to it is followed by notifyDataChanged.
     */
    public List<String> searchRecords;
    public SearchRecordAdapter searchRecordAdapter;

    public SessionSearchViewModel viewModel;

    @Override
    public SessionSearchPresenter bindPresenter() {
        return new SessionSearchPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_session_search, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViewModel();
        initView();
    }

    public final void initViewModel() {
        viewModel = getViewModelProvider().get(SessionSearchViewModel.class);
        // While a keyword is active, every posted list hides the records and shows the result list,
        // including the empty list posted after an error. A list redelivered with no keyword active
        // is ignored. LiveData delivers only once the view lifecycle has started, so
        // this runs after initView has created sessionAdapter.
        viewModel.getSessions().observe(getViewLifecycleOwner(), new Observer<List<IMSession>>() {
            @Override
            public void onChanged(List<IMSession> sessions) {
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                llSearchRecord.setVisibility(View.GONE);
                rvSession.setVisibility(View.VISIBLE);
                sessionAdapter.setData(sessions);
            }
        });
    }

    public final void initView() {
        // Default empty-state text; onEmpty replaces it with a message naming the keyword once a
        // search returns nothing.
        TextTranslator.getInstance().setText(tvSessionEmpty, "您还没有收到消息通知");
        initSessionList();
        initSearchRecords();
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully emptied field resets; editing to other non-empty text keeps the old
                // results until a new search is started.
                if (s.toString().length() == 0) {
                    //清空搜索内容
                    resetSearch();
                }

            }
        });
        // Opens the keyboard on the search view as soon as the screen is built, so typing can
        // start at once.
        KeyboardUtils.showSoftInput(searchView);
        searchView.setOnFocusChangeListener(new WSearchView.FocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
        searchView.setOnSearchClickListener(new WSearchView.SearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // Trimmed so that "  foo " searches and records "foo"; whitespace-only input
                // becomes empty and is ignored.
                keyword = searchView.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    //输入为空返回
                    return;
                }
                KeyboardUtils.hideSoftInput(searchView);
                searchView.clearFocus();

                // Results arrive later, through the observer registered in initViewModel.
                viewModel.searchSessions(keyword);

                // The history is updated right away without waiting for the result, so a search
                // with no matches is recorded too.
                saveSearch();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an active search, cancel goes back to the history view; only when no
                // keyword is set does it close the screen.
                if (!TextUtils.isEmpty(keyword)) {
                    searchView.setText("");
                    resetSearch();
                } else {
                    finish();
                }
            }
        });
        sessionSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history is cleared only after the user confirms: the list, the tag view and
                // the stored records are all emptied together.
                new TwoButtonDialog(getActivityCompact())
                        .setTitle("提示")
                        .setMessage(getString(R.string.im_session_search_clear))
                        .setConfirmButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                llSearchRecord.setVisibility(View.GONE);
                                searchRecords.clear();
                                searchRecordAdapter.notifyDataChanged();
                                ImCacheStore.clearSessionSearchRecords();
                            }
                        }).show();
            }
        });
    }

    public final void initSessionList() {
        sessionAdapter = new DefaultListPresenter<>(getContext());

        // The single view type 0 maps every row to im_session_item, bound by
        // SessionSearchViewHolder.
        SparseArray<ViewTypeItem> viewTypeItemSparseArray = new SparseArray<>();
        viewTypeItemSparseArray.put(0, new ViewTypeItem(R.layout.im_session_item, SessionSearchViewHolder.class));

        sessionAdapter.bindViews(sessionEmpty, sessionEmpty);
        sessionAdapter.setListener(new StatefulPresenter.Listener() {
            @Override
            public void onEmpty() {
                // Formats the current keyword into the no-results message, so the text always
                // names the search that came back empty.
                TextTranslator.getInstance().setFormattedText(tvSessionEmpty, "没有关于%s的结果", keyword);
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onCancel() {

            }
        });

        adapter = new BaseRenneVelAdapter<>(sessionAdapter, viewTypeItemSparseArray);

        // With no item animator, the list that is replaced on each search redraws without change
        // animations.
        rvSession.setItemAnimator(null);
        rvSession.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSession.addItemDecoration(new ItemDecoration(getActivityCompact(), ContextCompat.getColor(getActivityCompact(), R.color.ce9), 0.0F));
        rvSession.setAdapter(adapter);
    }

    public final void initSearchRecords() {
        // Null from the cache means nothing is stored; an empty list is used instead so that later
        // add and remove calls need no null check.
        searchRecords = ImCacheStore.getSessionSearchRecords();
        if (searchRecords == null) {
            searchRecords = new ArrayList<>();
        }
        // The history block is visible only when there is at least one record.
        llSearchRecord.setVisibility(searchRecords.isEmpty() ? View.GONE : View.VISIBLE);

        searchRecordAdapter = new SearchRecordAdapter(searchRecords);

        tflSearchRecord.setAdapter(searchRecordAdapter);
        tflSearchRecord.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                KeyboardUtils.hideSoftInput(searchView);
                searchView.clearFocus();
                // The tapped tag's text becomes the keyword and is written into the search box,
                // then searched and recorded exactly like a typed query.
                keyword = searchRecords.get(position);
                searchView.setText(keyword);

                viewModel.searchSessions(keyword);

                saveSearch();
                return false;
            }
        });
    }

    public final void saveSearch() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Example: records [b, a, c] with keyword "a" become [a, b, c]. A new keyword added to 15
        // records gives 16, and the oldest one, at index 15, is dropped.
        searchRecords.remove(keyword);
        searchRecords.add(0, keyword);
        if (searchRecords.size() > 15) {
            searchRecords.remove(15);
        }
        searchRecordAdapter.notifyDataChanged();
        // Saving after every change keeps the stored history equal to the one on screen.
        ImCacheStore.setSessionSearchRecords(searchRecords);
    }


    public final void resetSearch() {
        // Hides the results and empties the adapter. Clearing keyword makes the observer ignore
        // any later redelivery of the last result list.
        llSearchRecord.setVisibility(View.VISIBLE);
        rvSession.setVisibility(View.GONE);
        adapter.clear();
        keyword = "";
    }
}
