/*
 * Draws a horizontal solid or dashed line, optionally broken in the middle by a centered caption.
 * init reads the attributes once, builds the paints and, when there is a caption, measures its
 * box. textHeight (the caption height, or 1 pixel without one) then drives measuring, and
 * textBounds places the line segments and the text in onDraw. The paints are built only in init,
 * so assigning dividerColor or dividerTextColor later recolors nothing.
 */
package com.weltanix.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.weltanix.ui.R;

import text.StringUtils;

import app.resource.ScreenUtils;

public class SUIDivider extends View {

  public int dividerColor;
  public String dividerText;
  public int dividerTextSize;
  public int dividerTextColor;
  public DividerType dividerType = DividerType.LINE;

  public Paint textPaint;
  public Paint linePaint;

  // 绘制文字坐标
  public Paint.FontMetrics fontMetrics;
  public RectF textBounds;
  public int textHeight;

  public SUIDivider(Context context) {
    this(context, null);
  }

  public SUIDivider(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SUIDivider(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public final void init(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SUIDivider);

    // DividerType.valueOf turns unknown integers into LINE. The raw int is also used by the dash
    // check below; both agree because only 1 maps to DASH.
    int type = typedArray.getInt(R.styleable.SUIDivider_sui_dividerType, 0);
    dividerType = DividerType.valueOf(type);
    dividerColor = typedArray.getColor(R.styleable.SUIDivider_sui_dividerColor, ContextCompat.getColor(getContext(), R.color.sui_color_n3));
    dividerText = typedArray.getString(R.styleable.SUIDivider_sui_dividerText);
    dividerTextSize = typedArray.getDimensionPixelSize(R.styleable.SUIDivider_sui_dividerTextSize, getResources().getDimensionPixelSize(R.dimen.sui_text_font_size_t7));
    dividerTextColor = typedArray.getColor(R.styleable.SUIDivider_sui_dividerTextColor, ContextCompat.getColor(getContext(), R.color.sui_color_b));
    typedArray.recycle();

    // The stroke is 1 pixel. applyDimension with the pixel unit returns the value as is, so the
    // line stays one pixel thick on every density.
    float dividerHeight = 1;
    dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,dividerHeight,context.getResources().getDisplayMetrics());

    // 初始化分割线画笔
    linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    linePaint.setColor(dividerColor);
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setStrokeWidth(dividerHeight);
    if(type == DividerType.DASH.getValue()) {
      // Dashes are 4 pixels long with 4-pixel gaps, starting at phase 0.
      linePaint.setPathEffect(new DashPathEffect(new float[] { 4, 4 }, 0));
    }

    if(!StringUtils.isEmpty(dividerText)) {
      // 初始化文字画笔
      textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      textPaint.setColor(dividerTextColor);
      textPaint.setStyle(Paint.Style.FILL);
      textPaint.setTextAlign(Paint.Align.CENTER);
      textPaint.setTextSize(dividerTextSize);

      // 文字绘制坐标
      textBounds = new RectF();
      textBounds.left = 0; //左上右下的位置
      textBounds.top = 0;
      // The box is anchored at the origin. Its width is the measured caption width. Its height is
      // descent minus ascent, the full font line height, since ascent is negative: ascent -30 and
      // descent 8 give 38.
      textBounds.right = textPaint.measureText(dividerText);
      fontMetrics = textPaint.getFontMetrics();
      textBounds.bottom = fontMetrics.descent - fontMetrics.ascent;
      textHeight = (int)textBounds.height();
    } else {
      // Without a caption the divider is one pixel tall, matching the stroke.
      textHeight = 1;
    }
  }

  /**
   * For wrap_content this gives the caption height capped by the parent's limit: textHeight 38
   * with a limit of 20 gives 20. An exact size is kept, and an unspecified mode gives textHeight.
   */
  public final int measureHeight(int heightMeasureSpec) {
    int specMode = MeasureSpec.getMode(heightMeasureSpec);// 得到模式
    int specSize = MeasureSpec.getSize(heightMeasureSpec);// 得到尺寸
    switch (specMode) {
      case MeasureSpec.AT_MOST:// 相当于我们设置为wrap_content
        specSize = Math.min(textHeight, specSize);
        break;
      case MeasureSpec.EXACTLY:// 相当于我们设置为match_parent或具体的pix以及dp值
        // 直接将specSize的值设置给高度数据
        break;
      case MeasureSpec.UNSPECIFIED:
        specSize = textHeight;
        break;
      default:
        specSize = textHeight;
        break;
    }
    return specSize;
  }

