/*
 * Keeps one floating window above the app, sized from a dimension resource and pinned to a corner
 * by gravity and pixel margins. show() builds the layout params, gets the view from the subclass's
 * getView(), attaches it through the WindowManager and then places it with setGravity(). The view
 * sits in a static field shared by every instance, so show() adds nothing while it is set, and
 * hideMenuOnPause() detaches and clears it. menuShow records a manual hide, which decides whether
 * showOnResume() shows or hides.
 */
package com.dalvorio.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalvorio.Utils.Utils;

/**
 * 提供基类
 * */

public abstract class FloatView {
	public WindowManager wm;
	public Context context;
	/**
	 * null means nothing is attached; show and hide on any instance act on this one view.
	 */
	protected static View mView;// 保证全局只有一个
	BroadcastReceiver receiver;
	protected int mXMargin = 10;
	protected int mYMargin = 10;
	int mGravity;
	protected float mDensity;
	public android.view.WindowManager.LayoutParams window_manager_params;
	public Context mCurrentActivity;
	public FloatMenu.MyTimerTask mTimerTask;
	/**
	 * -1 before any show, 1 after a successful add, 0 after hideMenu(); showOnResume() branches on
	 * it.
	 */
	public int menuShow = -1;
	public PopupWindow pop;

	/**
	 * Margins are given in dp and stored in pixels: density 2.0 turns the default 10 into 20.
	 */
	public FloatView(int x_margin, int y_margin, int gravity) {
		DisplayMetrics dm = Utils.getDisplayMetrics(ZQSDK.getInstance()
				.getAct());
		mDensity = dm.density;
		mXMargin = (int) (x_margin * mDensity);
		mYMargin = (int) (y_margin * mDensity);
		mGravity = gravity;
		context = ZQSDK.getInstance().getGlobalApplicationContext();

	}

	public FloatView() {
		this(10, 10, Gravity.LEFT | Gravity.TOP);
	}

	/**
	 * 设置显示位置
	 * */
	public void setGravity(int x_margin, int y_margin, int gravity) {
		// Unlike the constructor, these are stored as raw pixels.
		mXMargin = x_margin;
		mYMargin = y_margin;
		mGravity = gravity;
		if (mView != null) {
			// Without all TOP bits, as with BOTTOM or vertical centre, the window goes to the
			// bottom; anything not fully LEFT, centre included, goes right. The second pass sets
			// the same pair, so LEFT|TOP ends with x and y as offsets from the left and top edges.
			int vOrgin;
			int hOrgin;
			// 需要处理上下左右显示
			if ((mGravity & Gravity.TOP) == Gravity.TOP) {
				vOrgin = Gravity.TOP;
			} else {
				vOrgin = Gravity.BOTTOM;
			}

			if ((mGravity & Gravity.LEFT) == Gravity.LEFT) {
				vOrgin |= Gravity.LEFT;
				window_manager_params.gravity = vOrgin;
				window_manager_params.x = mXMargin;

			} else {
				// 靠右显示处理
				vOrgin |= Gravity.RIGHT;
				window_manager_params.gravity = vOrgin;
				window_manager_params.x = mXMargin;
			}

			if ((mGravity & Gravity.LEFT) == Gravity.LEFT) {
				hOrgin = Gravity.LEFT;
			} else {
				hOrgin = Gravity.RIGHT;
			}

			if ((mGravity & Gravity.TOP) == Gravity.TOP) {
				hOrgin |= Gravity.TOP;
				window_manager_params.gravity = hOrgin;
				window_manager_params.y = mYMargin;

			} else {

				hOrgin |= Gravity.BOTTOM;
				window_manager_params.gravity = hOrgin;
				window_manager_params.y = mYMargin;
			}

			wm.updateViewLayout(mView, window_manager_params);
		}

	}

	public synchronized void show(Activity ac) {
		if (!ac.isFinishing()) {
			mCurrentActivity = ac;
			if (mView == null) {

				wm = (WindowManager) context.getApplicationContext()
						.getSystemService(Context.WINDOW_SERVICE);
				window_manager_params = new WindowManager.LayoutParams();
				// In the flags below, not focusable keeps key input with the app, and not touch
				// modal passes touches outside the window to the windows behind it.
				window_manager_params.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE; // 设置window type
				// 设置flags
				window_manager_params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
				float logw = ac.getResources().getDimension(
						Utils.getResourseIdByName(ac, "dimen",
								"dw_sdk_floatmenu_btn_logo"));
				window_manager_params.height = (int) logw;
				window_manager_params.width = (int) logw;
				window_manager_params.format = PixelFormat.RGBA_8888;
				mView = getView();
				try {
					wm.addView(mView, window_manager_params);
				} catch (RuntimeException e) {
					// Refused (e.g. the window type without the overlay right): nothing is attached, so
					// the next show() tries again.
					e.printStackTrace();
					mView = null;
					return;
				}
				// Comes after addView, since setGravity only updates while mView is set and
				// updateViewLayout needs an attached view.
				setGravity(mXMargin, mYMargin, mGravity);
				mView.setVisibility(View.VISIBLE);
				menuShow = 1;
			}

		}

	}

	public boolean isShown() {
		return mView != null && mView.isShown();
	}

	public void hideContainerWindow() {
		if (pop != null)
			pop.dismiss();
	}

	/**
	 * 手工隐藏悬浮菜单
	 * */

	public synchronized void hideMenu() {
		hideMenuOnPause();
		menuShow = 0;
	}

	/**
	 * 在Activity的onResume里调用去显示悬浮菜单
	 */
	public synchronized void showOnResume(Activity ac) {
		// A pause leaves menuShow as it is, so a menu shown before pausing comes back.
		if (menuShow == 1 || menuShow == -1) {
			show(ac);
		} else if (menuShow == 0) {
			hideMenuOnPause();
		}
	}

	/**
	 * 在应用切换或者跳页面的时候隐藏
	 */
	public synchronized void hideMenuOnPause() {
		try {
			hideContainerWindow();
			if (mView != null)
				wm.removeView(mView);
			mView = null;
			// Runs last, so a null timer task throws only after the view is detached and cleared;
			// the catch swallows it.
			mTimerTask.cancel();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取视图View 在子类必须覆写
	 * */
	public abstract View getView();

}
