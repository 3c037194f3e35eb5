package home;

import java.util.HashMap;
import java.util.Map;

/**
 * What a trade query posts with its records: the query type (0 first page, 1 next page, other
 * a refresh), its extras ("path", "hasMore", "hasNew") and the error when it failed.
 */
public class TradeQueryResult {
    public final int type;
    public final Map<String, Object> extras = new HashMap<>();
    public Throwable error;

    public TradeQueryResult(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Map<String, Object> extras() {
        return extras;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }
}