  /**
   * EXACTLY keeps the given size and AT_MOST takes the whole available width. UNSPECIFIED fits the
   * text plus the 12dp gap on each side.
   */
  public final int measureWidth(int widthMeasureSpec) {
    int specMode = MeasureSpec.getMode(widthMeasureSpec);// 得到模式
    int specSize = MeasureSpec.getSize(widthMeasureSpec);// 得到尺寸
    switch (specMode) {
      case MeasureSpec.AT_MOST:// 相当于我们设置为wrap_content
        // The line spans the whole available width.
        break;
      case MeasureSpec.EXACTLY:// 相当于我们设置为match_parent或具体的pix以及dp值
        // 直接将specSize的值设置给宽度数据
        break;
      case MeasureSpec.UNSPECIFIED:
        specSize = textBounds == null ? textHeight
            : (int) Math.ceil(textBounds.width()) + 2 * ScreenUtils.dpToPx(getContext(), 12.0F);
        break;
      default:
        specSize = textHeight;
        break;
    }
    return specSize;
  }

  /**
   * y holds half the width and x half the height. Without a caption, the line runs across the full
   * width at the vertical middle. With a caption, the line sits at half the caption height and is
   * split around the text, each part stopping 12dp from the caption edge. With width 400, caption
   * width 100 and 12dp at 36 pixels, the segments run from 0 to 114 and from 286 to 400.
   */
  @SuppressLint("DrawAllocation") @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int y = getWidth() / 2;
    int x = getHeight() / 2;
    if(StringUtils.isEmpty(dividerText)) {
      if(dividerType == DividerType.DASH) {
        // 创建虚线路径
        Path dashPath = new Path();
        dashPath.moveTo(0, x);
        dashPath.lineTo(getWidth(), x);
        canvas.drawPath(dashPath, linePaint);
      } else {
        canvas.drawLine(0, x, getWidth(), x, linePaint);
      }
    } else {
      int dipToPx = ScreenUtils.dpToPx(getContext(), 12.0F);
      if(dividerType == DividerType.DASH) {

        // 创建虚线路径
        Path dashPath = new Path();

        dashPath.moveTo(0, textBounds.height() / 2);
        dashPath.lineTo(y - textBounds.width() / 2 - dipToPx, textBounds.height() / 2);
        canvas.drawPath(dashPath, linePaint);

        // Reset the path to reuse it
        dashPath.reset();

        dashPath.moveTo(y + textBounds.width() / 2 + dipToPx, textBounds.height() / 2);
        dashPath.lineTo(getWidth(), textBounds.height() / 2);
        canvas.drawPath(dashPath, linePaint);
      } else {
        canvas.drawLine(0, textBounds.height() / 2, y - textBounds.width() / 2 - dipToPx, textBounds.height() / 2, linePaint);
        canvas.drawLine(y + textBounds.width() / 2 + dipToPx, textBounds.height() / 2, getWidth(), textBounds.height() / 2, linePaint);
      }

      // Subtracting the mean of descent and ascent from the box middle puts the baseline where the
      // text's visual center lines up with the drawn line.
      float textY = textBounds.height() / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
      canvas.drawText(dividerText, y, textY , textPaint);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // super.onMeasure runs first, and its result is then replaced by the sizes from measureWidth
    // and measureHeight.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // 处理宽高模式
    int widthSize = measureWidth(widthMeasureSpec);
    int heightSize = measureHeight(heightMeasureSpec);
    setMeasuredDimension(widthSize, heightSize);
  }

  public enum DividerType {
    LINE(0),
    DASH(1);

    private int value = 0;

    DividerType(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    public static DividerType valueOf(int value) {
      for (DividerType type : DividerType.values()) {
        if (type.getValue() == value) {
          return type;
        }
      }
      return LINE;
    }
  }
}
