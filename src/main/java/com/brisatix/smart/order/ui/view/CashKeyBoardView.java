/*
 * Numeric cash keyboard that lets KeyboardView draw first and then, on each onDraw, paints its own
 * background and label over every key. onDraw picks a drawable and a text size from each key's
 * first code. drawText then centres a single-line label, stacks a multi-line one, or centres the
 * key icon. The isEnableClick flag only changes which background the done key gets, and it is read
 * while drawing, so a change shows on the next redraw. Drawables are loaded through the Context
 * kept at construction.
 */
package com.brisatix.smart.order.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.brisatix.smart.order.R;

import java.lang.reflect.Field;
import java.util.List;

import app.resource.ScreenUtils;

public class CashKeyBoardView extends KeyboardView
{

	/**
	 * Refreshed from getKeyboard on every draw; while it is null, the key list stays null and
	 * nothing beyond the default drawing is painted.
	 */
	private Keyboard mKeyBoard;
	/**
	 * Starts true; when false the done key gets the disabled background, but its label is still
	 * drawn white at the same size.
	 */
	private boolean isEnableClick = true;
	private Context context;

	public boolean isEnableClick()
	{
		return isEnableClick;
	}

	public CashKeyBoardView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}

	public CashKeyBoardView(Context context, AttributeSet attrs,
			int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public void setEnableClick(boolean isEnableClick)
	{
		this.isEnableClick = isEnableClick;
	}

	// 绘制按键背景
	private void drawKeyBackground(int keyResr, Canvas canvas, Keyboard.Key key)
	{
		Drawable npd = context.getResources().getDrawable(keyResr);// 获取xml中按键的颜色属性
		int[] state = key.getCurrentDrawableState();// 获取按键的状态
		// Only keys whose first code is non-zero get their current pressed or focused state; a key
		// with code 0 keeps the drawable's default state.
		if (key.codes[0] != 0)
		{
			npd.setState(state);// 重新设置此按键的状态
		}
		// 设置按键背景的范围
		npd.setBounds(key.x, key.y, key.x + key.width - 1, key.y + key.height
				- 1);
		// The bounds stop one pixel short of the key's width and height, so the drawable stays
		// inside the key's own area.
		npd.draw(canvas);// 把按键绘制到画布
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		// Default key drawing happens first, and everything below paints over it, so the custom
		// background covers the stock key.
		super.onDraw(canvas);
		// 获取到整个键盘
		mKeyBoard = getKeyboard();

		// 获取键盘上所有键的集合
		List<Keyboard.Key> keys = null;
		if (mKeyBoard != null)
		{
			keys = mKeyBoard.getKeys();
		}
		if (keys != null)
		{
			for (Keyboard.Key key : keys)
			{
				int keyCode = key.codes[0]; // -4为确认键

				// The done key alone switches background on isEnableClick and uses white 25 dp
				// text.
				if (keyCode == Keyboard.KEYCODE_DONE)
				{
					if (isEnableClick)
					{
						drawKeyBackground(R.drawable.btn_keyboard_done_selector,
								canvas, key);
					} else
					{
						drawKeyBackground(R.drawable.shap_key_unenable_bg,
								canvas, key);
					}
					drawText(canvas, key, Color.WHITE, ScreenUtils
							.dpToPxTruncated(context, 25.0F));
				} else if (keyCode == -3)
				{
					// Code -3 is the value of Keyboard.KEYCODE_CANCEL. That key shares the normal
					// background but gets smaller 20 dp text, while every other key uses 29 dp.
					drawKeyBackground(
							R.drawable.btn_keyboard_nomal_selector, canvas, key);
					drawText(canvas, key, Color.BLACK, ScreenUtils
							.dpToPxTruncated(context, 20.0F));
				} else
				{
					drawKeyBackground(
							R.drawable.btn_keyboard_nomal_selector, canvas, key);
					drawText(canvas, key, Color.BLACK, ScreenUtils
							.dpToPxTruncated(context, 29.0F));
				}

			}
		}
	}

	// 绘制按钮文字
	private void drawText(Canvas canvas, Keyboard.Key key, int color, int textSize)
	{
		// A positive textSize is used exactly as passed; the reflection below only supplies a size
		// when it is 0 or less.
		Rect bounds = new Rect();
		Paint paint = new Paint();
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);// 设置画笔的锯齿效果
		paint.setColor(color);

		if (key.label != null)
		{
			// Labels longer than one character on single-code keys take this branch; the else
			// branch sets the paint in the same way.
			if (key.label.toString().length() > 1
					&& key.codes.length < 2)
			{

				// The private KeyboardView field mLabelTextSize is read only when textSize <= 0.
				// If reflection fails, a non-positive size becomes 0.
				try
				{
					// 获得父类的属性
					Class<KeyboardView> cls = KeyboardView.class;
					// 以该属性的成员变量名为参数获得该属性
					Field field = cls.getDeclaredField("mLabelTextSize");
					// 修改该属性的访问权限，使其可以被改变
					field.setAccessible(true);
					// 获得它的值
					if (textSize <= 0)
					{
						textSize = (int) field.get(this);
					}
				} catch (NoSuchFieldException e)
				{
					e.printStackTrace();
					textSize = Math.max(textSize, 0);
				} catch (IllegalAccessException e)
				{
					e.printStackTrace();
					textSize = Math.max(textSize, 0);
				}
				paint.setTextSize(textSize);
				paint.setTypeface(Typeface.DEFAULT);

			} else
			{
				try
				{
					// 获得父类的属性
					Class<KeyboardView> cls = KeyboardView.class;
					// 以该属性的成员变量名为参数获得该属性
					Field field = cls.getDeclaredField("mLabelTextSize");
					// 修改该属性的访问权限，使其可以被改变
					field.setAccessible(true);
					// 获得它的值
					if (textSize <= 0)
					{
						textSize = (int) field.get(this);
					}
				} catch (NoSuchFieldException e)
				{
					e.printStackTrace();
					textSize = Math.max(textSize, 0);
				} catch (IllegalAccessException e)
				{
					e.printStackTrace();
					textSize = Math.max(textSize, 0);
				}
				paint.setTextSize(textSize);
				paint.setTypeface(Typeface.DEFAULT);
			}
			// The bounds measure the whole label, newline included, and their height drives every
			// vertical offset below.
			paint.getTextBounds(key.label.toString(), 0, key.label.toString()
					.length(), bounds);
			String[] split = (String[]) key.label.toString().split("\n");
			// Splitting on newline chooses the layout. A single line gets its baseline at the key
			// centre plus half the bounds height: a 90 px key at y 0 with 30 px text gives 45 + 15
			// = 60.
			if (split.length > 1)
			{// 不止一行
				// Labels containing 清 put line i's baseline at y + height/3*(i+1) +
				// boundsHeight*(i+1)/3, and later lines move up 15 px. With y 0, height 90 and
				// bounds height 30, the lines sit at 40 and 65.
				if (key.label.toString().contains("清"))
				{
					for (int i = 0; i < split.length; i++)
					{
						if (i == 0)
						{
							// 直接画出来
							canvas.drawText(split[i], key.x + key.width / 2,
									key.y + key.height / 3 * (i + 1)
											+ bounds.height() * (i + 1) / 3,
									paint);
						} else
						{
							// 上移15px
							canvas.drawText(split[i], key.x + key.width / 2,
									key.y + key.height / 3 * (i + 1)
											+ bounds.height() * (i + 1) / 3 - 15,
									paint);
						}
					}
				} else
				{
					// Other multi-line labels start at y + height/3 + boundsHeight/3 +
					// boundsHeight/2. Later lines use boundsHeight*2 in place of the half and move
					// up 15 px. With the same numbers that gives 55 and 85.
					for (int i = 0; i < split.length; i++)
					{
						if (i == 0)
						{
							// 直接画出来
							canvas.drawText(split[i], key.x + key.width / 2,
									key.y + key.height / 3 + bounds.height() / 3
											+ bounds.height() / 2, paint);
						} else
						{
							// 上移15px
							canvas.drawText(split[i], key.x + key.width / 2,
									key.y + key.height / 3 + bounds.height() / 3
											+ bounds.height() * 2 - 15, paint);
						}
					}
				}
			} else
			{
				// 按键中间位置绘制文字
				canvas.drawText(key.label.toString(), key.x + key.width / 2,
						key.y + key.height / 2 + bounds.height() / 2, paint);
			}
		} else if (key.icon != null)
		{
			// 当使用图标表示按键时，在按键的中央绘制图标
			key.icon.setBounds(
					key.x + (key.width - key.icon.getIntrinsicWidth()) / 2, key.y
							+ (key.height - key.icon.getIntrinsicHeight()) / 2,
					key.x + (key.width - key.icon.getIntrinsicWidth()) / 2
							+ key.icon.getIntrinsicWidth(),
					key.y + (key.height - key.icon.getIntrinsicHeight()) / 2
							+ key.icon.getIntrinsicHeight());
			// The icon bounds come from its intrinsic size and centre it, so an icon larger than
			// the key gets negative offsets and reaches past the key edges.
			key.icon.draw(canvas);
		}
	}

}
