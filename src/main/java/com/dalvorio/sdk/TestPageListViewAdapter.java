/*
 * Lists the entries of FloatMenu.hashMap, numbered from 1, as rows with an id, an action text and
 * a submit button. The button carries the row's configID as its tag; a click uploads a test result
 * for that ID on a new thread through ApiManager, and a "success" reply is passed back as message
 * 101 to a handler that shows a toast.
 */
package com.dalvorio.sdk;

import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvorio.Utils.PrintLog;
import com.dalvorio.Utils.Utils;
import com.dalvorio.http.ApiManager;

public class TestPageListViewAdapter extends BaseAdapter {

	public interface Delegate {
		public void onPhotoClick(Object photos, int index);
	}

	/**
	 * 界面上的变量们
	 */

	private static String testType;

	@Override
	public int getCount() {
		PrintLog.i("getCount",FloatMenu.hashMap.size() + "");
		// Row count is the map size, so getView expects keys 1 through this count.
		return FloatMenu.hashMap.size();
	}

	@Override
	public Object getItem(int position) {
		PrintLog.i("getItem", position + "");
		return null;
	}

	@Override
	public long getItemId(int position) {
		PrintLog.i("position", position + "");
		return 0;
	}

	private ViewHolder holder = null;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(
					ZQSDK.getInstance().getAct()).inflate(
					Utils.getLayoutID(ZQSDK.getInstance().getAct(),
							"test_item"), null);
			holder.id = (TextView) convertView.findViewById(Utils.getViewID(
					ZQSDK.getInstance().getAct(), "test_itemid_tv"));
			holder.testItem = (TextView) convertView.findViewById(Utils
					.getViewID(ZQSDK.getInstance().getAct(),
							"test_itemtext_tv"));
			holder.subBtn = (Button) convertView.findViewById(Utils
					.getViewID(ZQSDK.getInstance().getAct(),
							"test_itemsubmit_btn"));
			holder.linearLayout = (RelativeLayout) convertView
					.findViewById(Utils.getViewID(ZQSDK.getInstance()
							.getAct(), "test_linearlayout"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Position 0 reads key 1; every key up to getCount() must map to a non-null item.
		DataItemData dataItemData = FloatMenu.hashMap.get(position + 1); // 获取值
		PrintLog.i("dataItemData",dataItemData.id + "----" + dataItemData.action);
		String name = dataItemData.name;
		String configId = dataItemData.configID;
		if (!name.equals(testType)) {
			TextView title = new TextView(convertView.getContext());
			title.setWidth(50);
			title.setHeight(30);
			title.setText(name);
			title.setTextSize(16);
			TextPaint tp = title.getPaint();
			tp.setFakeBoldText(true); // 设置加粗
		}
		holder.id.setText(dataItemData.id);
		holder.testItem.setText(dataItemData.action);
		PrintLog.i("dataItemData", dataItemData.name + "--" + dataItemData.action + "--" + dataItemData.id + "--" + dataItemData.configID);
		// The tag is the only link from the button to its row; onClick reads it back as the config
		// ID, and a recycled view gets the new row's ID here.
		holder.subBtn.setTag(configId);
		holder.subBtn.setOnClickListener(mOnClickListener);

		return convertView;
	}

	public final class ViewHolder {
		public TextView id;
		public TextView testItem;
		public Button subBtn;
		public RelativeLayout linearLayout;
	}
	
	/**
	 * Built with the adapter, so it binds to the Looper of the constructing thread, which must
	 * have one; the toast runs on that thread.
	 */
	private Handler mHandler =  new  Handler (new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			
			case 101:
					Toast.makeText(ZQSDK.getInstance().getAct(), "测试结果上传成功", Toast.LENGTH_LONG).show();
				break;
				
			default:
				break;
			}
			// Returning false lets Handler.handleMessage run as well.
			return false;
		}
	});
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			String confID = (String) v.getTag();
			uploadApkTested(confID);
		}
	};
	/*
	 * 上传APK测试结果
	 */
	private void uploadApkTested (final String confID) {
		// The network call runs off the calling thread; only the exact reply "success" posts 101,
		// and any other reply or an exception ends with no toast.
		new Thread() {
			@Override
			public void run() {
				try {
					PrintLog.i("config_id",confID + "******");
					String uploadResult =  ApiManager.newInstance(ZQSDK.getInstance().getAct()).uploadApkTested(confID,ZQSDK.getInstance().getDeviceInfo());
					if ("success".equals(uploadResult)) {
						Message msg = new Message();
						msg.what = 101;
						mHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
