package mvp;

/** The presenter side of a view/presenter contract. */
public interface IPresenter extends BasePresenter {
}
