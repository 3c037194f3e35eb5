package paging;

import java.util.HashMap;
import java.util.Map;

/**
 * One loaded page of a list: the refresh type it answers (0 a refresh from the first page,
 * 1 a further page) and extras such as "hasMore".
 */
public class PagingResult {

    private final int page;
    private final Map<String, Object> extras = new HashMap<>();

    public PagingResult(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
