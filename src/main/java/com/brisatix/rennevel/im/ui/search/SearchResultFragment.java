/*
 * search runs three repository queries for the current merchant and user: sessions matching the
 * keyword, messages matching it, and all sessions. Single.zip waits for all three, maps every
 * session by id, and passes the results to buildRows. showRows then fills the adapter, or shows
 * the empty text on any error. buildRows is the step the more, per-session and contact pages in
 * this package replace, reusing sessionRows, messageGroupRows and messageRow. A row's tap goes
 * through open, which chooses between a chat at a message, a per-session message list and a plain
 * chat.
 */
package com.brisatix.rennevel.im.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.UserSessionCache;
import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.db.model.IMSession;
import com.brisatix.rennevel.im.msg.constant.SessionAuthTypeEnum;
import com.brisatix.rennevel.mvp.BaseRenneVelFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.base.usecase.ActivityPresenter;
import app.im.db.ImRepository;
import app.route2.RouteConstants;
import io.reactivex.Single;
import router.Router;

/**
 * The IM search results for the "keyword" of its arguments: the sessions whose names hold it, then
 * the sessions whose messages hold it (one row each: the message, or how many messages match), at
 * most MAX_ROWS of each, the rest behind "more" (SearchResultUserFragment, SearchResultMsgFragment).
 * A row of several messages opens them (SearchResultMsgOfUserFragment); any other row opens the chat.
 */
public class SearchResultFragment extends BaseRenneVelFragment<ActivityPresenter> {
    /**
     * Argument and route extra key of the keyword, also used by SearchHistoryFragment when it
     * opens these results.
     */
    public static final String KEYWORD = "keyword";
    /**
     * Route extra naming the one session whose messages SearchResultMsgOfUserFragment lists.
     */
    public static final String SESSION_ID = "session_id";
    /**
     * Cap on session rows and on message-group rows of this page; each part has its own cap.
     */
    public static final int MAX_ROWS = 3;

    public TextView tvTitle;
    public RecyclerView rvResult;
    public TextView tvMoreUsers;
    public TextView tvMoreMessages;
    public TextView tvEmpty;
    public SearchResultAdapter adapter;
    public SearchViewModel viewModel;
    public String keyword;

