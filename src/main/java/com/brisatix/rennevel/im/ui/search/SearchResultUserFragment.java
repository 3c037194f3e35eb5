package com.brisatix.rennevel.im.ui.search;

import com.brisatix.rennevel.im.db.model.IMMessage;
import com.brisatix.rennevel.im.db.model.IMSession;

import java.util.List;
import java.util.Map;

/** "More contacts" of an IM search: every session whose name holds the keyword. */
public class SearchResultUserFragment extends SearchResultFragment {

    @Override
    public List<SearchResult> buildRows(List<IMSession> sessions, List<IMMessage> messages, Map<String, IMSession> byId) {
        return sessionRows(sessions);
    }
}
