/*
 * Shows a full-screen guide overlay for a new scene feature through the DialogCallbacks
 * show/dismiss contract. The constructor inflates the overlay into the activity's window decor
 * view and keeps it hidden. show makes it visible once and notifies the show listeners.
 * Dismissing, or pressing the "know" button, hides the overlay, removes it from the decor view and
 * notifies the dismiss listeners. The "know" button also stores a false show flag in PosMMKV.
 */
package ui.mask;

import dialog.DialogCallbacks;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.service.PosMMKV;

import java.util.ArrayList;
import java.util.List;

import app.resource.NavigationBarHelper;
import app.resource.ScreenUtils;
import app.dialog.DismissListener;

/**
 * 场景新功能引导弹窗
 */
public class SceneMaskManager implements DialogCallbacks {

    public View maskView;
    public Activity activity;
    /**
     * Listeners run in the order they were added.
     */
    public List<DismissListener> dismissListeners = new ArrayList<>();
    public List<ConfirmListener> showListeners = new ArrayList<>();
    public ViewGroup decorView;

    public SceneMaskManager(Activity activity) {
        this.activity = activity;
        initMask();
    }


    /**
     * Persists the flag before hiding, so the stored state is set even though hideMask runs
     * listeners afterward.
     */
    private void onKnowClicked(View view) {
        PosMMKV.setShowSceneMask(false);
        hideMask();
    }

    @Override
    public boolean isShowing() {
        return isMaskVisible();
    }

    @Override
    public void dismiss() {
        hideMask();
    }

    /**
     * Returns true only when this call made the overlay visible; a second call while shown returns
     * false and notifies no one.
     */
    @Override
    public boolean show() {
        if (!isMaskVisible()) {
            showMask();
            return true;
        }
        return false;
    }

    @Override
    public void addShowListener(ConfirmListener listener) {
        showListeners.add(listener);
    }

    @Override
    public void addDismissListener(DismissListener listener) {
        // Null dismiss listeners are ignored here, so hideMask can call each one without checking.
        if (listener == null) return;
        dismissListeners.add(listener);
    }

    /**
     * Dismiss listeners fire on every call, even when the overlay was already hidden.
     */
    public void hideMask() {
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }
        if (decorView != null) {
            decorView.removeView(maskView);
        }
        if (!dismissListeners.isEmpty()) {
            for (DismissListener listener : dismissListeners) {
                listener.onDismiss();
            }
        }
    }

    /**
     * Visibility is the only showing state; if inflation failed, maskView is null and this is
     * false.
     */
    public boolean isMaskVisible() {
        return maskView != null && maskView.getVisibility() == View.VISIBLE;
    }

    /**
     * Any exception during setup is swallowed, which can leave maskView or decorView null; the
     * other methods check for null before using them.
     */
    public void initMask() {
        try {
            decorView = (ViewGroup) activity.getWindow().getDecorView();
            maskView = LayoutInflater.from(activity).inflate(R.layout.layout_pos_scene_masking, null);
            // The bottom padding is the navigation bar height plus 56dp, so the overlay content
            // stays above that area.
            maskView.setPadding(0, 0, 0, NavigationBarHelper.getNavigationBarHeight(activity) + ScreenUtils.dipIntToPx(activity, 56));
            maskView.setVisibility(View.GONE);
            maskView.findViewById(com.beez.bayarlah.R.id.btn_know).setOnClickListener(this::onKnowClicked);
            decorView.addView(maskView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {

        }
    }

    public void showMask() {
        if (maskView != null) {
            maskView.setVisibility(View.VISIBLE);
        }
        if (!showListeners.isEmpty()) {
            for (ConfirmListener listener : showListeners) {
                listener.onConfirm();
            }
        }
    }


}
