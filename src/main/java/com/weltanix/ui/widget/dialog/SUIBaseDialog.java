/*
 * Base DialogFragment that wraps subclass content in a shared layout and routes dialog events to
 * an optional Listener. onCreate applies the style from getDialogStyle and getStyleRes,
 * onCreateDialog applies the cancelable flag and installs key and show listeners, and onCreateView
 * places createContentView's view inside the inflated base layout, keeping it for reuse. Showing
 * and dismissing go through transactions that allow state loss, and exceptions there are swallowed
 * or printed rather than thrown.
 */
package com.weltanix.ui.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weltanix.ui.R;

/**
 * 自定义Dialog的基类，通过extends此类可快捷的实现自定义Dialog
 *
 ***/

@SuppressWarnings("all")
public class SUIBaseDialog extends DialogFragment
{

	/**
	 * Tag used by showDialog; show(FragmentManager) tags with the class's simple name instead.
	 */
	public static final String TAG = "base_dialog";

	@SuppressWarnings("all")
	public static class Listener
	{
		/**
		 * 在Dialog销毁时需要处理的onDestory事件请复写此方法
		 * 最好不要复写Dialog的onDestory方法
		 */
		public void onDestroy()
		{}

		/**
		 * 在此监听Dialog的按键事件
		 * Dialog不可取消时，返回键不会传到此方法
		 * @return 返回true表示事件已处理
		 */
		public boolean onKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event)
		{
			// The default leaves key events unhandled, so the dialog's normal key handling
			// continues.
			return false;
		}

		public void onShow(DialogInterface dialog)
		{}
	}

	public View contentView;
	public Listener listener;
	public boolean cancelable = true;

	public SUIBaseDialog setListener(Listener listener)
	{
		this.listener = listener;
		return this;
	}

	public static boolean isCancelable(SUIBaseDialog dialog)
	{
		return dialog.cancelable;
	}

	/**
	 * 扩展{@link DialogFragment#show(FragmentManager, String)} 方法，Dialog未添加时才显示
	 */
	public SUIBaseDialog showDialog(FragmentManager fragmentManager)
	{
		FragmentTransaction ft = fragmentManager.beginTransaction();
		try
		{
			// A show still pending is carried out first, so that it counts as added.
			try
			{
				fragmentManager.executePendingTransactions();
			}catch(IllegalStateException e){}
			// Showing only when not yet added makes repeated calls show the dialog once; any
			// failure here is swallowed and this is returned either way.
			if(!isAdded())
				show(ft, TAG);
		}catch(Exception e){}
		return this;
	}

	@Override
	public void dismiss()
	{
		try
		{
			// Allowing state loss lets dismiss run after the host has saved its state; any
			// exception is only printed.
			dismissAllowingStateLoss();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs in onCreate so the style is set before onCreateDialog builds the dialog; subclasses
		// pick it by overriding getDialogStyle and getStyleRes.
		setStyle(getDialogStyle(), getStyleRes());
	}

	public int getDialogStyle()
	{
		return DialogFragment.STYLE_NO_TITLE;
	}

	public int getStyleRes()
	{
		return 0;
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// cancelable is read only here, so setCancelable must be called before the dialog is
		// created to have any effect.
		dialog.setCanceledOnTouchOutside(cancelable);
		dialog.setCancelable(cancelable);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
			{
				if(keyCode == KeyEvent.KEYCODE_BACK)
				{
					// For a non-cancelable dialog, back is consumed on both down and up, so it
					// neither closes the dialog nor reaches the Listener.
					if(!isCancelable(SUIBaseDialog.this))
						return true;
				}
				if(listener != null)
					return listener.onKeyEvent(dialog, keyCode, event);
				return false;
			}
		});
		dialog.setOnShowListener(new DialogInterface.OnShowListener()
		{
			@Override
			public void onShow(DialogInterface dialog)
			{
				if(listener!=null)
					listener.onShow(dialog);
			}
		});
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// contentView survives view recreation; a reused one is first removed from its old parent,
		// since a view can have only one parent.
		if (contentView == null) {
			// 加载基础的Dialog布局
			contentView = inflater.inflate(R.layout.sui_dialog_base, container, false);
			// 由子类实例化需要填充的视图内容
			if (createContentView() != null) {
				if (((ViewGroup)this.contentView).getChildCount() != 0) {
					((ViewGroup)this.contentView).removeAllViews();
				}
				((ViewGroup)this.contentView).addView(createContentView());
			}
		} else {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		return contentView;
	}

	/**
	 * 初始化contentView
	 */
	public View createContentView()
	{
		return null;
	}

	@Override
	public void onDestroy() {
		if (listener != null) {
			listener.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void setCancelable(boolean cancelable)
	{
		// Stores the flag only; it is applied to the dialog in onCreateDialog.
		this.cancelable = cancelable;
	}

	/** Shows the dialog tagged with its class name. */
	public void show(FragmentManager manager) {
		show(manager, getClass().getSimpleName());
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		FragmentTransaction fragmentTransaction = manager.beginTransaction();
		try {
			show(fragmentTransaction, tag);
		} catch (Exception e) {
		}
	}

	@Override
	public int show(FragmentTransaction transaction, String tag) {
		transaction.add(this, tag);
		// Commits with state loss allowed and returns the transaction's commit id.
		return transaction.commitAllowingStateLoss();
	}
}