    @Override
    public ActivityPresenter bindPresenter() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im_frag_search_result, container, false);
        tvTitle = view.findViewById(R.id.im_search_result_title);
        rvResult = view.findViewById(R.id.im_search_result_list);
        tvMoreUsers = view.findViewById(R.id.im_search_result_more_users);
        tvMoreMessages = view.findViewById(R.id.im_search_result_more_messages);
        tvEmpty = view.findViewById(R.id.im_search_result_empty);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No arguments or no keyword yields "", and that empty keyword is still searched.
        keyword = getArguments() == null ? "" : getArguments().getString(KEYWORD, "");
        viewModel = getViewModelProvider().get(SearchViewModel.class);
        tvTitle.setText(getString(R.string.im_search_result_title, keyword));
        adapter = new SearchResultAdapter(requireContext());
        adapter.setKeyword(keyword);
        adapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(@NonNull SearchResult item, int position) {
                open(item);
            }
        });
        rvResult.setLayoutManager(new LinearLayoutManager(getContext()));
        rvResult.setAdapter(adapter);
        tvMoreUsers.setOnClickListener(v -> openState(RouteConstants.ParamKeys.searchResultUser, null));
        tvMoreMessages.setOnClickListener(v -> openState(RouteConstants.ParamKeys.searchResultMessage, null));
        search();
    }

    public final void search() {
        // Merchant and user scope all three queries.
        String merchantId = viewModel.resolveMerchantId();
        String userId = UserSessionCache.getInstance().getUcUserId();
        ImRepository repository = ImRepository.getInstance();
        // zip emits only after all three Singles succeed. If any one fails, the error handler
        // shows an empty list.
        Single.zip(repository.searchSessionsByKeyword(merchantId, userId, keyword),
                repository.searchMessages(merchantId, userId, keyword),
                repository.getSessions(merchantId, userId),
                (sessions, messages, all) -> {
                    // Looks up a session by id from all sessions. With a repeated id the later
                    // session wins.
                    Map<String, IMSession> byId = new HashMap<>();
                    for (IMSession session : all) {
                        byId.put(session.session_id, session);
                    }
                    return buildRows(sessions, messages, byId);
                })
                .subscribe(this::showRows, e -> showRows(Collections.<SearchResult>emptyList()));
    }

    /** The sessions, then the message groups, at most MAX_ROWS of each; "more" shows what is left. */
    public List<SearchResult> buildRows(List<IMSession> sessions, List<IMMessage> messages, Map<String, IMSession> byId) {
        // Both lists are built in full before trimming, so their sizes decide the more buttons.
        List<SearchResult> users = sessionRows(sessions);
        List<SearchResult> groups = messageGroupRows(messages, byId);
        // More shows only when there is something beyond the cap. For example 5 sessions show the
        // button, and 3 do not.
        tvMoreUsers.setVisibility(users.size() > MAX_ROWS ? View.VISIBLE : View.GONE);
        tvMoreMessages.setVisibility(groups.size() > MAX_ROWS ? View.VISIBLE : View.GONE);
        // subList views are copied into a new list. With 5 sessions and 2 groups, rows holds
        // sessions 1 to 3, then both groups.
        List<SearchResult> rows = new ArrayList<>(users.subList(0, Math.min(MAX_ROWS, users.size())));
        rows.addAll(groups.subList(0, Math.min(MAX_ROWS, groups.size())));
        return rows;
    }

    public final List<SearchResult> sessionRows(List<IMSession> sessions) {
        List<SearchResult> rows = new ArrayList<>();
        for (IMSession session : sessions) {
            // A session row has no subtitle, time or message, which open treats as a plain chat.
            rows.add(new SearchResult(SearchResult.TYPE_SESSION, String.valueOf(session.nick_name), session.avatar,
                    session.auth_type, null, null, session.session_id, null));
        }
        return rows;
    }

    /** One row per session, newest first: its only matching message, or how many match. */
    public final List<SearchResult> messageGroupRows(List<IMMessage> messages, Map<String, IMSession> byId) {
        // LinkedHashMap keeps groups in the order each session first appears in the messages.
        // Messages from A, B, A make group A with two messages, then B.
        Map<String, List<IMMessage>> groups = new LinkedHashMap<>();
        for (IMMessage message : messages) {
            List<IMMessage> group = groups.get(message.session_id);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(message.session_id, group);
            }
            group.add(message);
        }
        List<SearchResult> rows = new ArrayList<>();
        for (Map.Entry<String, List<IMMessage>> group : groups.entrySet()) {
            List<IMMessage> list = group.getValue();
            // A lone match becomes a message row. Several become a session row whose subtitle is
            // the count, and open reads that subtitle to list them. In the example, A gives a
            // count row of 2 and B a message row.
            if (list.size() == 1) {
                rows.add(messageRow(list.get(0), byId.get(group.getKey())));
            } else {
                IMSession session = byId.get(group.getKey());
                // The session may be missing from byId. Its name then falls back to the session
                // id, with no avatar and auth type NONE.
                rows.add(new SearchResult(SearchResult.TYPE_SESSION, nameOf(session, group.getKey()),
                        session == null ? null : session.avatar,
                        session == null ? SessionAuthTypeEnum.NONE : session.auth_type,
                        getString(R.string.im_search_message_count, list.size()), null, group.getKey(), null));
            }
        }
        return rows;
    }

    public final SearchResult messageRow(IMMessage message, @Nullable IMSession session) {
        // Keeps the message itself, so open starts the chat at that message.
        return new SearchResult(SearchResult.TYPE_MESSAGE, nameOf(session, message.session_id),
                session == null ? null : session.avatar,
                session == null ? SessionAuthTypeEnum.NONE : session.auth_type,
                String.valueOf(message.content), message.created_at, message.session_id, message);
    }

    private static String nameOf(@Nullable IMSession session, String sessionId) {
        // Uses the nick name when both the session and its name exist; otherwise the session id.
        return session != null && session.nick_name != null ? session.nick_name : sessionId;
    }

    public final void showRows(List<SearchResult> rows) {
        // The result can arrive after the fragment is detached. getString would then throw, so
        // nothing is drawn.
        if (!isAdded()) {
            return;
        }
        adapter.setItems(rows);
        boolean none = rows.isEmpty();
        rvResult.setVisibility(none ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(none ? View.VISIBLE : View.GONE);
        tvEmpty.setText(getString(R.string.im_search_result_empty, keyword));
    }

    public final void open(SearchResult item) {
        // The order matters. A message row opens at its message, a count row has a subtitle but no
        // message, and only a session row has neither.
        if (item.getMessage() != null) {
            viewModel.openSessionWithMessage(requireActivity(), item.getSessionId(), item.getMessage());
        } else if (item.getSubtitle() != null) {
            // a session of several matching messages: list them
            openState(RouteConstants.ParamKeys.searchResultMessageOfUser, item.getSessionId());
        } else {
            viewModel.openSession(requireActivity(), item.getSessionId());
        }
    }

    public final void openState(String state, @Nullable String sessionId) {
        // Reopens the search screen in the given state with this keyword. The session id is null
        // for the two more pages.
        Router.getInstance().build(RouteConstants.imSearch)
                .withString(RouteConstants.ParamKeys.state, state)
                .withString(KEYWORD, keyword)
                .withString(SESSION_ID, sessionId)
                .navigation(requireActivity());
    }
}
