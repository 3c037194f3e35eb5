/*
 * Drives a first-run guide overlay on the home screen: a full-screen mask with a hint image, a
 * "know" button that advances and an underlined "jump" link that skips. setMaskPositions must run
 * before show, because it loads the image list and binds the clicks. Each step sets the image for
 * the current index and waits one layout pass to place it from maskPositions. It then waits again
 * and reveals the button, pushing it up if it sits too close. Dismissing by skipping, finishing or
 * hide records that the mask was shown, tells the listeners and hides the layout.
 */
package app.guide;

import dialog.DialogCallbacks;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisatix.rennevel.R;
import com.brisatix.rennevel.cache.AppPreferenceCache;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.resource.ScreenUtils;
import app.dialog.ConfirmListener;
import app.dialog.DismissListener;

public class HomeGuideMask implements DialogCallbacks {

    public View maskLayout;

    public ImageView maskImage;

    public TextView knowView;

    public TextView jumpView;

    public List<DismissListener> listeners = new ArrayList<>();

    public int[] maskImages;

    public BaseRenneVelActivity activity;

    /**
     * Index of the next step. show resets it to 0, and showHint moves it on once the current step
     * is visible.
     */
    public int step = 0;


    /**
     * Keyed by step index. Element 1 of each array is used as the image's top margin in pixels.
     */
    public Map<Integer, int[]> maskPositions = new HashMap<>();


    public HomeGuideMask(BaseRenneVelActivity activity){
        this.activity = activity;
        findViews();
    }

    public final void initImages(){
        maskImages = new int[]{R.drawable.home_mask1};
    }

    public final void findViews(){
        maskLayout = activity.findViewById(com.beez.bayarlah.R.id.rl_masking);
        maskImage = activity.findViewById(com.beez.bayarlah.R.id.iv_masking);
        knowView = activity.findViewById(com.beez.bayarlah.R.id.tv_know);
        jumpView = activity.findViewById(com.beez.bayarlah.R.id.tv_jump);
        jumpView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    // 拦截事件，以免穿透点击下层
    public static void onMaskClick(View view){
    }

    private void onKnowClick(View view){
        // With one position, step is already 1 after the first hint appears, so 1 > 0 and the
        // first tap dismisses.
        if(step > maskPositions.size() - 1){
            dismiss();
        }else{
            showStep(step);
        }
    }

    private void onJumpClick(View view){
        dismiss();
    }

    public final void bindClicks(){
        maskLayout.setOnClickListener(view -> onMaskClick(view));
        knowView.setOnClickListener(view -> onKnowClick(view));
        jumpView.setOnClickListener(view -> onJumpClick(view));
    }

    @Override
    public boolean isShowing() {
        return isVisible();
    }

    @Override
    public boolean show() {
        maskLayout.setVisibility(View.VISIBLE);
        step = 0;
        showStep(step);

        return true;
    }

    @Override
    public void hide() {
        dismiss();
    }

    public boolean isVisible(){
        return maskLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void addDismissListener(DismissListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setConfirmListener(ConfirmListener listener) {

    }

    public void dismiss(){
        // Every dismissal, including hide and the jump link, sets the shown flag and notifies the
        // non-null listeners.
        AppPreferenceCache.setMainMaskShown(true);
        for (DismissListener listener : listeners) {
            if(listener != null)
                listener.onDismiss();
        }
        maskLayout.setVisibility(View.GONE);
    }

    public final void showImage(int position){
        maskImage.setVisibility(View.INVISIBLE);
        knowView.setVisibility(View.INVISIBLE);
        maskImage.setImageResource(maskImages[position]);
        // Both views stay invisible until showHint, so the image is not seen at its old position
        // while its margin is recomputed after the next layout pass.
        maskImage.post(()->{
            layoutHint(position);
        });
    }

    private void layoutHint(int position){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) maskImage.getLayoutParams();
        if(position == 0) {
            params.topMargin = maskPositions.get(position)[1];
        } else if (position == 1 || position == 2) {
            params.setMargins(0, maskPositions.get(position)[1], 0, 0);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if (position == 2) {
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) knowView.getLayoutParams();
                // On step 2 the button also gets a 25dp top margin.
                params2.topMargin = ScreenUtils.dpToPxTruncated(activity, 25);
                knowView.setLayoutParams(params2);
            }
        }
        maskImage.setLayoutParams(params);

        maskImage.post(()->{
            onStepReady(position);
        });
    }

    private void onStepReady(int position) {
        showHint(position);
    }

    public void setMaskPositions(Map<Integer, int[]> positions){
        // Entries are merged, so a second call keeps earlier keys unless it replaces them; binding
        // the clicks again just replaces the listeners.
        maskPositions.putAll(positions);
        initImages();
        bindClicks();
    }

    public final void showStep(int position){
        showImage(position);
    }

    // 加提示文字
    public final void showHint(int position) {

        knowView.setVisibility(View.VISIBLE);
        maskImage.setVisibility(View.VISIBLE);



        step++;
        // 这里判断按钮是否有重叠的部分，重叠的话，需要调整高度
        int gap = knowView.getTop() - maskImage.getBottom();
        // Example at density 2: a button top of 500px and an image bottom of 480px give a gap of
        // 20 against a 60px minimum. A bottom margin of 100 then becomes 100 + 20 - 60 = 60, and a
        // larger shortfall is clamped at 0.
        if (gap < ScreenUtils.dpToPxTruncated(activity.getContext(), 30)) {

            ViewGroup.LayoutParams layoutParams = knowView.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams realParams = (RelativeLayout.LayoutParams)layoutParams;
                int newMargin = realParams.bottomMargin + gap - ScreenUtils.dpToPxTruncated(activity.getContext(), 30);
                realParams.bottomMargin = Math.max(0, newMargin);
                knowView.setLayoutParams(realParams);
            }
        }
    }
}
