package mvp;

import androidx.appcompat.app.AppCompatActivity;

import com.brisatix.rennevel.widget.dialogs.LoadingDialog;

/** The view side of a BasePresenter: refresh and loading indicators, its host and its presenter. */
public interface BaseView<T extends BasePresenter> {
    void setPresenter(T presenter);

    void startRefreshing();

    void stopRefreshing();

    LoadingDialog getLoadingDialog();

    boolean showLoading();

    void hideLoading();

    void dismissLoading();

    void runAfterCreated(Runnable work);

    AppCompatActivity getHostActivity();

    void finish();
}
