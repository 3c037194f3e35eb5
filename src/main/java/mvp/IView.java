package mvp;

/** The view side of a view/presenter contract. */
public interface IView<P extends IPresenter> {
    /** Told when its presenter has unsubscribed; nothing by default. */
    default void onUnsubscribe() {
    }
}
