/*
 * Centered message dialog with an optional top line of text and icon, a message area and a row or
 * stack of buttons. Setters store values in fields, or change the views directly once
 * createTopView, createMiddleView and createBottomView have built them; each of those caches the
 * view it builds and returns it on later calls. setButtonResources or setButtonTexts must come
 * first among the button setters, because they size the buttons, buttonDisabled and
 * buttonTextColors arrays that createButton and the other setters index. A button tap dismisses
 * the dialog and passes the button index to a ButtonClickListener set as the listener. onCreate
 * reads the screen density for dp conversions, and onStart fixes the window width to a share of
 * the screen.
 */
package com.weltanix.ui.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.weltanix.ui.R;

import text.TextTranslator;

public class SUIDialog extends SUIThreeRowDialog {

	/**
	 * Set it as the dialog's listener to receive button taps from createButton, and index errors
	 * from setButtonText and setButtonTextColor.
	 */
	public static class ButtonClickListener extends BaseKeyCallback
	{
		/**
		 * 点击Dialog底部的按钮时的回调
		 * 因为此监听器，可在多个按钮点击的时候使用，所以统一放在了此方法中
		 * @param which 对应setButtonTexts／setButtonResources 所设置的各项内容的index
		 */
		public void onButtonClick(SUIDialog dialog, View buttonView, int which)
		{}

		/**
		 * 设置按钮文本或文本颜色时索引越界的回调
		 */
		public void onError(String tag, Object object)
		{}

