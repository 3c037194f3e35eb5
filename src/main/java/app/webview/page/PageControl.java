package app.webview.page;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import control.WebPageController;

/**
 * The layers of a web page container: its title bar, its status (error) view over the content,
 * the full-screen layer for a page's custom view, and the activity or fragment it lives in.
 */
public interface PageControl {

    void onStart();

    void onResume();

    void onPause();

    void onDestroy();

    void initView();

    void setToolbarControl(WebPageController toolbarControl);

    WebPageController getToolbarControl();

    WebPageController.ToolbarClickListener getTbClickListener();

    FullScreenController getEmptyControl();

    StatusView getStatusControl();

    void setStatusControl(StatusView statusControl);

    View getContainerLayout();

    ViewGroup getContentLayout();

    Object getFragment();

    boolean hasFragment();

    Activity getActivity();

    AppCompatActivity getAppCompatActivity();

    Context getContext();

    void showMessage(String msg);

    void setTitle(String title);

    /** The title bar under the names the bridge modules use. */
    default WebPageController getWebPageController() {
        return getToolbarControl();
    }

    default WebPageController getNavigationBar() {
        return getToolbarControl();
    }

    default FragmentActivity getFragmentActivity() {
        return getAppCompatActivity();
    }

    default AppCompatActivity getCompatActivity() {
        return getAppCompatActivity();
    }

    /** What shows the page's loading view: the fragment when there is one, else the activity. */
    default Object getController() {
        return hasFragment() ? getFragment() : getActivity();
    }
}
