package callback;

import com.brisatix.app.model.BrisatixError;

/** The answer of a bridge or module call: its result, or the error that stopped it. */
public interface InvokeCallback<T> {
    void onResponse(T response);

    void onError(BrisatixError error);
}
