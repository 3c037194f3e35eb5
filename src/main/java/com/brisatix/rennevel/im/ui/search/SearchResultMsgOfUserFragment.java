package com.brisatix.rennevel.im.ui.search;

import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.db.model.IMSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The messages of one session ("session_id" of the arguments) that hold the keyword, newest first;
 * a row opens the chat at that message.
 */
public class SearchResultMsgOfUserFragment extends SearchResultFragment {

    @Override
    public List<SearchResult> buildRows(List<IMSession> sessions, List<IMMessage> messages, Map<String, IMSession> byId) {
        String sessionId = getArguments() == null ? null : getArguments().getString(SESSION_ID);
        List<SearchResult> rows = new ArrayList<>();
        for (IMMessage message : messages) {
            if (message.session_id != null && message.session_id.equals(sessionId)) {
                rows.add(messageRow(message, byId.get(sessionId)));
            }
        }
        return rows;
    }
}
