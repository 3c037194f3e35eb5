package mvp;

import view.LoadingView;

/** The view side of a view/presenter contract; its presenter's requests show their progress on it. */
public interface IView<P extends IPresenter> extends LoadingView {
    /** Told when its presenter has unsubscribed; nothing by default. */
    default void onUnsubscribe() {
    }
}
