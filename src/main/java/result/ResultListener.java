package result;

import app.ui.state.CheckpointHandler;
import app.ui.state.StatefulView;

/** Told by a request presenter how its single request ended: a result, nothing, or an error. */
public interface ResultListener<R> extends CheckpointHandler {
    void onSuccess(StatefulView view, R result, Checkpoint checkpoint);

    void onEmpty(StatefulView view, Checkpoint checkpoint);

    void onError(StatefulView view, Throwable error, Checkpoint checkpoint);
}
