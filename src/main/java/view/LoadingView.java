package view;

import android.app.Activity;

/**
 * A screen that shows request progress: a loading indicator and a pull-to-refresh (swipe) one.
 * getActivity gives the activity the indicators run on, or null once the screen is gone. A
 * fragment of the project's BaseFragment has each member under these names.
 */
public interface LoadingView {

    boolean showLoading();

    void hideLoading();

    void startRefreshing();

    void stopRefreshing();

    Activity getActivity();
}
