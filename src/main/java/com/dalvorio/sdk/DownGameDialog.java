/*
 * Shows a title-less dialog built from the "downgame_lly" layout with one button found by resource
 * name. A click starts the system uninstall prompt for the app's own package, then opens the
 * download URL held in ZQSDK's device info, then logs the click through ApiManager.
 */
package com.dalvorio.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dalvorio.Utils.Other;
import com.dalvorio.Utils.Utils;
import com.dalvorio.http.ApiManager;

public class DownGameDialog extends Dialog {
    private Button downBtn;

    public DownGameDialog(Context context) {
        super(context);
        // Must run before setContentView, because Android rejects window feature requests once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题
        setContentView(Utils.getLayoutID(getContext(), "downgame_lly"));

        setCustomDialog();
    }

    private void setCustomDialog() {
        downBtn = (Button) findViewById(Utils.getViewID(getContext(), "down_btn"));
        downBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri packageUri = Uri.parse("package:" + getContext().getPackageName());
                // startActivity returns without waiting for the user's choice, so the download
                // page below opens at once.
                Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
                getContext().startActivity(uninstallIntent);

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(ZQSDK.getInstance().getDeviceInfo().getDownGameUrl());
                intent.setData(uri);
                getContext().startActivity(intent);
                //3 下架用户点击下架按钮
                ApiManager.newInstance(ZQSDK.getInstance().getAct()).logTest(Constants.LOD_TYPE_CLICK_DOWNBTN, Other.checkPointNum, ZQSDK.getInstance().getDeviceInfo());
            }
        });

    }
}
