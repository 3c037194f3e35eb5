/*
 * Wraps a horizontal SUIHProgressSingle bar, a percentage label and a status icon, all inflated
 * from one layout, and keeps the three in step. The constructor sets pixel defaults, inflates the
 * layout, looks up the child views, then reads this view's styled attributes and pushes colors,
 * bar height and text style into the children. Callers drive it through setProgress, showError or
 * updateProgress, and each call updates the bar, recomputes the label and switches between label
 * and icon. Progress and max are read back from the child bar, and both fall back to 0 when the
 * bar is absent.
 */
package com.weltanix.ui.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltanix.ui.R;

import app.resource.ScreenUtils;

/**
 * 横向进度条，带说明
 */
public class SUIHProgressLayout extends RelativeLayout{

    public int progressColor = 0xffee9e00;
    public int progressBgColor = 0xfff2f3f5;
    public int finishColor = 0xff07c160;
    public int errorColor = 0xfff53f3f;

    public int textColor = 0xffee9e00;
    public int barHeight;

    public int textSize;

    public SUIHProgressSingle progressBar;//进度条
    public TextView presentText;//进度条说明
    public ImageView statusIcon;//状态图标
    public int finishIcon = R.drawable.icon_pro_finish;//完成icon
    public int errorIcon = R.drawable.icon_pro_error;//失败icon

    public SUIHProgressLayout(Context context) {
        this(context, null);
    }

    public SUIHProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SUIHProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text size defaults to 14sp and bar height to 2dp (truncated), both converted to pixels;
        // they are the fallbacks for the attribute reads below.
        this.textSize = (int) ScreenUtils.spToPx(context, 14.0F);
        this.barHeight = ScreenUtils.dpToPxTruncated(context,2.0F);
        // Inflating with this view as root attaches the layout's children directly to it, so
        // initViews has to run after this call or every lookup returns null.
        LayoutInflater.from(context).inflate(R.layout.sui_h_progress_layout,this);
        initViews();

        // defStyleAttr is passed through so a theme style can supply these values.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SUIHProgressLayout, defStyleAttr, 0);
        progressColor = a.getColor(R.styleable.SUIHProgressLayout_layout_progress_color, progressColor);
        progressBgColor = a.getColor(R.styleable.SUIHProgressLayout_layout_progress_bg_color, progressBgColor);
        finishColor = a.getColor(R.styleable.SUIHProgressLayout_layout_progress_finish_color, finishColor);
        errorColor = a.getColor(R.styleable.SUIHProgressLayout_layout_progress_error_color, errorColor);
        // getDimension returns pixels as a float, and the cast truncates it, e.g. 2.75 px becomes
        // 2.
        barHeight = (int) a.getDimension(R.styleable.SUIHProgressLayout_layout_progress_bar_height, barHeight);
        textColor = a.getColor(R.styleable.SUIHProgressLayout_layout_progress_text_color, textColor);
        textSize = (int) a.getDimension(R.styleable.SUIHProgressLayout_layout_progress_text_size,textSize);
        finishIcon = a.getResourceId(R.styleable.SUIHProgressLayout_layout_progress_finish_icon, finishIcon);
        errorIcon = a.getResourceId(R.styleable.SUIHProgressLayout_layout_progress_error_icon, errorIcon);
        // The child bar has already read its own XML attributes during inflation, and these
        // setters overwrite them with this layout's values or defaults.
        if (progressBar != null){
            progressBar.setPro_color(progressColor);
            progressBar.setPro_bg_color(progressBgColor);
            progressBar.setPro_finish_color(finishColor);
            progressBar.setPro_error_color(errorColor);
            progressBar.setPro_height(barHeight);
        }
        if (presentText != null){
            presentText.setTextColor(textColor);
            // COMPLEX_UNIT_PX is used because textSize is already in pixels; the one-argument
            // setTextSize would treat it as sp and scale it a second time.
            presentText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }

        a.recycle();
    }

    public final void initViews(){
        progressBar = findViewById(R.id.id_progressbar01);
        presentText = findViewById(R.id.tv_pre_present_desc);
        statusIcon = findViewById(R.id.iv_pro_status_icon);
    }

    /**
     * The 100 is never used, because the error branch of updateProgress does not read progress.
     */
    public void showError(){
       updateProgress(true,100);
    }

    /**
     * With isError, the bar is put into error state, which drives its progress to max, and the
     * label text is left as it was. Otherwise the error flag is cleared, the progress is set, and
     * the label shows the truncated percentage of max read back from the bar. For example, 37 of
     * 200 gives 18.5, shown as "18%".
     */
    public void updateProgress(boolean isError,int progress){
        if (isError){
            progressBar.setError(true);
        }else{
            if (progressBar != null){
                progressBar.setError(false);
                progressBar.setProgress(progress);
            }
            String pp = (int) (getProgress() * 100f / getMaxProgress()) + "%";
            if (presentText != null)presentText.setText(pp);
        }
        // The non-zero check keeps a bar sitting at 0 of max 0 from counting as finished.
        statusIcon.setVisibility((getProgress() == getMaxProgress() && getProgress() != 0)||isError ? View.VISIBLE : View.GONE);//完成或失败时显示状态图标
        statusIcon.setImageResource(isError ? errorIcon : finishIcon);
        // The label and the icon never show together: the label is visible only while the icon is
        // not.
        presentText.setVisibility(statusIcon.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    public int getMaxProgress(){
        return progressBar == null ? 0 : progressBar.getMax();
    }

    public int getProgress(){
        return progressBar == null ? 0 : progressBar.getProgress();
    }

    /**
     * The argument becomes the new max. The label and icon are not refreshed until the next
     * progress update.
     */
    public void setMaxProgress(int progress){
        if (progressBar != null){
            progressBar.setMax(progress);
        }
    }

    public void setProgress(int progress){
        updateProgress(false,progress);
    }

}
