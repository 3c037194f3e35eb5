/*
 * List-row view that inflates its layout and fills each part from XML: left and right texts, a
 * label with an oval or rectangle background, left and right icon-font glyphs and images, an
 * indicator and a divider. Each attribute is applied only when present, so a part without its
 * attribute keeps the state the layout gives it. After construction, the chainable setters change
 * the content, and clicks are forwarded to the inner container.
 */
package com.weltanix.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltanix.ui.R;

import app.glide.ImageLoader;

public class SUICell extends RelativeLayout {

  public RelativeLayout container;
  public SUIIcon leftIcon;
  public SUIIcon rightIcon;
  public SUIIcon indicator;
  public ImageView leftImage;
  public ImageView rightImage;
  public TextView leftText;
  public TextView rightText;
  public TextView labelText;
  public View divider;

  public SUICell(Context context) {
    this(context, null);
  }

  public SUICell(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SUICell(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  /**
   * Every view reference is looked up before the typed array is read, because each attribute step
   * writes into one of those views. Looking up the container last is harmless, since nothing in
   * init sets a click listener.
   */
  public void init(Context context, AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.sui_cell, this);
    leftIcon = findViewById(R.id.sui_cell_icon_left);
    rightIcon = findViewById(R.id.sui_cell_icon_right);
    indicator = findViewById(R.id.sui_cell_indicator);
    leftImage = findViewById(R.id.sui_cell_image_left);
    rightImage = findViewById(R.id.sui_cell_image_right);
    leftText = findViewById(R.id.sui_cell_text_left);
    rightText = findViewById(R.id.sui_cell_text_right);
    labelText = findViewById(R.id.sui_cell_label);
    divider = findViewById(R.id.sui_cell_divider);
    container = findViewById(R.id.rl_sui_cell);

    TypedArray typedArray =
        context.obtainStyledAttributes(attrs, R.styleable.SUICell);

    if (typedArray.hasValue(R.styleable.SUICell_cellTitle)) {
      leftText.setText(typedArray.getString(R.styleable.SUICell_cellTitle));
    }
    if (typedArray.hasValue(R.styleable.SUICell_cellDesc)) {
      rightText.setText(typedArray.getString(R.styleable.SUICell_cellDesc));
    }
    // The label style is read only when label text is given. It defaults to 0, which is OVAL and
    // selects sui_bg_mr_8; any other style selects sui_bg_mr_2. The label is made visible only in
    // this branch.
    if (typedArray.hasValue(R.styleable.SUICell_cellLabelText)) {
      labelText.setText(typedArray.getString(R.styleable.SUICell_cellLabelText));
      CellLabelStyle cellLabelStyle = CellLabelStyle.valueOf(typedArray.getInt(R.styleable.SUICell_cellLabelStyle, 0));
      if(cellLabelStyle == CellLabelStyle.OVAL){
        labelText.setBackground(getResources().getDrawable(R.drawable.sui_bg_mr_8));
      } else {
        labelText.setBackground(getResources().getDrawable(R.drawable.sui_bg_mr_2));
      }
      labelText.setVisibility(VISIBLE);
    }

    if (typedArray.hasValue(R.styleable.SUICell_cellLeftIconFont)) {
      leftIcon.setIconFont(typedArray.getString(R.styleable.SUICell_cellLeftIconFont));
      leftIcon.setVisibility(VISIBLE);
    }
    if (typedArray.hasValue(R.styleable.SUICell_cellRightIconFont)) {
      rightIcon.setIconFont(typedArray.getString(R.styleable.SUICell_cellRightIconFont));
      rightIcon.setVisibility(VISIBLE);
    }

    // hasValue already holds here, so the ic_notice_close fallback applies only when the value is
    // not a resource reference.
    if (typedArray.hasValue(R.styleable.SUICell_cellLeftImageSrc)) {
      leftImage.setImageResource(typedArray.getResourceId(R.styleable.SUICell_cellLeftImageSrc, R.mipmap.ic_notice_close));
      leftImage.setVisibility(VISIBLE);
    }
    if (typedArray.hasValue(R.styleable.SUICell_cellRightImageSrc)) {
      rightImage.setImageResource(typedArray.getResourceId(R.styleable.SUICell_cellRightImageSrc, R.mipmap.ic_notice_close));
      rightImage.setVisibility(VISIBLE);
    }

    // These two flags only move views away from their layout state: true shows the indicator, true
    // hides the divider, and false changes nothing.
    boolean isShowIndicator = typedArray.getBoolean(R.styleable.SUICell_cellShowIndicator, false);
    if (isShowIndicator) {
      indicator.setVisibility(VISIBLE);
    }
    boolean isLastCell = typedArray.getBoolean(R.styleable.SUICell_isLastCell, false);
    if (isLastCell) {
      divider.setVisibility(GONE);
    }
    typedArray.recycle();
  }

  /**
   * The setters return this so calls can be chained. None of them change visibility, so a part
   * that init did not make visible stays as the layout left it.
   */
  public SUICell setRightText(String rightText) {
    this.rightText.setText(rightText);
    return this;
  }

  public SUICell setLeftIconFont(String leftIconFont) {
    leftIcon.setIconFont(leftIconFont);
    return this;
  }

  public SUICell setRightIconFont(String rightIconFont) {
    rightIcon.setIconFont(rightIconFont);
    return this;
  }

  public SUICell setLeftImageResource(int resId) {
    leftImage.setImageResource(resId);
    return this;
  }

  /**
   * Hands the view and the URL to ImageLoader. Unlike setLeftImageResource, the image comes from a
   * URL rather than a bundled resource.
   */
  public SUICell loadLeftImage(String url) {
    ImageLoader.loadObjectNoPlaceholder(leftImage, url);
    return this;
  }

  public SUICell setRightImageResource(int resId) {
    rightImage.setImageResource(resId);
    return this;
  }

  public SUICell loadRightImage(String url) {
    ImageLoader.loadObjectNoPlaceholder(rightImage, url);
    return this;
  }

  /**
   * Repeats the background choice made in init. OVAL gives sui_bg_mr_8, and every other value,
   * null included, gives sui_bg_mr_2.
   */
  public SUICell setLabelStyle(CellLabelStyle SUICellLabelStyle) {
    if(SUICellLabelStyle == CellLabelStyle.OVAL){
      labelText.setBackground(getResources().getDrawable(R.drawable.sui_bg_mr_8));
    } else {
      labelText.setBackground(getResources().getDrawable(R.drawable.sui_bg_mr_2));
    }
    return this;
  }

  public SUICell setLabelText(String labelText) {
    this.labelText.setText(labelText);
    return this;
  }

  public SUICell setLeftText(String leftText) {
    this.leftText.setText(leftText);
    return this;
  }

  /**
   * The listener goes to the inner container rather than to this view. A listener set before the
   * container exists, as during construction, is bound to this view.
   */
  @Override public void setOnClickListener(View.OnClickListener onClickListener) {
    if (container == null) {
      super.setOnClickListener(onClickListener);
      return;
    }
    container.setOnClickListener(onClickListener);
  }

  public enum CellLabelStyle {
    OVAL(0), RECTANGLE(1);

    private int value = 0;

    CellLabelStyle(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    /**
     * Integers other than 0 and 1 fall back to OVAL rather than throwing.
     */
    public static CellLabelStyle valueOf(int value) {
      for (CellLabelStyle type : CellLabelStyle.values()) {
        if (type.getValue() == value) {
          return type;
        }
      }
      return OVAL;
    }
  }
}
