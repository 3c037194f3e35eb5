package com.brisatix.rennevel.im.ui.search;

import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.db.model.IMSession;

import java.util.List;
import java.util.Map;

/** "More chat records" of an IM search: every session whose messages hold the keyword, one row each. */
public class SearchResultMsgFragment extends SearchResultFragment {

    @Override
    public List<SearchResult> buildRows(List<IMSession> sessions, List<IMMessage> messages, Map<String, IMSession> byId) {
        return messageGroupRows(messages, byId);
    }
}
