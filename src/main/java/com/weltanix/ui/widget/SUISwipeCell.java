/*
 * Builds a list cell whose title row can be slid left to reveal up to two operation buttons. init
 * inflates the layout, binds the shared cell views and applies the SUICell attributes. It then
 * binds the title and operation containers and reads the SUISwipeCell operation names; an
 * operation is enabled only when its name is present. The constructor caches both containers'
 * RelativeLayout params and builds a GestureDetector whose fling handler widens the operation area
 * and shifts the title left by the same amount. closeOperation undoes this through the same cached
 * params, and every touch event is routed through the detector.
 */
package com.weltanix.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltanix.ui.R;

import app.resource.ScreenUtils;

public class SUISwipeCell extends SUICell {
    public SUISwipeCell(Context context) {
        this(context, null);
    }

    /**
     * titleLayout holds the cell content that slides; operationLayout holds the two action texts,
     * and closeOperation collapses it to zero width.
     */
    public LinearLayout titleLayout;
    public LinearLayout operationLayout;
    public TextView leftOpText;
    public TextView rightOpText;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init(Context context, AttributeSet attrs) {
        // Inflates with this view as parent, so the layout's views become children and each
        // findViewById below searches them.
        LayoutInflater.from(context).inflate(R.layout.sui_swipecell, this);

        // 子控件
        leftIcon = findViewById(R.id.sui_cell_icon_left);
        rightIcon = findViewById(R.id.sui_cell_icon_right);
        indicator = findViewById(R.id.sui_cell_indicator);
        leftImage = findViewById(R.id.sui_cell_image_left);
        rightImage = findViewById(R.id.sui_cell_image_right);
        leftText = findViewById(R.id.sui_cell_text_left);
        rightText = findViewById(R.id.sui_cell_text_right);
        labelText = findViewById(R.id.sui_cell_label);
        divider = findViewById(R.id.sui_cell_divider);

        // Reads the base SUICell attribute set. Each optional view is changed only when its
        // attribute is present, so a view absent from XML keeps the visibility the layout gives
        // it.
        TypedArray UISwipeCellAttrs = context.obtainStyledAttributes(attrs, R.styleable.SUICell);

        if (UISwipeCellAttrs.hasValue(R.styleable.SUICell_cellTitle))
            leftText.setText(UISwipeCellAttrs.getString(R.styleable.SUICell_cellTitle));

        if (UISwipeCellAttrs.hasValue(R.styleable.SUICell_cellDesc))
            rightText.setText(UISwipeCellAttrs.getString(R.styleable.SUICell_cellDesc));;

        if (UISwipeCellAttrs.hasValue(R.styleable.SUICell_cellLabelText)) {
            labelText.setText(UISwipeCellAttrs.getString(R.styleable.SUICell_cellLabelText));

            // 0 is the default passed to CellLabelStyle.valueOf. Only OVAL selects sui_bg_mr_8;
            // every other style, including an unset one, gets sui_bg_mr_2.
            if (CellLabelStyle.valueOf(UISwipeCellAttrs.getInt(R.styleable.SUICell_cellLabelStyle, 0)) == CellLabelStyle.OVAL)
                labelText.setBackground(getResources().getDrawable(R.drawable.sui_bg_mr_8));
            else
                labelText.setBackground(getResources().getDrawable(R.drawable.sui_bg_mr_2));

            labelText.setVisibility(VISIBLE);
        }

        if (UISwipeCellAttrs.hasValue(R.styleable.SUICell_cellLeftIconFont)) {
            leftIcon.setIconFont(UISwipeCellAttrs.getString(R.styleable.SUICell_cellLeftIconFont));
            leftIcon.setVisibility(VISIBLE);
        }

        if (UISwipeCellAttrs.hasValue(R.styleable.SUICell_cellRightIconFont)) {
            rightIcon.setIconFont(UISwipeCellAttrs.getString(R.styleable.SUICell_cellRightIconFont));
            rightIcon.setVisibility(VISIBLE);
        }

        if (UISwipeCellAttrs.hasValue(R.styleable.SUICell_cellLeftImageSrc)) {
            // The fallback resource is used only if the attribute is present but holds no resource
            // id.
            leftImage.setImageResource(UISwipeCellAttrs.getResourceId(R.styleable.SUICell_cellLeftImageSrc, R.mipmap.ic_notice_close));
            leftImage.setVisibility(VISIBLE);
        }

        if (UISwipeCellAttrs.hasValue(R.styleable.SUICell_cellRightImageSrc)) {
            rightImage.setImageResource(UISwipeCellAttrs.getResourceId(R.styleable.SUICell_cellRightImageSrc, R.mipmap.ic_notice_close));
            rightImage.setVisibility(VISIBLE);
        }

        if (UISwipeCellAttrs.getBoolean(R.styleable.SUICell_cellShowIndicator, false))
            indicator.setVisibility(VISIBLE);

        if (UISwipeCellAttrs.getBoolean(R.styleable.SUICell_isLastCell, false))
            divider.setVisibility(GONE);

        // Recycled before the second TypedArray is obtained, because everything read above has
        // already been applied to the views.
        UISwipeCellAttrs.recycle();


        titleLayout = findViewById(R.id.ll_sui_cell_title);
        operationLayout = findViewById(R.id.ll_sui_swipecell_operation);
        leftOpText = findViewById(R.id.tv_sui_swipecell_op1);
        rightOpText = findViewById(R.id.tv_sui_swipecell_op2);


        // A second read of the same AttributeSet, this time against the SUISwipeCell styleable. An
        // operation flag becomes true only when its name attribute is set and otherwise stays
        // false.
        TypedArray UISwipeCellAttrs1 = context.obtainStyledAttributes(attrs, R.styleable.SUISwipeCell);

        if (UISwipeCellAttrs1.hasValue(R.styleable.SUISwipeCell_opNameLeft)) {
            leftOpEnabled = true;
            leftOpText.setText(UISwipeCellAttrs1.getString(R.styleable.SUISwipeCell_opNameLeft));
        }

        if (UISwipeCellAttrs1.hasValue(R.styleable.SUISwipeCell_opNameRight)) {
            rightOpEnabled = true;
            rightOpText.setText(UISwipeCellAttrs1.getString(R.styleable.SUISwipeCell_opNameRight));
        }

        UISwipeCellAttrs1.recycle();
    }

