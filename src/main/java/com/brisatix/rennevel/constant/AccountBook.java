package com.brisatix.rennevel.constant;

import com.brisatix.rennevel.ui.main.domain.model.TodayAccountBookRecords;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * How the account book shows a transaction by its type: w is the sign put before the amount of a
 * type that takes money back (refund, cancel), u the types whose amount takes the highlight colour.
 */
public class AccountBook {

    public static final Map<Integer, String> w;
    public static final Set<Integer> u;

    static {
        Map<Integer, String> signs = new HashMap<>();
        signs.put(TodayAccountBookRecords.AccountRecordsBean.TYPE_REFUND, "-");
        signs.put(TodayAccountBookRecords.AccountRecordsBean.TYPE_CANCEL, "-");
        w = Collections.unmodifiableMap(signs);
        Set<Integer> highlighted = new HashSet<>();
        highlighted.add(TodayAccountBookRecords.AccountRecordsBean.TYPE_REFUND);
        highlighted.add(TodayAccountBookRecords.AccountRecordsBean.TYPE_CANCEL);
        u = Collections.unmodifiableSet(highlighted);
    }
}
