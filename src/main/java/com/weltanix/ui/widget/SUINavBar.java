/*
 * Builds a top navigation bar from the sui_navbar layout. The constructor inflates it into this
 * view and stores each child view in a public field. Most setters return this so calls can be
 * chained, and several skip their work when the toolbar lookup failed. Title drawables all go
 * through setTitleDrawableWithBounds. On each measure, onMeasure gives the centred title equal
 * left and right margins sized from the widest visible side control. applyStatusBarPadding and
 * show/hide are called by the host as needed.
 */
package com.weltanix.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import androidx.core.graphics.drawable.DrawableCompat;

import com.weltanix.ui.R;

import app.resource.NotchUtils;
import app.resource.ResourceUtils;

public class SUINavBar extends LinearLayout {

    /**
     * Position codes taken by setTitleDrawableWithBounds; any other value places the drawable on
     * the right.
     */
    public static final int DRAWABLE_TOP = 1; // 上
    public static final int DRAWABLE_LEFT = 2; // 左
    public static final int DRAWABLE_RIGHT = 3; // 右
    public static final int DRAWABLE_BOTTOM = 4; // 下

    public Toolbar toolbar;
    public SUIIcon navigationIcon;
    public LinearLayout mainTitleLayout;
    public TextView titleView;
    public TextView subtitleView;
    public SUIIcon selectIcon;
    public TextView rightTextView;
    public SUIIcon rightIcon;

    public LinearLayout rightTextLayout;
    public LinearLayout rightImageLayout;
    public ImageView rightImage1;
    public ImageView rightImage2;

    /**
     * Updated only by show() and hide(); calling setVisibility directly leaves this flag
     * unchanged.
     */
    public boolean shown;

    public SUINavBar(Context context) {
        this(context, null);
    }

    public SUINavBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs inside the constructor, so every view field is already set before any setter
     * can be called.
     */
    public SUINavBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 导航条按钮点击事件监听
     *
     * @param l
     * @return this
     */
    public SUINavBar setNavigationClickListener(View.OnClickListener l) {
        // Attaches the listener to the icon view itself.
        navigationIcon.setOnClickListener(l);
        return this;
    }

    /**
     * 主标题按钮点击事件监听
     *
     * @param l
     * @return this
     */
    public SUINavBar setMainTitleClickListener(View.OnClickListener l) {
        // Attaches the listener to the whole title container, so taps on the title, the subtitle
        // or the select icon inside it all reach the listener.
        mainTitleLayout.setOnClickListener(l);
        return this;
    }

    /***
     * 导航栏左边按钮图标
     *
     * @param iconFont
     * @return this
     */
    public SUINavBar setNavigationIconFont(String iconFont) {
        // Does nothing if toolbar was not found during inflation; otherwise the icon-font string
        // is passed to the navigation icon.
        if (toolbar != null) {
            navigationIcon.setIconFont(iconFont);
        }
        return this;
    }

    /***
     * 导航栏左边按钮图标颜色
     *
     * @param color R.color.xx
     * @return this
     */
    public SUINavBar setNavigationIconColorRes(@ColorRes int color) {
        if (toolbar != null) {
            // The colour resource is resolved against the current context, so themed or night
            // variants of the resource are honoured.
            navigationIcon.setTextColor(ContextCompat.getColor(getContext(), color));
        }
        return this;
    }

    /***
     * 导航栏左边按钮图标颜色
     *
     * @param colorVal 颜色值
     * @return this
     */
    public SUINavBar setNavigationIconColor(int colorVal) {
        if (toolbar != null) {
            navigationIcon.setTextColor(colorVal);
        }
        return this;
    }

