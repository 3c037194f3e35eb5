package mvp;

/** The presenter side of a view/presenter contract. */
public interface IPresenter extends BasePresenter {
    <T extends IPresenter> void attachView(IView<T> view);

    boolean isViewAttached();

    Object getView();

    void detachView();
}
