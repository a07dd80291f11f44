/*
 * Confirm/cancel dialog with a public message view; callers set the text through textTxt and
 * attach click handlers through the two setters.
 */
package com.dalvorio.sdk;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.dalvorio.Utils.Utils;

public class ThreeLevelDialog extends Dialog {
	private Button cancelBtn;
	private Button confirmBtn;
	public TextView textTxt;
	public ThreeLevelDialog(Context context) {
		super(context, 1);
		setContentView(Utils.getLayoutID(context, "threeleveldialog_lly")); // 显示按钮的布局
		setCustomDialog();
	}

	private void setCustomDialog() {
		cancelBtn = (Button) findViewById(Utils.getViewID(getContext(),
				"cancel_btn"));
		confirmBtn = (Button) findViewById(Utils.getViewID(
				getContext(), "confirm_btn"));
    textTxt = (TextView) findViewById(Utils.getViewID(
				getContext(), "text_txt"));
	}
	/**
	 * 设置肯定方法
	 * @param listener
	 */
	public void setOnPositiveListener(android.view.View.OnClickListener listener) {
		// Buttons are bound in the constructor, so this works any time after it; closing the
		// dialog is left to the listener.
		confirmBtn.setOnClickListener(listener);
	}
	/**
	 * 设置否定方法
	 * @param listener
	 */
	public void setOnNegativeListener(android.view.View.OnClickListener listener) {
		cancelBtn.setOnClickListener(listener);
	}
}
