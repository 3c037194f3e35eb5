package mvp;

/** A presenter that its view subscribes when it starts and unsubscribes when it stops. */
public interface BasePresenter {
    void subscribe();

    void unsubscribe();
}
