/*
 * Dialog with a message, two input fields, a result field, a tips line and confirm/cancel buttons.
 * Its fields are public so callers fill and read them directly, while click handling is attached
 * through the two setters.
 */
package com.dalvorio.sdk;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvorio.Utils.Utils;

public class VerificationCodeDialog extends Dialog {
	private Button cancelBtn;
	/**
	 * Public, unlike cancelBtn, so callers can reach the confirm button directly besides setting
	 * its listener.
	 */
	public Button confirmBtn;
	public TextView textTxt;
	public EditText firstEdt;
	public EditText secondEdt;
	public EditText resultEdt;
	public TextView tipsTxt;
	public VerificationCodeDialog(Context context) {
		super(context, 1);
		setContentView(Utils.getLayoutID(context, "verificationcode_lly")); // 显示按钮的布局
		setCustomDialog();
	}
	/**
	 * Runs after setContentView in the constructor; the lookups search that inflated layout.
	 */
	private void setCustomDialog() {
		cancelBtn = (Button) findViewById(Utils.getViewID(getContext(),
				"ver_cancel_Button"));
		confirmBtn = (Button) findViewById(Utils.getViewID(
				getContext(), "ver_confirm_Button"));
		textTxt = (TextView) findViewById(Utils.getViewID(
				getContext(), "content_txt"));
		firstEdt = (EditText) findViewById(Utils.getViewID(
				getContext(), "first_edt"));
		secondEdt = (EditText) findViewById(Utils.getViewID(
				getContext(), "second_edt"));
		resultEdt = (EditText) findViewById(Utils.getViewID(
				getContext(), "result_edt"));
		tipsTxt = (TextView) findViewById(Utils.getViewID(
				getContext(), "tips_txt"));
	}
	/**
	 * 设置肯定方法
	 * @param listener
	 */
	public void setOnPositiveListener(android.view.View.OnClickListener listener) {
		confirmBtn.setOnClickListener(listener);
	}
	/**
	 * @desc 设置否定方法
	 * @param listener
	 */
	public void setOnNegativeListener(android.view.View.OnClickListener listener) {
		cancelBtn.setOnClickListener(listener);
	}
}