    /**
     * 显示左边按钮
     *
     * @return this
     */
    public SUINavBar showNavigation() {
        // Visibility also feeds onMeasure, where a GONE icon counts as zero width when the title
        // margins are sized.
        navigationIcon.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 隐藏左边按钮
     *
     * @return this
     */
    public SUINavBar hideNavigation() {
        navigationIcon.setVisibility(GONE);
        return this;
    }


    /****************************** 主标题操作  *********************************/

    /**
     * 主标题文字
     *
     * @param title
     * @return this
     */
    public SUINavBar setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * 主标题文本大小
     *
     * @return this
     */
    public SUINavBar setTitleSize(float textSizeSp) {
        // TextView.setTextSize(float) treats the value as sp.
        titleView.setTextSize(textSizeSp);
        return this;
    }


    /**
     * 主标题文字
     *
     * @param titleResId 资源id
     * @return this
     */
    public SUINavBar setTitleRes(@StringRes int titleResId) {
        titleView.setText(titleResId);
        return this;
    }

    /**
     * 主标题右侧图标
     *
     * @return this
     */
    public SUINavBar setTitleDrawableRight(@DrawableRes int drawableRightResId) {
        // The drawable replaces any other compound drawables on the title, since the other three
        // slots are set to null.
        if (titleView != null) {
            Drawable drawableRight = ContextCompat.getDrawable(getContext(), drawableRightResId);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        }
        return this;
    }

    /**
     * 主标题右侧图标及颜色
     *
     * @return this
     */
    public SUINavBar setTitleDrawableRightTinted(@DrawableRes int drawableRightResId, @ColorRes int colorRes) {
        if (titleView != null) {
            // mutate() gives this drawable its own state, so the colour filter does not tint other
            // users of the same resource.
            Drawable mDrawable = ContextCompat.getDrawable(getContext(), drawableRightResId).mutate();
            mDrawable.setColorFilter(ContextCompat.getColor(getContext(), colorRes), PorterDuff.Mode.SRC_ATOP);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable, null);
        }
        return this;
    }