		@Override
		public boolean onKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event)
		{
			// Back dismisses the dialog directly but returns false, leaving the event unconsumed.
			if(keyCode == KeyEvent.KEYCODE_BACK)
			{
				dialog.dismiss();
				return false;
			}
			return super.onKeyEvent(dialog, keyCode, event);
		}
	}
	/**
	 * Two buttons: index 0 is cancel on the left and index 1 is the bold confirm on the right, so
	 * onButtonClick reports which 1 for confirm; the retry and yes/no factories use the same
	 * order.
	 */
	public static SUIDialog createOkCancelDialog(String topMsg, String message)
	{
		SUIDialog sUIDialog = new SUIDialog();
		sUIDialog.setTopMessage(topMsg);
		sUIDialog.setMessage(message);
		sUIDialog.setButtonResources(R.string.sui_cancel, R.string.sui_certain);
		return sUIDialog;
	}

	public static SUIDialog createCancelRetryDialog(String topMsg, String message)
	{
		SUIDialog sUIDialog = new SUIDialog();
		sUIDialog.setTopMessage(topMsg);
		sUIDialog.setMessage(message);
		sUIDialog.setButtonResources(R.string.sui_cancel, R.string.sui_retry);
		return sUIDialog;
	}

	public static SUIDialog createYesNoDialog(String topMsg, String message)
	{
		SUIDialog sUIDialog = new SUIDialog();
		sUIDialog.setTopMessage(topMsg);
		sUIDialog.setMessage(message);
		sUIDialog.setButtonResources(R.string.sui_no, R.string.sui_yes);
		return sUIDialog;
	}

	/**
	 * A single button at index 0; createCertainDialog does the same with the confirm text.
	 */
	public static SUIDialog createCancelDialog(String topMsg, String message)
	{
		SUIDialog sUIDialog = new SUIDialog();
		sUIDialog.setTopMessage(topMsg);
		sUIDialog.setMessage(message);
		sUIDialog.setButtonResources(R.string.sui_cancel);
		return sUIDialog;
	}

	public static SUIDialog createCertainDialog(String topMsg, String message)
	{
		SUIDialog sUIDialog = new SUIDialog();
		sUIDialog.setTopMessage(topMsg);
		sUIDialog.setMessage(message);
		sUIDialog.setButtonResources(R.string.sui_certain);
		return sUIDialog;
	}


	/**
	 * 中间视图
	 */
	public View middleView;

	/**
	 * toptext
	 */
	public TextView topText;

	/**
	 * topImage
	 */
	public ImageView topImage;

	/**
	 * 顶部图片资源
	 */
	public int topImageRes;

	/**
	 * 顶部文本
	 */
	public String topMessage;

	/**
	 * 中间文本
	 */
	public CharSequence middleMessage;

	/**
	 * 消息文本
	 */
	public TextView middleText;

	/**
	 * 底部的按钮文本
	 */
	public String[] buttonTexts;

	/**
	 * 底部按钮文本资源
	 */
	public int[] buttonTextRes;

	/**
	 * 底部按钮的内容
	 */
	public Button[] buttons;
	
	/**
	 * Per-button color override; 0 means none, and createButton then keeps its default color.
	 */
	public int[] buttonTextColors;

	/**
	 * 底部按钮是否不可用
	 */
	public boolean buttonDisabled[];

	/**
	 * 底部视图
	 */
	public View bottomView;

	/**
	 * 顶部视图
	 */
	public View topView;

	//颜色高亮
	public int highlightColor = -1 ;

	// 在消息文本底部的Layout
	public ViewGroup underMessageContainer;

	// 在消息文本底部的VIew
	public View underMessageView;

	/**
	 * Applied to the message text only when createMiddleView builds it.
	 */
	public MovementMethod movementMethod;

	/**
	 * Set in onCreate and used to turn dp into pixels, e.g. 48 dp at density 3 is 144 px.
	 */
	public float density;

	/**
	 * Read only when createMiddleView builds the message view.
	 */
	public int messageGravity = Gravity.START;

	/**
	 * 当前Dialog的默认样式
	 */
	@Override
	public int getStyleRes()
	{
		return R.style.SUI_Dialog;
	}

	@Override
	public View createBottomView()
	{
		// Cached, so the buttons must be configured before the first call builds this view.
		if(bottomView != null)
			return bottomView;
		bottomView = View.inflate(getActivity(), R.layout.sui_dialog_bottom, null);
		// With no buttons configured, the bottom layout is returned as it was inflated.
		if(buttons == null || buttons.length == 0)
			return bottomView;
		((LinearLayout) bottomView).setOrientation(buttons.length > 2 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		if(((ViewGroup) bottomView).getChildCount() == buttons.length)
			return bottomView;
		for(int i=0;i<buttons.length;i++)
		{
			View src = createButton(i);
			((ViewGroup) bottomView).addView(src);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) src.getLayoutParams();
			// Stacked buttons keep their layout width; side-by-side ones get width 0 and weight 1,
			// so they share the row equally, each 48 dp high.
			if(this.buttons.length > 2)
				lp.height = (int) (48 * density);
			else
			{
				lp.width = 0;
				lp.weight = 1;
				lp.height = (int) (48 * density);
			}
			src.setLayoutParams(lp);

			// Dividers are 1 px: a horizontal line between stacked buttons, a vertical line
			// between side-by-side ones.
			View dividerV = View.inflate(getActivity(), buttons.length > 2 ? R.layout.sui_horizontal_divider_line : R.layout.sui_vertical_divider_line, null);
			if(buttons.length > 2)
			{
				ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				ll.height = 1;
				dividerV.setLayoutParams(ll);
			}
			else
			{
				ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
				ll.width = 1;
				dividerV.setLayoutParams(ll);
			}

			// A divider goes only between buttons, so two buttons give button, divider, button.
			if(i < this.buttons.length -1)
				((ViewGroup) bottomView).addView(dividerV);
		}
		return bottomView;
	}

	/**
	 * 是否可用
	 */
	public boolean isButtonEnabled(int which)
	{
		// An out-of-range index, or no buttons configured, reports disabled.
		if(buttons == null || which < 0 || which >= buttons.length)
			return false;
		// Before the button views exist, the flag stored by setButtonEnabled gives the answer.
		if(buttons[which] != null)
			return buttons[which].isEnabled();
		else
			return !buttonDisabled[which];
	}

	@Override
	public View createMiddleView() {
		// A view given to setMiddleView is returned as is, so gravity, message, movement method,
		// highlight and under-message settings are not applied to it.
		if(middleView != null)
			return middleView;
		middleView = View.inflate(getActivity(), R.layout.sui_dialog_middle, null);
		middleText = (TextView) middleView.findViewById(R.id.dialog_middle_text);
		// 设置显示样式
		middleText.setGravity(messageGravity);
		if(movementMethod != null)
			middleText.setMovementMethod(movementMethod);
		if(highlightColor != -1)
			middleText.setHighlightColor(highlightColor);
		// Spanned text is shown as given, and other text goes through TextTranslator.style; a null
		// or empty message hides the text view.
		if(middleMessage != null && !middleMessage.equals("")){
			middleText.setText(middleMessage instanceof Spanned ? middleMessage : TextTranslator.getInstance().style(middleMessage));
		}
		else
			middleText.setVisibility(View.GONE);

		// With no top part the message gets 24 dp above; with a top part above it, only 10 dp.
		// Both get 24 dp below.
		if(TextUtils.isEmpty(topMessage) && topImageRes == 0)
			middleText.setPadding(0, (int) (24 * density), 0, (int) (24 * density));
		else
			middleText.setPadding(0, (int) (10 * density) , 0, (int) (24 * density));

		// Text size in sp depends on topMessage alone: 14 with a top message, 16 otherwise,
		// including when only a top image is set.
		if(!TextUtils.isEmpty(topMessage))
			middleText.setTextSize(14);
		else
			middleText.setTextSize(16);


		underMessageContainer = (ViewGroup) middleView.findViewById(R.id.dialog_middel_undermsg);
		// The view is removed from any previous parent first, since Android allows one parent per
		// view.
		if(underMessageView != null)
		{
			if(underMessageView.getParent() != null)
				((ViewGroup)(underMessageView.getParent())).removeView(underMessageView);
			underMessageContainer.addView(underMessageView);
		}
		return middleView;
	}

	@Override
	public View createTopView() {
		// Without a top message and without a top image there is no top part, and null is
		// returned.
		if(TextUtils.isEmpty(topMessage) && topImageRes == 0)
			return null;
		if(topView != null)
			return topView;
		topView = View.inflate(getActivity(), R.layout.sui_dialog_top, null);
		topImage = (ImageView) topView.findViewById(R.id.dialog_top_image);
		topText = (TextView) topView.findViewById(R.id.dialog_top_text);
		if(topImageRes != 0){
			topImage.setBackgroundResource(topImageRes);
			topImage.setVisibility(View.VISIBLE);
		}
		if(topMessage != null && !topMessage.equals("")){
			topText.setText(TextTranslator.getInstance().style(topMessage));
			// With an image, 10 dp of left padding separates the text from it; both cases get 24
			// dp above.
			if(topImageRes != 0)
				topText.setPadding((int) (10* density), (int) (24 * density), 0, 0 );
			else
				topText.setPadding(0 , (int) (24 * density), 0, 0);
		}
		return topView;
	}

	/**
	 * 创建底部的按钮内容视图
	 * @param which 根据buttonTexts／buttonResources的数据index
	 */
	public final View createButton(final int which)
	{
		View view = View.inflate(getActivity(), R.layout.sui_dialog_bottom_button, null);
		// The Button is kept in buttons so setButtonEnabled, setButtonText and setButtonTextColor
		// can change it after it is shown.
		buttons[which] = (Button) view.findViewById(R.id.dialog_bottom_button);
		// Resource texts take precedence unless setButtonText stored a text for this index.
		// setButtonResources and setButtonTexts each clear the other source.
		if(buttonTextRes != null && (buttonTexts == null || buttonTexts[which] == null))
			buttons[which].setText(TextTranslator.getInstance().styleRes(getActivity(), buttonTextRes[which]));
		else
			buttons[which].setText(TextTranslator.getInstance().style(buttonTexts[which]));
		// 如果设置button不可用
		buttons[which].setEnabled(!buttonDisabled[which]);
		// With three or more buttons, index 0 is bold in sui_color_mr and the rest use
		// sui_color_b; only the last button gets the bottom selector background.
		if(buttons.length > 2)
		{
			/**
			 * 有三个及以上按钮的时候使用
			 */
			buttons[which].getPaint().setFakeBoldText(which == 0);
			buttons[which].setTextColor(ContextCompat.getColor(getContext(), which == 0 ? R.color.sui_color_mr : R.color.sui_color_b));
			buttons[which].setBackgroundResource(which == buttons.length - 1 ? R.drawable.sui_dialog_btn_bottom_selector : R.drawable.sui_btn_white_selector);
		}
		else if(buttons.length > 1)
		{
			/**
			 * 有两个按钮的时候使用
			 */
			if(which == 0) {
				// 第一个按钮的样式
				buttons[which].setTextColor(ContextCompat.getColor(getContext(), R.color.sui_color_b));
				// With two buttons, index 0 is the left button in sui_color_b, and index 1 is the
				// bold right button, whose color comes from the layout.
				buttons[which].setBackgroundResource(R.drawable.sui_dialog_btn_left_selector);
			} else {
				// 第二个按钮的样式
				buttons[which].getPaint().setFakeBoldText(true);
				buttons[which].setBackgroundResource(R.drawable.sui_dialog_btn_right_selector);
			}
		}
		else
		{
			/**
			 * 只有一个按钮的时候使用
			 */
			buttons[which].getPaint().setFakeBoldText(true);
			// A lone button is bold and uses the bottom selector background.
			buttons[which].setBackgroundResource(R.drawable.sui_dialog_btn_bottom_selector);
		}
		// A nonzero color stored by setButtonTextColor overrides the defaults chosen above.
		if(buttonTextColors !=null && buttonTextColors.length > which && buttonTextColors[which] != 0) {
			buttons[which].setTextColor(buttonTextColors[which]);
		}
		buttons[which].setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The dialog is dismissed before the callback runs, and the callback receives the
				// button's index.
				dismissAllowingStateLoss();
				if(listener != null && listener instanceof ButtonClickListener)
					((ButtonClickListener)listener).onButtonClick(SUIDialog.this, v, which);
			}
		});
		return view;
	}

	/**
	 * 获取中心视图的消息文本容器
	 */
	public TextView getMiddleText()
	{
		return middleText;
	}

	/**
	 * 设置高亮特殊字体颜色
	 */
	public SUIDialog setHighlightColor(int color){
		this.highlightColor = color ;
		return this;
	}

	/**
	 * 设置消息文本的Movement
	 */
	public SUIDialog setMovementMethod(MovementMethod movement)
	{
		this.movementMethod = movement;
		return this;
	}

	/**
	 * 设置消息文本的对齐方式，左对齐或者居中等，参见Gravity的库常量
	 * @param gravity 设置信息文本的对齐方式，{Gravity.CENTER, Gravity.LEFT, Gravity.RIGHT}等
	 * @return 当前sUIDialog
	 */
	public SUIDialog setMessageGravity(int gravity)
	{
		this.messageGravity = gravity;
		return this;
	}

	/**
	 * 请在Activity OnCreate恢复时检测或者onStart恢复时检测当前showing为true 使用
	 */
	public SUIDialog setButtonEnabled(int which, boolean enable)
	{
		// The flag is stored even when the button exists, so the stored state and the view stay in
		// agreement.
		if(buttons != null && (which >= 0 && which < buttons.length))
		{
			if(buttons[which] != null)
				buttons[which].setEnabled(enable);
			buttonDisabled[which] = !enable;
		}
		return this;
	}

	/**
	 * 重新设置当前Dialog的按钮文本
	 * 请在Activity OnCreate恢复时检测或者onStart恢复时检测当前showing为true 使用
	 * @param text 替换成的文本
	 * @param which button的顺序值
	 */
	public SUIDialog setButtonText(String text, int which)
	{
		// An index at or past buttons.length, or no buttons configured, goes to onError with the
		// index as the tag.
		if(buttons != null && buttons.length > which)
		{
			if(buttons[which] != null)
				buttons[which].setText(TextTranslator.getInstance().style(text));
			else
			{
				// After setButtonResources, buttonTexts is null; creating it at the button count
				// lets this one index use text while the others keep their resources, e.g.
				// resources for cancel and ok plus setButtonText("Later", 1) shows cancel and
				// Later.
				if(buttonTexts == null)
					buttonTexts = new String[buttons.length];
				buttonTexts[which] = text;
			}
		}
		else
		{
			if(listener != null && listener instanceof ButtonClickListener)
				((ButtonClickListener)listener).onError(which+"", "您设置的按钮文本，索引越界!");
		}
		return this;
	}
	
	public SUIDialog setButtonTextColor(@ColorInt int color, int which)
    {
        if(buttons != null && buttons.length > which)
        {
            // Before the views exist, the color is stored in buttonTextColors for createButton;
            // out-of-range indices go to onError.
            if(buttons[which] != null)
                buttons[which].setTextColor(color);
            else
                buttonTextColors[which] = color;
        }
        else
        {
            if(listener != null && listener instanceof ButtonClickListener)
                ((ButtonClickListener)listener).onError(which+"", "您设置的按钮文本颜色，索引越界!");
        }
        return this;
    }

	/**
	 * 设置对话框内容区域消息标题的左侧图标
	 * 请在Activity OnCreate恢复时检测或者onStart恢复时检测当前showing为true 使用
	 * @param imageRes 要设定的资源
	 * @return 当前SUIDialog
	 */
	public SUIDialog setTopImageRes(int imageRes)
	{
		// A live top image is updated at once, and 0 hides it; the value is also stored for
		// createTopView.
		if(topImage != null)
		{
			topImage.setBackgroundResource(imageRes);
			topImage.setVisibility(imageRes != 0 ? View.VISIBLE : View.GONE);
		}
		this.topImageRes = imageRes;
		return this;
	}

	/**
	 * 请在Activity OnCreate恢复时检测或者onStart恢复时检测当前showing为true 使用
	 * @param message 文本内容
	 * @return 当前SUIDialog
	 */
	public SUIDialog setMessage(CharSequence message){
		// Once the message view exists, the text is set directly and middleMessage is left
		// unchanged; before that, only middleMessage is stored.
		if(middleText != null){
			if(message == null || "".equals(message))
				middleText.setText("");
			else
				middleText.setText(message instanceof Spanned ? message : TextTranslator.getInstance().style(message));
		}
		else
			this.middleMessage = message;
		return this;
	}

	/**
	 * 设置对话框中间部分的视图，此路径设置和{@link SUIDialog#setMessage(String)}互斥，并且会覆盖掉调用{@link SUIDialog#setMessage(String)}
	 * 的效果, 请在Activity OnCreate恢复时检测或者onStart恢复时检测当前showing为true 使用
	 * @param middleView 要设置的中间视图部分
	 * @return 当前SUIDialog
	 */
	public SUIDialog setMiddleView(View middleView)
	{
		// Takes effect only if set before createMiddleView runs, since that returns a stored
		// middleView as is.
		this.middleView = middleView;
		return this;
	}

	/**
	 * 设置在{@link SUIDialog#setMiddleView(View)} 或者 {@link SUIDialog#setMessage(String)} 后面的额外的自定义视图
	 * @param underMessageView 要设置的视图
	 * @return 当前dialog
	 */
	public SUIDialog setUnderMessageView(View underMessageView)
	{
		this.underMessageView = underMessageView;
		// If the message area exists, the container is cleared and the new view, if any, is
		// attached; passing null just empties it.
		if(this.underMessageContainer != null)
		{
			underMessageContainer.removeAllViews();
			if(this.underMessageView != null)
			{
				if(this.underMessageView.getParent() != null)
					((ViewGroup)(this.underMessageView.getParent())).removeView(this.underMessageView);
				underMessageContainer.addView(this.underMessageView);
			}
		}
		return this;
	}

	/**
	 * 请在Activity OnCreate恢复时检测或者onStart恢复时检测当前showing为true 使用
	 * @param buttonResources 底部button的文本资源数组
	 * @return 当前SUIDialog
	 */
	public SUIDialog setButtonResources(int ...buttonResources){
		// Resets the texts, disabled flags and colors and sizes every per-button array to the
		// count, so call it before the other button setters; e.g. two resources give two
		// side-by-side buttons.
		this.buttonTextRes = buttonResources;
		this.buttonTexts = null;
		this.buttons = new Button[buttonTextRes.length];
		this.buttonDisabled = new boolean[buttonTextRes.length];
		this.buttonTextColors = new int[buttonTextRes.length];
		return this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read here so that createTopView, createMiddleView and createBottomView can convert dp to
		// pixels.
		density = getResources().getDisplayMetrics().density;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		if(getDialog() == null)
			return;
		int width = getResources().getDisplayMetrics().widthPixels;
		WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
		// 当前的Dialog宽度设置
		lp.width = (int) (width * 0.7733333333333333);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getDialog().getWindow().setAttributes(lp);
	}

	/**
	 * 请在Activity OnCreate恢复时检测或者onStart恢复时检测当前showing为true 使用
	 * @param buttonTexts 底部Button的文本数组
	 * @return 当前SUIDialog
	 */
	public SUIDialog setButtonTexts(String... buttonTexts)
	{
		// Performs the same reset as setButtonResources, but clears buttonTextRes so that
		// createButton uses these texts.
		this.buttonTexts = buttonTexts;
		this.buttonTextRes = null;
		this.buttons = new Button[buttonTexts.length];
		this.buttonDisabled = new boolean[buttonTexts.length];
		this.buttonTextColors = new int[buttonTexts.length];
		return this;
	}

	/**
	 * 设置顶部的文本内容
	 */
	public SUIDialog setTopMessage(String topMsg)
	{
		// With a live top view the text is set directly without updating topMessage; otherwise it
		// is stored for createTopView and createMiddleView.
		if(topText != null)
		{
			topText.setText(TextTranslator.getInstance().style(topMsg));
		}
		else
			this.topMessage = topMsg;
		return this;
	}
}