    /**
     * Built in initGestureDetector; dispatchTouchEvent and onTouchEvent both dereference it.
     */
    public GestureDetector gestureDetector;
    /**
     * Cached once, so the fling handler and closeOperation change the same params objects and then
     * reapply them.
     */
    public RelativeLayout.LayoutParams operationLayoutParams;
    public RelativeLayout.LayoutParams titleLayoutParams;
    public boolean leftOpEnabled;
    public boolean rightOpEnabled;

    private boolean isLeftOpEnabled() {
        return leftOpEnabled;
    }

    private boolean isRightOpEnabled() {
        return rightOpEnabled;
    }

    public SUISwipeCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public SUISwipeCell(Context context, AttributeSet attrs, int defStyleAttr) {
        // initGestureDetector reads titleLayout and operationLayout, which only init assigns, so
        // init must already have run during super.
        super(context, attrs, defStyleAttr);

        initGestureDetector(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the detector reports the event handled, as it does after a fling, the event is
        // rewritten to ACTION_CANCEL before normal dispatch. Children such as the operation texts
        // then see a cancel instead of completing a click at the end of the swipe.
        if (gestureDetector.onTouchEvent(ev))
            ev.setAction(MotionEvent.ACTION_CANCEL);


        return super.dispatchTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Feeds the detector and claims every event regardless of the detector's result, so this
        // view keeps receiving the rest of the gesture after ACTION_DOWN.
        gestureDetector.onTouchEvent(event);

        return true;
    }

    /**
     * Must run after init. The casts require both containers' params to be
     * RelativeLayout.LayoutParams, meaning both sit directly in a RelativeLayout.
     */
    public final void initGestureDetector(Context context) {
        titleLayoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        operationLayoutParams = (RelativeLayout.LayoutParams) operationLayout.getLayoutParams();

        GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                // 用户轻触触摸屏，并迅速移动手指，最后放开屏幕时的速度快慢，向左滑为负，向右滑为正
                // 这里要注意，触摸点的坐标原点表示屏幕的左上角，向右为x正，向下为y正
                float deltaX = e2.getX() - e1.getX();
                float deltaY = e2.getY() - e1.getY();


                // Only a leftward travel of more than 300 px between the down and up points opens
                // the operations; rightward flings and shorter drags do nothing, and velocity is
                // not checked. Example: down at x=500 and up at x=150 gives deltaX -350, which
                // opens; up at x=250 gives -250, which does not.
                if (deltaX < -300.0F) {

                    // If no right operation name is set, nothing opens, even when a left operation
                    // exists.
                    if (isRightOpEnabled()) {
                        // 设置第三个子项所在侧的布局占用宽度
                        getOperationLayoutParams().width = ScreenUtils.dpToPxTruncated(getTitleLayout().getContext(), 148.0F);
                        getOperationLayout().setLayoutParams(getOperationLayoutParams());

                        getRightOpText().setAnimation(AnimationUtils.makeInAnimation(context, false));
                        // The left operation is made visible only when its name was set. The right
                        // one keeps the visibility the layout gives it.
                        if (isLeftOpEnabled()) {
                            getLeftOpText().setVisibility(View.VISIBLE);
                            getLeftOpText().setAnimation(AnimationUtils.makeInAnimation(context, false));
                        }

                        // 设置三个项目所在的布局向左移动
                        getTitleLayoutParams().leftMargin = ScreenUtils.dpToPxTruncated(getTitleLayout().getContext(), -148.0F);
                        getTitleLayout().setLayoutParams(getTitleLayoutParams());

                    }

                }



                // Returning true for every fling, whether or not anything opened, makes the
                // detector report the event handled, which triggers the cancel in
                // dispatchTouchEvent.
                return true;
            }
        };

        gestureDetector =  new GestureDetector(context, onGestureListener);

    }

    public void closeOperation() {
        // 设置第三个子项所在侧的布局占用宽度
        operationLayoutParams.width = 0;
        operationLayout.setLayoutParams(operationLayoutParams);

        // 标题布局回到原位
        titleLayoutParams.leftMargin = ScreenUtils.dpToPxTruncated(titleLayout.getContext(), 0.0F);
        titleLayout.setLayoutParams(titleLayoutParams);
    }


    private LinearLayout getTitleLayout() {
        return titleLayout;
    }

    private LinearLayout getOperationLayout() {
        return operationLayout;
    }

    private TextView getLeftOpText() {
        return leftOpText;
    }

    private TextView getRightOpText() {
        return rightOpText;
    }

    private RelativeLayout.LayoutParams getOperationLayoutParams() {

        return operationLayoutParams;
    }

    private RelativeLayout.LayoutParams getTitleLayoutParams() {
        return titleLayoutParams;
    }

    /**
     * Returns this, so both listener setters can be chained.
     */
    public SUISwipeCell setLeftOpClickListener(OnClickListener listener) {
        getLeftOpText().setOnClickListener(listener);
        return this;
    }

    public SUISwipeCell setRightOpClickListener(OnClickListener listener) {
        getRightOpText().setOnClickListener(listener);
        return this;
    }
}
