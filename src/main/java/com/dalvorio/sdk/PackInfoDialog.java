/*
 * Untitled dialog that shows the host package's name and version, SIM number, IMEI and device
 * model, followed by a list of the given name/value map. The constructor numbers the map's keys
 * into the static key table first, then inflates the layout and fills the views, and MetaAdapter
 * reads that table to order its rows.
 */
package com.dalvorio.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvorio.Utils.Utils;

import java.util.HashMap;
import java.util.Iterator;

public class PackInfoDialog extends Dialog {

	private TextView packageNameTV;
	private TextView versionCodeTV;
	private TextView versionNameTV;
	private TextView SimTv;
	private TextView phoneTv;
	private TextView imeiTv;
	
	private ListView infoListView;
	private HashMap<String, String> mHashMap;
	/**
	 * Shared with MetaAdapter; entries 1..n are overwritten by each new dialog and never cleared,
	 * and the adapter reads only up to the current map size.
	 */
	public static HashMap<Integer, String> key = new HashMap<Integer, String>(); // item位置-name
	
	public PackInfoDialog(Context context,HashMap<String, String> hashMap) {
		super(context, 1);
		mHashMap = hashMap;
		if (!mHashMap.isEmpty()) {
			// Numbering starts at 1 and follows the HashMap's iteration order, so rows are not
			// sorted.
			int i = 1;
			Iterator<String> iteratorName = mHashMap.keySet().iterator();
			while (iteratorName.hasNext()) {
				String name = iteratorName.next();
				Log.i("PackInfoDialog", name);
				key.put(i, name);
				i++;
			}
		}
		// Must come before setContentView, since window features can only be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Utils.getLayoutID(context, "package_info"));
		setCustomDialog();
	}

	private void setCustomDialog() {
		packageNameTV = (TextView) findViewById(Utils.getViewID(getContext(), "package_info_pname_value"));
		versionCodeTV = (TextView) findViewById(Utils.getViewID(getContext(), "package_info_version_code_value"));
		versionNameTV = (TextView) findViewById(Utils.getViewID(getContext(), "package_info_version_name_value"));
		SimTv = (TextView) findViewById(Utils.getViewID(getContext(), "package_info_sim_number"));
		phoneTv = (TextView) findViewById(Utils.getViewID(getContext(), "package_info_phone_type"));
		imeiTv = (TextView) findViewById(Utils.getViewID(getContext(), "package_info_imei_value"));
		infoListView = (ListView) findViewById(Utils.getViewID(getContext(), "package_info_lv"));

		packageNameTV.setText(ZQSDK.getInstance().getDeviceInfo().getPackgeName());
		versionCodeTV.setText(ZQSDK.getInstance().getDeviceInfo().getVersionCode());
		versionNameTV.setText(ZQSDK.getInstance().getDeviceInfo().getVersionName());
		SimTv.setText(ZQSDK.getInstance().getDeviceInfo().getSimNumber());
		imeiTv.setText(ZQSDK.getInstance().getDeviceInfo().getImei());
		phoneTv.setText(Build.MODEL);
		infoListView.setAdapter(new MetaAdapter(mHashMap));
	}
	

}
