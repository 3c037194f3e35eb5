/*
 * Compound button that inflates its own layout and then styles it from XML attributes. The style
 * and the corner radius together pick the background selector of the inner container, while the
 * style alone picks the text color. An optional icon-font name makes the icon visible. Each
 * integer attribute becomes an enum through a lookup that falls back to a default for unknown
 * values, so a bad attribute value never throws.
 */
package com.weltanix.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.weltanix.ui.R;

import text.StringUtils;

import app.resource.ScreenUtils;

public class SUIButton extends LinearLayout {

  public LinearLayout container;
  public SUIIcon icon;
  public TextView text;

  public ButtonStyle style;
  public ButtonRadius radius;
  public String iconFont;
  
  public SUIButton(Context context) {
    this(context, null);
  }

  public SUIButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SUIButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  /**
   * Runs from the three-argument constructor. The views are looked up right after inflating
   * because every later step writes to container, text or icon. The typed array is recycled only
   * at the end because every step reads from it.
   */
  @SuppressLint("ResourceType") public final void init(Context context, AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.sui_button, this);

    container = findViewById(R.id.ll_sui_button);
    icon = findViewById(R.id.sui_button_icon);
    text = findViewById(R.id.sui_button_text);


    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SUIButton);

    //获取样式属性
    style = ButtonStyle.valueOf(typedArray.getInt(R.styleable.SUIButton_btnStyle, 0));
    //获取图标
    iconFont = typedArray.getString(R.styleable.SUIButton_btnIcon);
    //获取文本
    text.setText(typedArray.getString(R.styleable.SUIButton_android_text));

    // DP11 has only a main background, so it ignores the style: radius 2 with style 1 still gets
    // the main 11 selector. DP16 and DP22 each have three backgrounds. An unknown radius, like the
    // default 0, is treated as DP22.
    radius = ButtonRadius.valueOf(typedArray.getInteger(R.styleable.SUIButton_btnRadius, 0));
    switch (radius){
      case DP11:
        switch (style){
          case MAIN:
          default:
            container.setBackgroundResource(R.drawable.sui_btn_main_bg_11_selector);
            break;
        }
        break;
      case DP16:
        switch (style){
          case SECONDARY:
            container.setBackgroundResource(R.drawable.sui_btn_s_bg_16_selector);
            break;
          case SECONDARY_BLACK:
            container.setBackgroundResource(R.drawable.sui_btn_s_dark_bg_16_selector);
            break;
          case MAIN:
          default:
            container.setBackgroundResource(R.drawable.sui_btn_main_bg_16_selector);
            break;
        }
        break;
      case DP22:
      default:
        switch (style){
          case SECONDARY:
            container.setBackgroundResource(R.drawable.sui_btn_s_bg_22_selector);
            break;
          case SECONDARY_BLACK:
            container.setBackgroundResource(R.drawable.sui_btn_s_dark_bg_22_selector);
            break;
          case MAIN:
          default:
            container.setBackgroundResource(R.drawable.sui_btn_main_bg_22_selector);
            break;
        }
        break;
    }
    //设置文本字体大小
    float txtSize = typedArray.getDimension(
        R.styleable.SUITag_android_textSize, TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.spToPx(context, 16.0F),
                          getResources().getDisplayMetrics()));
    // The size is read from the text-size attribute in pixels. When the attribute is absent, the
    // fallback is 16sp turned into pixels, because applyDimension with the pixel unit returns its
    // input unchanged.
    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);

    // SECONDARY and SECONDARY_BLACK get color state lists, which can change with the view state.
    // MAIN and any other style get one fixed color.
    switch (style){
      case SECONDARY:
        text.setTextColor(getResources().getColorStateList(R.drawable.sui_btn_text_color_selector1));
        break;
      case SECONDARY_BLACK:
        text.setTextColor(getResources().getColorStateList(R.drawable.sui_btn_text_color_selector2));
        break;
      case MAIN:
      default:
        text.setTextColor(ContextCompat.getColor(getContext(), R.color.sui_color_w));
        break;
    }

    // The icon is made visible only when a non-empty icon name was given. Otherwise its visibility
    // stays as the layout set it.
    if(!StringUtils.isEmpty(iconFont)) {
      icon.setVisibility(VISIBLE);
      icon.setIconFont(iconFont);
    }
    typedArray.recycle();
  }

  /**
   * Returns an empty string rather than null when the text view is missing.
   */
  public String getText() {
    return text != null ? text.getText().toString() : "";
  }

  /**
   * Clicks are bound to the inner container, not to this view, so the container's background
   * selector is the part that reacts to presses. A listener set before the container exists, as
   * during construction, is bound to this view.
   */
  @Override 
  public void setOnClickListener(@Nullable View.OnClickListener l) {
    if (container == null) {
      super.setOnClickListener(l);
      return;
    }
    container.setOnClickListener(l);
  }

  /**
   * Writes straight to the inner text view, which exists once construction has finished.
   */
  public void setText(String content) {
    text.setText(content);
  }

  /**
   * Each constant carries the integer stored in XML, and valueOf maps that integer back to the
   * constant.
   */
  public enum ButtonStyle {
    MAIN(0),//主要--实心填充色（默认）
    SECONDARY(1),//次要--描边
    SECONDARY_BLACK(2);//次要--浅色填充色

    private int value = 0;

    ButtonStyle(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    /**
     * Scans the constants in order. An integer with no match, such as 7, gives MAIN instead of
     * throwing as the built-in valueOf(String) does.
     */
    public static ButtonStyle valueOf(int value) {
      for (ButtonStyle type : ButtonStyle.values()) {
        if (type.getValue() == value) {
          return type;
        }
      }
      return MAIN;
    }
  }

  public enum ButtonRadius {
    DP22(0),DP16(1),DP11(2);

    private int value = 0;

    ButtonRadius(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    /**
     * Unknown values fall back to DP22, the same constant that the attribute default 0 selects.
     */
    public static ButtonRadius valueOf(int value) {
      for (ButtonRadius type : ButtonRadius.values()) {
        if (type.getValue() == value) {
          return type;
        }
      }
      return DP22;
    }
  }

  public enum ButtonSize {
    LARGE(0),//L
    MIDDLE(1),//M
    SMALL(2);//S

    private int value = 0;

    ButtonSize(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    /**
     * Integers other than 0, 1 and 2 fall back to LARGE.
     */
    public static ButtonSize valueOf(int value) {
      for (ButtonSize type : ButtonSize.values()) {
        if (type.getValue() == value) {
          return type;
        }
      }
      return LARGE;
    }
  }
}
