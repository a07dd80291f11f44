/*
 * List adapter that shows each entry of a string map as a name row with an editable value field.
 * Row order comes from PackInfoDialog.key, which maps positions from 1 to map keys.
 */
package com.dalvorio.sdk;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvorio.Utils.Utils;

import java.util.HashMap;

public class MetaAdapter extends BaseAdapter{
	
	private HashMap<String, String> mHashMap ;
	
	public MetaAdapter(HashMap<String, String> hashMap) {
		mHashMap = hashMap;
	}
	
	@Override
	public int getCount() {
		return mHashMap.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	private ViewHolder holder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder(); 
			convertView = LayoutInflater.from(ZQSDK.getInstance().getAct()).inflate(Utils.getLayoutID(ZQSDK.getInstance().getAct(), "package_item"), null);
			holder.nameTv = (TextView) convertView.findViewById(Utils.getViewID(ZQSDK.getInstance().getAct(), "package_itemid_tv"));
			holder.valueTv = (EditText) convertView.findViewById(Utils.getViewID(ZQSDK.getInstance().getAct(), "package_itemtext_tv"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// key is numbered from 1, so position 0 reads entry 1; every number from 1 to getCount()
		// must be present.
		String name = PackInfoDialog.key.get(position + 1); // 提出名字
		String value = mHashMap.get(name);
		if (name.equals("PAYCODE")) {
			// PAYCODE values are expected Base64-encoded and are decoded into text with the
			// platform default charset before display.
			value = new String(Base64.decode(value, Base64.DEFAULT));
		}
		holder.nameTv.setText(name);
		holder.valueTv.setText(value);

		return convertView;
	}

	public final class ViewHolder { 
		 public TextView nameTv;
		 public EditText valueTv;
	}

}
