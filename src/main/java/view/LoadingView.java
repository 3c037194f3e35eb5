package view;

import android.app.Activity;

/**
 * A screen that shows request progress: a loading indicator and a pull-to-refresh (swipe) one.
 * getActivity gives the activity the indicators run on, or null once the screen is gone.
 */
public interface LoadingView {

    void showLoading();

    void hideLoading();

    void showSwipeLoading();

    void hideSwipeLoading();

    Activity getActivity();
}
