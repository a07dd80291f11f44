/*
 * Dialog holding one list of test entries; the list and its adapter sit in static fields so other
 * code can refresh them after the dialog is built.
 */
package com.dalvorio.sdk;

import android.app.Dialog;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dalvorio.Utils.Utils;

public class TestDialog extends Dialog {
	public static ListView testLv;
	public static BaseAdapter adapter ;
	public TestDialog(Context context) {
		super(context, 1);
		setContentView(Utils.getLayoutID(context, "test_lly"));
		setCustomDialog();
		
	}
	
	private void setCustomDialog() {
		testLv = (ListView) findViewById(Utils.getViewID(getContext(), "test_lv"));
		adapter = new TestPageListViewAdapter();
		testLv.setAdapter(adapter);
	}

}
