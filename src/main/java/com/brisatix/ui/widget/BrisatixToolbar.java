/*
 * A horizontal LinearLayout that inflates a toolbar layout into itself and exposes its child views
 * through public fields, getters and chainable setters. These views are the title, subtitle, back
 * and close icons, three right icons, three right texts, a progress bar, a bottom line and two
 * left-side groups. The constructors run initViews, which resolves every child once, so every
 * setter depends on that lookup having found the ids in widget_toolbar. The left area switches
 * between the normal back/close group and a row of remotely loaded image buttons: setLeftButtons
 * shows the row and clearLeftButtons restores the normal group. Back clicks either replace the
 * single listener or accumulate into the shared listeners list, which one dispatcher calls in
 * turn.
 */
package com.brisatix.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.brisatix.ui.R;
import com.brisatix.ui.layout.ToolBarLeftBtnInfo;

import app.glide.ImageLoader;
import app.resource.NotchUtils;
import app.resource.ResourceUtils;
import app.resource.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class BrisatixToolbar extends LinearLayout {

    /**
     * Placement codes read by setTitleIcon; any other int puts the icon at the end of the title,
     * the same as POSITION_END.
     */
    public static final int POSITION_TOP = 1;
    public static final int POSITION_START = 2;
    public static final int POSITION_END = 3;
    public static final int POSITION_BOTTOM = 4;

    public RelativeLayout rlToolbarLayout;
    public RelativeLayout rlNormalLeftGroup;
    public LinearLayout llLeftBtnGroup;
    public Toolbar toolbar;
    public TextView tvTitle;
    public TextView tvSubTitle;
    public ImageView imgTitleRightIcon;

    public ImageView imgBack;
    public ImageView imgClose;
    public TextView tvRight;
    public TextView tvRight2;
    public TextView tvRight3;
    /**
     * Slot i of tbRightIvs is imgRightIcon, imgRightIcon2 and imgRightIcon3 in turn, and
     * tbRightTvs follows the same order for the texts; initViews fills both arrays, and
     * getRightButtonCounts and setRightClickListener walk them.
     */
    public ImageView[] tbRightIvs = new ImageView[3];
    public TextView[] tbRightTvs = new TextView[3];
    public ImageView imgRightIcon;
    public ImageView imgRightIcon2;
    public ImageView imgRightIcon3;
    public ProgressBar progressBar;
    public View lineView;
    /**
     * Changed only by show and hide, so a direct setVisibility call on this view leaves the flag
     * out of step.
     */
    public boolean visible = true;

    /**
     * Filled by setBackClickListenerOptional with replace false. A replacing call changes only
     * imgBack's listener and does not empty this list, so the next non-replacing call fires the
     * earlier accumulated listeners again too.
     */
    public List<OnClickListener> listeners = new ArrayList<>();
    /**
     * Only stored and returned here; no method of this class calls into it.
     */
    public OnPageListener onPageListener;
    public BrisatixToolbar(Context context) {
        this(context, null);
    }

    public BrisatixToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initViews runs once for each instance whichever
     * constructor is used.
     */
    public BrisatixToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the layout's views are added as children of this LinearLayout,
        // and the returned view is this widget itself, not the layout's root.
        View view = inflater.inflate(R.layout.widget_toolbar, this, true);
        view.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        // Each lookup is on this view's own subtree; an id missing from the layout gives null and
        // a later setter on that field throws.
        toolbar = findViewById(R.id.luna_toolbar);
        tvTitle = findViewById(R.id.luna_toolbar_title);
        imgTitleRightIcon = findViewById(R.id.iv_title_right_icon);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        tvRight = findViewById(R.id.luna_toolbar_rightTv1);
        tbRightTvs[0] = tvRight;
        tvRight2 = findViewById(R.id.luna_toolbar_rightTv2);
        tbRightTvs[1] = tvRight2;
        tvRight3 = findViewById(R.id.luna_toolbar_rightTv3);
        tbRightTvs[2] = tvRight3;
        imgBack = findViewById(R.id.luna_toolbar_back);
        imgClose = findViewById(R.id.luna_toolbar_close);

        lineView = findViewById(R.id.inc_toolbar_line);

        imgRightIcon = findViewById(R.id.luna_toolbar_right_icon);
        tbRightIvs[0] = imgRightIcon;
        imgRightIcon2 = findViewById(R.id.luna_toolbar_right_icon2);
        tbRightIvs[1] = imgRightIcon2;
        imgRightIcon3 = findViewById(R.id.luna_toolbar_right_icon3);
        tbRightIvs[2] = imgRightIcon3;

        progressBar = findViewById(R.id.inc_toolbar_progress);

        rlToolbarLayout = findViewById(R.id.luna_toolbar_layout);

        llLeftBtnGroup = findViewById(R.id.ll_left_btn_group);
        rlNormalLeftGroup = findViewById(R.id.rl_normal_left_group);
    }

    /**
     * Adds the status bar height to the top padding of the inner toolbar. With a notch it uses the
     * notch height; on every other path from KitKat up it reads the status bar height resource,
     * and below KitKat it adds nothing. The base padding is read from this widget, not from the
     * toolbar, so repeated calls do not stack: with a top padding of 0 and a 72px bar the toolbar
     * gets 72 each time.
     */
    public void applyStatusBarPadding() {
        int statusBarHeight = 0;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (NotchUtils.hasNotch(getContext())) {
                statusBarHeight = NotchUtils.getNotchHeight(getContext());
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    if (NotchUtils.hasCutoutFlag()) {
                        statusBarHeight = NotchUtils.getStatusBarHeightRes(getContext());
                    } else {
                        statusBarHeight = NotchUtils.getStatusBarHeightRes(getContext());
                    }
                } else {
                    statusBarHeight = NotchUtils.getStatusBarHeightRes(getContext());
                }
            }
        }
        toolbar.setPadding(
                getPaddingLeft(),
                getPaddingTop() + statusBarHeight,
                getPaddingRight(),
                getPaddingBottom());
    }

    /**
     * Lays the bar out and draws it again after its title or colours were changed.
     */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    public BrisatixToolbar setTitleRes(@StringRes int textId) {
        tvTitle.setText(textId);
        return this;
    }

    /**
     * Keeps the visible flag in step with the real visibility; hide uses GONE, so the bar gives up
     * its layout space.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        visible = true;
    }

    public void hide() {
        setVisibility(View.GONE);
        visible = false;
    }

    public BrisatixToolbar showCloseIcon() {
        imgClose.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Uses INVISIBLE, so the close icon keeps its space, whereas hideBackIcon uses GONE and
     * collapses.
     */
    public BrisatixToolbar hideCloseIcon() {
        imgClose.setVisibility(View.INVISIBLE);
        return this;
    }

    public BrisatixToolbar showBackIcon() {
        imgBack.setVisibility(View.VISIBLE);
        return this;
    }

    public BrisatixToolbar hideBackIcon() {
        imgBack.setVisibility(View.GONE);
        return this;
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public BrisatixToolbar showRightText() {
        tvRight.setVisibility(View.VISIBLE);
        return this;
    }

    public BrisatixToolbar hideRightText() {
        tvRight.setVisibility(View.GONE);
        return this;
    }

    public void showLine() {
        lineView.setVisibility(View.VISIBLE);
    }

    public ImageView getImgBack() {
        return imgBack;
    }

    public ImageView getImgRightIcon() {
        return imgRightIcon;
    }

    public LinearLayout getLlLeftBtnGroup() {
        return llLeftBtnGroup;
    }

    public OnPageListener getOnPageListener() {
        return onPageListener;
    }

    /**
     * Counts only slots whose visibility is exactly VISIBLE, so INVISIBLE and GONE both count as
     * absent and the result is from 0 to 6. For example, after setRightIcon1 and setRightText with
     * everything else hidden, it returns 2.
     */
    public int getRightButtonCounts() {
        int count = 0;
        for (int i = 0; i < tbRightIvs.length; i++) {
            if (tbRightIvs[i].getVisibility() == View.VISIBLE) {
                count++;
            }
        }

        for (int i = 0; i < tbRightTvs.length; i++) {
            if (tbRightTvs[i].getVisibility() == View.VISIBLE) {
                count++;
            }
        }

        return count;
    }

    public RelativeLayout getRlNormalLeftGroup() {
        return rlNormalLeftGroup;
    }

    public TextView getSubTitle() {
        return this.tvSubTitle;
    }

    /**
     * Returns the field array itself, so replacing an element changes what the count and the right
     * click setup act on.
     */
    public ImageView[] getTbRightIvs() {
        return tbRightIvs;
    }

    public TextView[] getTbRightTvs() {
        return tbRightTvs;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void hideLine() {
        lineView.setVisibility(View.GONE);
    }

    public void setBottomLineColor(@ColorRes int colorId) {
        lineView.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
    }

    public BrisatixToolbar showSubTitle() {
        if (toolbar != null) {
            this.tvSubTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public BrisatixToolbar hideSubTitle() {
        if (toolbar != null) {
            this.tvSubTitle.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Undoes setLeftButtons: drops the created buttons, shows the normal back/close group again
     * and hides the custom row.
     */
    public void clearLeftButtons() {
        llLeftBtnGroup.removeAllViews();
        rlNormalLeftGroup.setVisibility(View.VISIBLE);
        llLeftBtnGroup.setVisibility(View.GONE);
    }

    public void setCloseIconTintRes(@DrawableRes int resId, @ColorRes int tintResId) {
        tintImage(imgClose, resId, ContextCompat.getColor(getContext(), tintResId));
    }

    public void setCloseIconTint(@DrawableRes int resId, @ColorInt int tint) {
        tintImage(imgClose, resId, tint);
    }

    public BrisatixToolbar setCloseClickListener(OnClickListener listener) {
        imgClose.setOnClickListener(listener);
        return this;
    }

    /**
     * Builds one 15dp-high image button with 6dp side padding for each entry that has a non-empty
     * icon url, and skips the others. A click passes the entry's index in btnsInfo, not its child
     * position, so for urls [a, "", c] the two buttons report 0 and 2. Exceptions thrown by the
     * callback are logged and not rethrown.
     */
    public void setLeftButtons(List<ToolBarLeftBtnInfo> btnsInfo, Consumer<Integer> callback) {
        llLeftBtnGroup.removeAllViews();
        for (int i = 0; i < btnsInfo.size(); i++) {
            String drawableSrc = btnsInfo.get(i).getIconUrl();
            if (!TextUtils.isEmpty(drawableSrc)) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        ScreenUtils.dipIntToPx(getContext(), 15)
                ));
                imageView.setPadding(ScreenUtils.dipIntToPx(getContext(), 6), 0, ScreenUtils.dipIntToPx(getContext(), 6), 0);
                // Copies the loop index into a local that does not change, so the anonymous
                // listener can capture it.
                int finalI = i;
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            callback.accept(finalI);
                        } catch (Exception e) {
                            Log.e("BrisatixToolbar", "Left button callback failed", e);
                        }
                    }
                });
                llLeftBtnGroup.addView(imageView);
                ImageLoader.loadObjectNoPlaceholder(imageView, drawableSrc);
            }
        }
        // The groups are swapped only when at least one button was added; otherwise both keep
        // their current visibility. INVISIBLE keeps the normal group's space in the layout.
        if (llLeftBtnGroup.getChildCount() > 0) {
            rlNormalLeftGroup.setVisibility(View.INVISIBLE);
            llLeftBtnGroup.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Scales by densityDpi / 160 and truncates toward zero; for example, 24dp at 480 dpi is 24 * 3
     * = 72px, and 1.5dp at 240 dpi is 2.25, which becomes 2.
     */
    public static int dpToPx (float dp, Context context) {
        return (int) (dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

    public void setBackIconTintRes(@DrawableRes int resId, @ColorRes int tintResId) {
        tintImage(imgBack, resId, ContextCompat.getColor(getContext(), tintResId));
    }

    public void setBackIconTint(@DrawableRes int resId, @ColorInt int tint) {
        tintImage(imgBack, resId, tint);
    }

    /**
     * Always replaces, so any listeners accumulated earlier stop firing until a non-replacing call
     * installs the dispatcher again.
     */
    public BrisatixToolbar setBackClickListener(OnClickListener l) {
        setBackClickListenerOptional(l, true);
        return this;
    }

    /**
     * With replace true, l becomes imgBack's only listener. With replace false, l is appended and
     * a dispatcher is set that calls every accumulated listener in the order added, so two
     * non-replacing calls make each click run both.
     */
    public BrisatixToolbar setBackClickListenerOptional(OnClickListener l, boolean replace) {
        if (replace) {
            imgBack.setOnClickListener(l);
        } else {
            listeners.add(l);
            // A new dispatcher is made on each call, but every one reads the same shared list, so
            // the latest behaves the same as the earlier ones.
            imgBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (OnClickListener listener : listeners) {
                        listener.onClick(v);
                    }
                }
            });
        }
        return this;
    }

    public void setImgBackEnable(boolean enable) {
        imgBack.setEnabled(enable);
    }

    /**
     * 修改返回左箭头
     */
    public void setNavigationDrawableResource(@DrawableRes int resId) {
        //修改左箭头图片
        Drawable mNavIcon = ResourcesCompat.getDrawable(getResources(), resId, null);
        imgBack.setImageDrawable(mNavIcon);
    }

    public void setOnPageListener(OnPageListener onPageListener) {
        this.onPageListener = onPageListener;
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Sets the same listener on all six right slots, hidden ones included, so the listener must
     * tell the slots apart by the clicked view.
     */
    public BrisatixToolbar setRightClickListener(OnClickListener listener) {
        for (int i = 0; i < tbRightIvs.length; i++) {
            tbRightIvs[i].setOnClickListener(listener);
        }
        for (int i = 0; i < tbRightTvs.length; i++) {
            tbRightTvs[i].setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Also makes the icon VISIBLE, so it then counts in getRightButtonCounts.
     */
    public BrisatixToolbar setRightIcon1(@DrawableRes int resId) {
        if (imgRightIcon != null) {
            imgRightIcon.setImageResource(resId);
            imgRightIcon.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public BrisatixToolbar setRightIcon2(@DrawableRes int resId) {
        if (imgRightIcon2 != null) {
            imgRightIcon2.setImageResource(resId);
            imgRightIcon2.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public BrisatixToolbar setRightIcon2ClickListener(OnClickListener l) {
        imgRightIcon2.setOnClickListener(l);
        return this;
    }

    public BrisatixToolbar setRightIcon1ClickListener(OnClickListener l) {
        imgRightIcon.setOnClickListener(l);
        return this;
    }

    /**
     * Making the text VISIBLE here means setting text also counts it as a right button.
     */
    public BrisatixToolbar setRightText(String rightText) {
        tvRight.setText(rightText);
        tvRight.setVisibility(View.VISIBLE);
        return this;
    }

    public BrisatixToolbar setRightTextRes(@StringRes int resId) {
        return setRightText(getContext().getString(resId));
    }

    public BrisatixToolbar setRightTextBold() {
        return setRightTextStyle(Typeface.BOLD);
    }


    public BrisatixToolbar setRightTextColorRes(@ColorRes int colorId) {
        tvRight.setTextColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    public BrisatixToolbar setRightTextColor(@ColorInt int color) {
        tvRight.setTextColor(color);
        return this;
    }

    public BrisatixToolbar setRightTextNormal() {
        return setRightTextStyle(Typeface.NORMAL);
    }

    public BrisatixToolbar setRightTextClickListener(OnClickListener l) {
        tvRight.setOnClickListener(l);
        return this;
    }

    public BrisatixToolbar setRightTextSize(float size) {
        tvRight.setTextSize(size);
        return this;
    }

    /**
     * Typeface.create derives the requested style from the current family. Passing style to
     * setTypeface as well lets TextView fake bold or italic when the family has no real variant.
     * NORMAL turns an earlier BOLD back off.
     */
    public final BrisatixToolbar setRightTextStyle(int style) {
        Typeface tf = tvRight.getTypeface();
        tvRight.setTypeface(Typeface.create(tf, style), style);
        return this;
    }

    /**
     * Loads the drawable, then works on a fresh instance from its constant state when one exists.
     * DrawableCompat.wrap and mutate make tinting possible on older platforms and keep the tint
     * off other users of the same resource. Bounds are set to the intrinsic size before the tint
     * is applied.
     */
    public final void tintImage(ImageView imageView, @DrawableRes int resId, @ColorInt int tint) {
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(
                imageView.getContext(), resId);
        Drawable.ConstantState state = drawable.getConstantState();
        drawable = DrawableCompat.wrap((state == null ? drawable : state.newDrawable())).mutate();
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        DrawableCompat.setTint(drawable, tint);
        imageView.setImageDrawable(drawable);
    }

    /**
     * 设置 Toolbar 的 ActionBar的背景颜色。
     */
    public BrisatixToolbar setToolbarBackgroundRes(@ColorRes int colorId) {
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    public BrisatixToolbar setToolbarBackgroundColor(@ColorInt int color) {
        toolbar.setBackgroundColor(color);
        return this;
    }

    public BrisatixToolbar setTitle(String titleText) {
        tvTitle.setText(titleText);
        return this;
    }

    /**
     * Ids of 0 or below are ignored, so a lookup that yields 0 leaves the title icon as it was.
     */
    public void setTitleIconRes(int iconResId, int gravity) {
        if (iconResId > 0) {
            setTitleIcon(ContextCompat.getDrawable(getContext(), iconResId), gravity);
        }
    }

    public void setTitleIcon(Drawable icon, int gravity) {
        if (icon != null) {
            // The -1 pair asks the four-argument overload to size the icon by its minimum
            // dimensions.
            setTitleIcon(icon, gravity, -1, -1);
        }
    }

    /**
     * setCompoundDrawables draws only within preset bounds, so the bounds are set first. Explicit
     * size is used only when both width and height differ from -1; one -1 falls back to minimum
     * size. The icon fills exactly one side and the other three are cleared.
     */
    public void setTitleIcon(Drawable icon, int gravity, int width, int height) {
        if (tvTitle != null) {
            if (width != -1 && height != -1) {
                icon.setBounds(0, 0, width, height);
            } else {
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            }

            if (gravity == POSITION_TOP) {
                tvTitle.setCompoundDrawables(null, icon, null, null);
            } else if (gravity == POSITION_END) {
                tvTitle.setCompoundDrawables(null, null, icon, null);
            } else if (gravity == POSITION_START) {
                tvTitle.setCompoundDrawables(icon, null, null, null);
            } else if (gravity == POSITION_BOTTOM) {
                tvTitle.setCompoundDrawables(null, null, null, icon);
            } else {
                tvTitle.setCompoundDrawables(null, null, icon, null);
            }
        }

    }

    public void setTitleIconByName(String iconName, int gravity) {
        if (!TextUtils.isEmpty(iconName)) {
            setTitleIconRes(ResourceUtils.getDrawableId(iconName), gravity);
        }
    }

    /**
     * Uses intrinsic bounds and puts the drawable at the end, clearing any icon that setTitleIcon
     * placed on another side.
     */
    public BrisatixToolbar setTitleRightIcon(@DrawableRes int drawableId) {
        if (tvTitle != null) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    drawable, null);
        }
        return this;
    }

    public BrisatixToolbar setTitleRightIconTintRes(@DrawableRes int drawableId, @ColorRes int colorId) {
        if (tvTitle != null) {
            // mutate keeps the colour filter off other drawables loaded from the same resource;
            // SRC_ATOP recolours only the icon's opaque pixels.
            Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId).mutate();
            drawable.setColorFilter(ContextCompat.getColor(getContext(), colorId), PorterDuff.Mode.SRC_ATOP);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    drawable, null);
        }
        return this;
    }

    public BrisatixToolbar setTitleRightIconTint(@DrawableRes int drawableId, @ColorInt int color) {
        if (tvTitle != null) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId).mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    drawable, null);
        }
        return this;
    }


    public BrisatixToolbar setTitleSize(float size) {
        tvTitle.setTextSize(size);
        return this;
    }

    public void setTitleTextColor(@ColorRes int colorId) {
        if (toolbar != null) {
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), colorId));
        }
    }

    public void setTitleTextColorInt(int color) {
        if (toolbar != null) {
            tvTitle.setTextColor(color);
        }
    }

    public BrisatixToolbar setTitleClickListener(OnClickListener listener) {
        tvTitle.setOnClickListener(listener);
        return this;
    }

    /**
     * Sets a separate ImageView beside the title, unlike setTitleRightIcon, which draws inside the
     * title TextView, so both can show at once.
     */
    public BrisatixToolbar setTitleRightImage(@DrawableRes int imageResId) {
        if (imgTitleRightIcon != null) {
            imgTitleRightIcon.setImageResource(imageResId);
            imgTitleRightIcon.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void setTitleBackground(@ColorRes int colorId) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        }
    }

    /**
     * A null subtitle is ignored and the previous text stays.
     */
    public BrisatixToolbar setSubTitle(CharSequence subTitle) {
        if (toolbar != null) {
            if (subTitle != null) {
                this.tvSubTitle.setText(subTitle);
            }
        }
        return this;
    }


    public BrisatixToolbar setSubTitleRes(@StringRes int subTitle) {
        if (toolbar != null) {
            this.tvSubTitle.setText(subTitle);
        }
        return this;
    }


    public BrisatixToolbar setSubTitleColor(@ColorInt int color) {
        if (toolbar != null) {
            this.tvSubTitle.setTextColor(color);
        }
        return this;
    }

    public BrisatixToolbar setSubTitleSize(float size) {
        if (toolbar != null) {
            this.tvSubTitle.setTextSize(size);
        }
        return this;
    }

    /**
     * Page lifecycle callbacks; each receives the url concerned.
     */
    public interface OnPageListener {

        void onStart(String url);

        void onFinish(String url);

        void onPageLoad(String url);

        void onError(String url);

    }
}