    /**
     * 主标题右侧图标及颜色
     *
     * @return this
     */
    public SUINavBar setTitleDrawableRightTintInt(@DrawableRes int drawableRightResId, int color) {
        if (titleView != null) {
            Drawable mDrawable = ContextCompat.getDrawable(getContext(), drawableRightResId).mutate();
            mDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, mDrawable, null);
        }
        return this;
    }

    /**
     * 设置标题drawable图标
     *
     * @param resId    drawable 资源文件
     * @param position 位置
     */
    public void setTitleDrawableRes(int resId, int position) {
        // Ids of 0 or below are ignored, leaving the current title drawable in place.
        if (resId > 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
            setTitleDrawable(drawable, position);
        }
    }

    /**
     * 设置标题drawable图标
     *
     * @param position 位置
     */
    public void setTitleDrawable(Drawable drawable, int position) {
        // A null drawable is ignored; passing -1 for both sizes means the drawable's minimum size
        // is used.
        if (drawable != null) {
            setTitleDrawableWithBounds(drawable, position, -1, -1);
        }
    }

    /**
     * setCompoundDrawables needs explicit bounds, so bounds are set first. If either size is -1
     * the minimum size is used for both, so (48, -1) ignores the 48. Only one slot is filled and
     * the other three are cleared.
     */
    public void setTitleDrawableWithBounds(Drawable drawable, int position, int width, int height) {
        if (titleView != null) {
            if (width == -1 || height == -1) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            } else {
                drawable.setBounds(0, 0, width, height);
            }
            if (position == DRAWABLE_TOP) {
                titleView.setCompoundDrawables(null, drawable, null, null);
            } else if (position == DRAWABLE_RIGHT) {
                titleView.setCompoundDrawables(null, null, drawable, null);
            } else if (position == DRAWABLE_LEFT) {
                titleView.setCompoundDrawables(drawable, null, null, null);
            } else if (position == DRAWABLE_BOTTOM) {
                titleView.setCompoundDrawables(null, null, null, drawable);
            } else {
                // Covers any position other than the four constants, such as 0.
                titleView.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    /**
     * 设置标题drawable图标
     *
     * @param position 位置
     */
    public void setTitleIconFont(String iconFont, int position) {
        // Empty or null strings are skipped. The looked-up id then goes through
        // setTitleDrawableRes, which ignores ids of 0 or below.
        if (!TextUtils.isEmpty(iconFont)) {
            setTitleDrawableRes(ResourceUtils.getDrawableId(iconFont), position);
        }
    }

    /**
     * 隐藏选择按钮
     *
     * @return this
     */
    public SUINavBar hideSelectIcon() {
        selectIcon.setVisibility(GONE);
        return this;
    }

    /**
     * 显示选择按钮
     *
     * @return this
     */
    public SUINavBar showSelectIcon() {
        selectIcon.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 导航栏背景颜色
     *
     * @param color R.color.xx
     */
    public void setTitleBackground(@ColorRes int color) {
        if (toolbar != null) {
            // Colours the toolbar view rather than this outer layout.
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), color));
        }
    }

    /***
     * 导航栏标题颜色
     *
     * @param color R.color.xx
     */
    public void setTitleTextColor(@ColorRes int color) {
        if (toolbar != null) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }

    /***
     * 导航栏标题颜色
     *
     * @param color 颜色值
     */
    public void setTitleTextColorInt(int color) {
        if (toolbar != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * 选择按钮图标
     *
     * @param iconFont
     * @return this
     */
    public SUINavBar setSelectIconFont(String iconFont) {
        // Setting the icon also makes it visible, so no separate showSelectIcon call is needed.
        selectIcon.setIconFont(iconFont);
        selectIcon.setVisibility(VISIBLE);
        return this;
    }

    /**************************** 二级标题操作 *************************************/

    /**
     * 显示绑定的subtitle
     *
     * @return this
     */
    public SUINavBar showSubtitle() {
        if (toolbar != null) {
            subtitleView.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * 隐藏绑定的subtitle
     *
     * @return this
     */
    public SUINavBar hideSubtitle() {
        if (toolbar != null) {
            subtitleView.setVisibility(GONE);
        }
        return this;
    }

    /**
     * 设置绑定的subtitle，不触发显示操作
     *
     * @return this
     */
    public SUINavBar setSubtitle(CharSequence subtitle) {
        // A null subtitle is ignored. Neither path changes visibility, so showSubtitle must be
        // called for the text to appear.
        if (toolbar != null && subtitle != null) {
            subtitleView.setText(subtitle);
        }
        return this;
    }

    /**
     * 设置副标题文本内容
     *
     * @param textSizeId 资源id
     * @return this
     */
    public SUINavBar setSubtitleRes(@StringRes int textSizeId) {
        if (toolbar != null) {
            // The argument is used as a string resource id for the subtitle text.
            subtitleView.setText(textSizeId);
        }
        return this;
    }

    /**
     * 设置副标题文本大小
     *
     * @param textSizeSp 大小 (sp)
     * @return this
     */
    public SUINavBar setSubtitleSize(float textSizeSp) {
        if (toolbar != null) {
            subtitleView.setTextSize(textSizeSp);
        }
        return this;
    }

    /**
     * 设置副标题文本颜色
     *
     * @param colorVal 颜色值
     * @return this
     */
    public SUINavBar setSubtitleColor(@ColorInt int colorVal) {
        if (toolbar != null) {
            subtitleView.setTextColor(colorVal);
        }
        return this;
    }


    /**************************** 右边的操作 *************************************/

    /**
     * 右边按钮文字
     *
     * @param textContent
     * @return this
     */
    public SUINavBar setRightText(String textContent) {
        // Makes the text view visible but not its container rightTextLayout; showRightText and
        // hideRightText control the container.
        rightTextView.setText(textContent);
        rightTextView.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 右边按钮文字
     *
     * @param textResId 资源id
     * @return this
     */
    public SUINavBar setRightTextRes(@StringRes int textResId) {
        // Resolves the string now and delegates, so the text is also made visible.
        return setRightText(getContext().getString(textResId));
    }

    /**
     * 右边按钮文字颜色
     *
     * @param color R.color.xx
     * @return this
     */
    public SUINavBar setRightTextColorRes(@ColorRes int color) {
        rightTextView.setTextColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    /***
     * 右边按钮文字颜色
     *
     * @param color 颜色值
     * @return this
     */
    public SUINavBar setRightTextColor(int color) {
        rightTextView.setTextColor(color);
        return this;
    }

    /**
     * 右边按钮文字大小
     *
     * @param textSize sp
     * @return this
     */
    public SUINavBar setRightTextSize(float textSize) {
        rightTextView.setTextSize(textSize);
        return this;
    }

    /**
     * 右边按钮文字样式
     *
     * @param textStyle Typeface
     * @return this
     */
    public SUINavBar setRightTextStyle(int textStyle) {
        // Typeface.create derives the requested style from the current family. Passing the style
        // to setTypeface as well lets TextView simulate bold or italic when the family lacks that
        // variant.
        Typeface typeFace = Typeface.create(rightTextView.getTypeface(), textStyle);
        rightTextView.setTypeface(typeFace, textStyle);
        return this;
    }

    /**
     * 右边按钮文字加粗字体
     *
     * @return this
     */
    public SUINavBar setRightTextBold() {
        return setRightTextStyle(Typeface.BOLD);
    }

    /**
     * 右边按钮文字正常字体
     *
     * @return this
     */
    public SUINavBar setRightTextNormal() {
        return setRightTextStyle(Typeface.NORMAL);
    }

    /**
     * 右边控件点击事件监听
     *
     * @param l
     * @return this
     */
    public SUINavBar setRightTextClickListener(View.OnClickListener l) {
        // The listener goes on the container, so taps anywhere in the right-side text area,
        // including the right icon area if it sits inside, reach it.
        rightTextLayout.setOnClickListener(l);
        return this;
    }

    /**
     * 显示右边按钮
     *
     * @return this
     */
    public SUINavBar showRightText() {
        rightTextLayout.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 隐藏右边按钮
     *
     * @return this
     */
    public SUINavBar hideRightText() {
        rightTextLayout.setVisibility(GONE);
        return this;
    }

    /***
     * 导航栏右边按钮文件图标
     *
     * @param iconFont
     * @return this
     */
    public SUINavBar setRightIconFont(String iconFont) {
        // Setting the icon also makes it visible.
        rightIcon.setIconFont(iconFont);
        rightIcon.setVisibility(VISIBLE);
        return this;
    }

    /***
     * 导航栏右边按钮文件图标颜色
     *
     * @param color R.color.xx
     * @return this
     */
    public SUINavBar setRightIconColorRes(@ColorRes int color) {
        rightIcon.setTextColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    /***
     * 导航栏右边按钮文件图标颜色
     *
     * @param color 颜色值
     * @return this
     */
    public SUINavBar setRightIconColor(int color) {
        rightIcon.setTextColor(color);
        return this;
    }

    public SUINavBar setRightIconClickListener(View.OnClickListener l) {
        rightIcon.setOnClickListener(l);
        return this;
    }

    /***
     * 导航栏右边按钮文件图标尺寸
     *
     * @param size
     * @return this
     */
    public SUINavBar setRightIconSize(float size) {
        rightIcon.setTextSize(size);
        return this;
    }

    /**
     * Both the image and its container are made visible; the other right image keeps whatever
     * visibility it had.
     */
    public SUINavBar setRightImage1Res(@DrawableRes int imgRid) {
        rightImage1.setImageResource(imgRid);
        rightImage1.setVisibility(VISIBLE);
        rightImageLayout.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 给图片控件设置着色后的drawable
     */
    public final void setTintedImage(ImageView imgView, int imageId, int color) {
        // Draws from the constant state's newDrawable() when one exists, so tinting does not alter
        // the shared drawable; otherwise the drawable itself is wrapped. Bounds come from the
        // drawable's intrinsic size before the tint is set on the wrapped copy.
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(imgView.getContext(), imageId);
        Drawable.ConstantState state = drawable.getConstantState();
        Drawable tinted = DrawableCompat.wrap((state == null ? drawable : state.newDrawable())).mutate();
        tinted.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        DrawableCompat.setTint(tinted, color);
        imgView.setImageDrawable(tinted);
    }

    public SUINavBar setRightImage2Res(@DrawableRes int imgRid) {
        rightImage2.setImageResource(imgRid);
        rightImage2.setVisibility(VISIBLE);
        rightImageLayout.setVisibility(VISIBLE);
        return this;
    }

    public SUINavBar setRightImage1ClickListener(View.OnClickListener l) {
        rightImage1.setOnClickListener(l);
        return this;
    }

    public SUINavBar setRightImage2ClickListener(View.OnClickListener l) {
        rightImage2.setOnClickListener(l);
        return this;
    }

    public SUINavBar setToolbarBackgroundRes(@ColorRes int color) {
        // Not guarded by a toolbar null check, unlike setTitleBackground.
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    public SUINavBar setToolbarBackground(int color) {
        toolbar.setBackgroundColor(color);
        return this;
    }

    /**
     * Scales by densityDpi / 160 and truncates. For example, 24dp at 480 dpi is 24 × 3 = 72px, and
     * 1.5dp at 240 dpi gives 2.25, which becomes 2.
     */
    public static int dpToPx(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return (int) (dp * density);
    }

    /**
     * 按刘海或状态栏高度给 toolbar 增加顶部内边距
     */
    public void applyStatusBarPadding() {
        // Below KitKat no padding is added. With a notch, the notch height is used; without one,
        // the status-bar height is used on both sides of the inner check.
        int topPadding = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (NotchUtils.hasNotch(getContext())) {
                topPadding = NotchUtils.getNotchHeight(getContext());
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !NotchUtils.hasCutoutFlag()) {
                    topPadding = NotchUtils.getStatusBarHeightRes(getContext());
                } else {
                    topPadding = NotchUtils.getStatusBarHeightRes(getContext());
                }
            }
        }
        // The toolbar's padding is built from this outer view's padding plus the offset, not from
        // the toolbar's current padding, so repeated calls do not stack up extra padding.
        toolbar.setPadding(getPaddingLeft(), getPaddingTop() + topPadding, getPaddingRight(), getPaddingBottom());
    }

    public void show() {
        setVisibility(VISIBLE);
        shown = true;
    }

    public void hide() {
        setVisibility(GONE);
        shown = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures the side controls. Example: icon 48px, right text 120px and
        // image layout GONE give side = 120, so the title gets 120px on both sides and stays
        // centred. The second measure runs only when the margins change, so a stable layout
        // measures once.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // the centred title keeps clear of the back mark and the right-hand controls: as much room
        // on each side as the widest of them
        int side = Math.max(sideWidth(navigationIcon), Math.max(sideWidth(rightTextLayout), sideWidth(rightImageLayout)));
        // This cast requires the title container's parent in sui_navbar to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainTitleLayout.getLayoutParams();
        if (params.leftMargin != side || params.rightMargin != side) {
            params.setMargins(side, params.topMargin, side, params.bottomMargin);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private static int sideWidth(View view) {
        // Only GONE counts as zero; an INVISIBLE control still reserves its measured width.
        return view.getVisibility() == GONE ? 0 : view.getMeasuredWidth();
    }

    /**
     * 初始化布局
     */
    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so the layout params below are
        // set on the nav bar, not on an inner child.
        View navBar = inflater.inflate(R.layout.sui_navbar, this, true);
        navBar.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // All lookups come after inflation; an id missing from the layout leaves its field null.
        toolbar = findViewById(R.id.sui_toolbar);
        navigationIcon = findViewById(R.id.sui_toolbar_icon_left);
        mainTitleLayout = findViewById(R.id.sui_toolbar_ll_main_title);
        titleView = findViewById(R.id.sui_toolbar_title);
        selectIcon = findViewById(R.id.sui_toolbar_select);
        subtitleView = findViewById(R.id.sui_toolbar_subtitle);
        rightTextView = findViewById(R.id.sui_toolbar_tv_right_text);
        rightIcon = findViewById(R.id.sui_toolbar_tv_right_icon);
        rightTextLayout = findViewById(R.id.sui_toolbar_tv_right);
        rightImageLayout = findViewById(R.id.sui_toolbar_iv_right);
        rightImage1 = findViewById(R.id.sui_toolbar_iv_right1);
        rightImage2 = findViewById(R.id.sui_toolbar_iv_right2);
    }


    /**
     * Returns the first right image, not rightIcon.
     */
    public ImageView getImgRightIcon() {
        return rightImage1;
    }

    public SUIIcon getNavigation() {
        return navigationIcon;
    }

    /**
     * 获取副标题控件
     *
     * @return TextView
     */
    public TextView getSubTitle() {
        return subtitleView;
    }

    /**
     * 获得toolbar
     *
     * @return Toolbar
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * 右边文字控件
     *
     * @return TextView
     */
    public TextView getTvRight() {
        return rightTextView;
    }

    /**
     * 主标题控件
     *
     * @return TextView
     */
    public TextView getTvTitle() {
        return titleView;
    }
}
