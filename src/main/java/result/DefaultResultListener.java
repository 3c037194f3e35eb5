package result;

import app.ui.state.StatefulView;

/** The listener of a presenter that shows its state itself: it keeps no checkpoint and adds nothing. */
public class DefaultResultListener<R> implements ResultListener<R> {
    @Override
    public void onSuccess(StatefulView view, R result, Checkpoint checkpoint) {
    }

    @Override
    public void onEmpty(StatefulView view, Checkpoint checkpoint) {
    }

    @Override
    public void onError(StatefulView view, Throwable error, Checkpoint checkpoint) {
    }

    @Override
    public void saveCheckpoint(Checkpoint checkpoint) {
    }

    @Override
    public void restoreCheckpoint(Checkpoint checkpoint) {
    }
}
