/*
 * Shows a given view full screen by moving it into an inflated overlay attached to the window's
 * decor view, and takes it back out on exit. initViews runs in the constructor: it inflates the
 * overlay once and gives the decor view a 50 ms alpha fade for appearing children. enterFullScreen
 * detaches the view from its current parent, puts it in the overlay container, and sets the flag.
 * exitFullScreen reverses this and locks the activity to portrait.
 */
package app.webview.client;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.log.WebLogger;
import app.resource.FullScreenUtils;
import com.brisatix.webview.R;

import app.webview.page.FullScreenController;
import app.webview.page.PageControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏处理
 *
 */

public class FullScreenHelper implements FullScreenController {
    private Activity activity;
    private View customView;
    private View fullViewRoot;
    private FrameLayout fullViewContainer;

    private ViewGroup decorView;
    private PageControl webViewHost;
    private boolean fullScreenFlag = false;

    public FullScreenHelper(PageControl pageControl) {
        this.webViewHost = pageControl;
        activity = pageControl.getActivity();
        initViews();
    }

    @Override
    public View getFullViewRoot() {
        return fullViewRoot;
    }

    @Override
    public boolean isFullScreen() {
        // Both must hold. customView alone, or the flag alone, does not count as full screen.
        return customView != null && fullScreenFlag;
    }

    @Override
    public void enterFullScreen(View view) {

        FullScreenUtils.setFullScreen(activity, true);


        // A View that already has a parent cannot be added elsewhere; ViewGroup.addView throws
        // IllegalStateException. So the overlay and then the view are first removed from any
        // current parent.
        if (decorView != null) {
            if (fullViewRoot.getParent() != null) {
                ((ViewGroup) fullViewRoot.getParent()).removeView(fullViewRoot);
            }
            decorView.addView(fullViewRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        fullViewContainer.addView(view);
        customView = view;
        view.setVisibility(View.VISIBLE);
        fullViewContainer.setVisibility(View.VISIBLE);
        fullScreenFlag = true;

        // This runs after the view is inside the container, so the descendant walk sees its final
        // hierarchy.
        hideFixedChild(view);
    }

    @Override
    public void exitFullScreen() {

        // Calling exit without a prior enter does nothing, including no orientation change.
        if (customView == null) {
            return;
        }


        // Portrait is forced whatever orientation the activity had before entering.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        FullScreenUtils.setFullScreen(activity, false);


        if (decorView != null) {
            decorView.removeView(fullViewRoot);
        }
        customView.setVisibility(View.GONE);
        fullViewContainer.setVisibility(View.GONE);

        // Removing the view from the container lets the same view be attached again on a later
        // enter.
        fullViewContainer.removeView(customView);
        customView = null;
        fullScreenFlag = false;
    }

    /**
     * Returns every descendant in depth-first preorder, without the view itself, and an empty list
     * for a non-ViewGroup. For example, a root with children A (holding B) and C gives [A, B, C].
     * Each child is also logged, by accessibility class name on API 23+ and by text for TextViews.
     */
    public List<View> getAllChildViews(View view) {

        List<View> itemGroups = new ArrayList<>();

        if (view instanceof ViewGroup) {

            ViewGroup vp = (ViewGroup) view;

            for (int i = 0; i < vp.getChildCount(); i++) {

                View viewChild = vp.getChildAt(i);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    WebLogger.log("getAllChildViews >>> %s", "ClassName: " + viewChild.getAccessibilityClassName().toString());

                }

                if (viewChild instanceof TextView) {
                    WebLogger.log("getAllChildViews >>> %s", "ClassName: " + ((TextView) viewChild).getText().toString());
                }

                itemGroups.add(viewChild);

                itemGroups.addAll(getAllChildViews(viewChild));
            }
        }

        return itemGroups;
    }


    // 隐藏全屏视图中下标为 16 的子 view，不存在时忽略
    private void hideFixedChild(View view) {

        // The index counts into this preorder list, so adding or removing views inside the view
        // changes which one gets hidden.
        List<View> children = getAllChildViews(view);

        try {
            children.get(16).setVisibility(View.INVISIBLE);

        } catch (Exception e) {

        }
    }

    public void initViews() {

        decorView = (ViewGroup) activity.getWindow().getDecorView();
        fullViewRoot = LayoutInflater.from(activity).inflate(R.layout.layout_full_view, null);
        fullViewContainer = fullViewRoot.findViewById(R.id.fullView);
        LayoutTransition layoutTransition = new LayoutTransition();
        // The animator has no target because LayoutTransition assigns the appearing child as its
        // target.
        ObjectAnimator outAnimation = ObjectAnimator.ofFloat(null, "alpha", 0f, 1f);
        outAnimation.setDuration(50);
        layoutTransition.setAnimator(LayoutTransition.APPEARING, outAnimation);
        decorView.setLayoutTransition(layoutTransition);
    }
}
