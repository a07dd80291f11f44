/*
 * Shows a draggable floating logo button that snaps to the nearest side edge, dims after three
 * idle seconds, and toggles a PopupWindow strip of six action buttons placed on the side away from
 * that edge. getView inflates the layouts and calls initEvent, which wires the listeners and
 * creates the popup, so it must run before showContainerWindow, getLogoView or any mHandler
 * message can reach the views. The touch listener moves the logo and records screen size and
 * margins, and showContainerWindow later reads those values to choose a side. Timer tasks and the
 * worker thread never touch views directly; they post messages to mHandler or mTestDialogHandler
 * instead. The customer-service action fills the static hashMap from a JSON response before its
 * dialog is shown.
 */
package com.dalvorio.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dalvorio.Utils.PrintLog;
import com.dalvorio.Utils.Utils;
import com.dalvorio.http.ApiManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：左右转移悬浮窗口，点击效果显示
 */
public class FloatMenu extends FloatView{
    /**
     * Message codes handled by mHandler; MyTimerTask sends HIDE_VIEW, and sendUpdateGarvityMessage
     * sends UPDATE_GRAVITY.
     */
    private static final int UPDATE_GRAVITY=1;
    private static final int CHANGE_VIEW=2;
    private static final int HIDE_VIEW=100;
    private static final int RESTROE_VIEW=4;
    /**
     * Shared by all instances and filled by setTestData, keyed by the 1-based position of each
     * entry in the response.
     */
    public static HashMap<Integer,DataItemData> hashMap = new HashMap<Integer, DataItemData>();
    public View containerView;
    private int viewHeight = 0;
    /**
     * Gets no value in this class, so it keeps its default 0. The drag clamps and the right-edge
     * snap then reduce to the range 0 to mScreenWidth - viewWidth.
     */
    private int mMaxXMargin;
    /**
     * Set only on ACTION_DOWN. Until the first touch it is 0, so showContainerWindow takes the
     * left-opening branch unless mXMargin is non-negative.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    ImageView logo;
    /**
     * Cleared by recoverDisplayLogo, which runs at the start of every touch on the logo.
     */
    Boolean transparent = false;
    Handler transparentHandler;
     /**
     * 上次触点的屏幕X坐标
     */
    private int mLastX;
     /**
     * 上次触点的屏幕Y坐标
     */
    private int mLastY;
     /**
     * 悬浮窗口宽度
     */
    private int viewWidth = 0;
     public  Context mContext;
    /**
     * Created with a Callback on the looper of the thread that first loads this class. Message 103
     * opens a TestDialog on the current activity; returning false still lets the Handler run its
     * own handleMessage.
     */
    private static Handler mTestDialogHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 103:
                    TestDialog testDialog = new TestDialog(ZQSDK.getInstance().getAct());
                    testDialog.show();
                    break;
            }
            return false;
        }
    });
    /**
     * mTimerTask is assigned before startHideMenuTimer runs. mTimer is already non-null here
     * because field initializers run before the constructor body, so the first three-second dim is
     * scheduled on construction.
     */
    public FloatMenu(int xMargin, int yMargin, int gravity) {
        super(xMargin, yMargin, gravity);
        mContext = ZQSDK.getInstance().getGlobalApplicationContext();
        mTimerTask=new MyTimerTask();
        startHideMenuTimer();
        transparentHandler = new Handler();
    }

    /**
     * Network work runs on a new thread. The parsed entries land in hashMap before message 103
     * asks the handler thread to show the dialog, so the dialog can read them. Any failure,
     * including a JSON parse error, is printed and no dialog is shown.
     */
    private  void openCustormerService() {
        Log.i("floatball","openCustormerService---openCustormerService");

        new Thread() {
            @Override
            public void run() {
                try {
                    String str_result = ApiManager.newInstance(ZQSDK.getInstance().getAct()).getTestInfo(ZQSDK.getInstance().getDeviceInfo());
                    JSONObject jsonObject = new JSONObject(str_result);
                    setTestData(jsonObject);

                    Message msg = new Message();
                    msg.what = 103;
                    // The dialog must be shown on mTestDialogHandler's looper thread, not on this
                    // worker thread.
                    mTestDialogHandler.sendMessage(msg);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * 设置测试数据
     * @param jsonObject
     */
    private static void setTestData(JSONObject jsonObject) {
            // Looks up keys "1" to "N", where N is the number of keys in the object. For example,
            // a 3-key response reads "1", "2" and "3". A missing or malformed entry throws a
            // JSONException, which is caught so the loop carries on with the next index.
            for (int j =1;j<=jsonObject.length();j++){
                try {
                    System.out.println(jsonObject.length()+"+------------++");

                    // Each value is a string that itself holds a JSON object with name, id and a
                    // nested "data" string.
                    String tempData = jsonObject.getString(""+j);    //一级目录
                    if (!tempData.equals(null)){
                        System.out.println(j+"++++++");
                        JSONObject item = new JSONObject(tempData);

                        DataItemData data = new DataItemData();
                        data.name = item.getString("name");
                        data.id = item.getString("id");

                        // "data" is read as a string and parsed again, so it must be JSON text. It
                        // supplies action and config_id.
                        JSONObject dataObject = new JSONObject(item.getString("data"));
                        data.action = dataObject.getString("action");
                        data.configID = dataObject.getString("config_id");

                        // Put overwrites any entry with the same index. The map is not cleared
                        // here, so keys above the current N keep their earlier values.
                        hashMap.put(j,data);

                        System.out.println(hashMap.get(j)+"-----"+hashMap.get(j).id);
                    }else {
                        Log.i("tempData","tempData is null");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

    /**
     * Collects every application meta-data entry into a string map and shows it in a
     * PackInfoDialog. When Utils.getMetaData returns null, no dialog appears.
     */
    private void openUserCenter() throws PackageManager.NameNotFoundException {
        HashMap<String,String>metaHashMap = new HashMap<String, String>();
        Bundle bundle = Utils.getMetaData(mContext);
        if(bundle != null){
            Set<String> set = bundle.keySet();
            Iterator<String> iterator = set.iterator();
            String tempKey = null;
            while(iterator.hasNext()){
                tempKey = iterator.next();
                PrintLog.i(tempKey, tempKey);
                String value = Utils.getMetaDataOfStringValue(mContext, tempKey);
                // A null string value is read again as an int and stored as its decimal text, so
                // each key ends up with one string value.
                if(value == null){
                    int intValue = Utils.getMetaDataOfIntValue(mContext, tempKey);
                    metaHashMap.put(tempKey, intValue+"");
                }else{
                    metaHashMap.put(tempKey, value);
                }
            }
            // The dialog is built on the activity returned by ZQSDK, not on mContext.
            PackInfoDialog packInfoDialog = new PackInfoDialog(ZQSDK.getInstance().getAct(), metaHashMap);
            packInfoDialog.show();
        }
    }
    private void openHelp() {
    }

    public void openGift() {
    }

    public void openAct() {

    }

    /**
     * 打开攻略
     */
    private void openStra(){
      }
    private void openWebActivity(final String url, final String title){
    }

    /**
     * 初始化点击事件。logo按钮事件包括悬浮窗显示，隐藏，切换按钮抖动效果
     */
    private void initEvent() {
        // Restarting the timer here means a freshly built view dims after three seconds even if
        // nobody touches it.
        startHideMenuTimer();// logo按钮-定时器的开启
        //悬浮logo旁的按钮容器，共6个按钮
        containerView = LayoutInflater.from(mContext).inflate(
                Utils.getLayoutID(mContext, "zq_sdk_floatmenu_container"),
                null);
        // The six buttons share one listener, which tells them apart by view id once the click
        // animation ends.
        View accoutView = containerView.findViewById(Utils.getViewID(mContext, "account"));
        //礼包
        View packageView = containerView.findViewById(Utils.getViewID(
                mContext, "packages"));
        //活动
        View actView = containerView.findViewById(Utils.getViewID(
                mContext, "activities"));
        //游戏攻略
        View straView = containerView.findViewById(Utils.getViewID(
                mContext, "strategy"));
        //帮助
        View helpView = containerView.findViewById(Utils.getViewID(
                mContext, "help"));
        //客服中心
        View customerView = containerView.findViewById(Utils.getViewID(
                mContext, "customer"));

        accoutView.setOnClickListener(mBtnClickListener);
        packageView.setOnClickListener(mBtnClickListener);
        helpView.setOnClickListener(mBtnClickListener);
        straView.setOnClickListener(mBtnClickListener);
        actView.setOnClickListener(mBtnClickListener);
        customerView.setOnClickListener(mBtnClickListener);

        //logo悬浮窗设置
        logo = (ImageView) mView
                .findViewById(Utils.getViewID(mContext, "btn_logo"));
        logo.setFocusable(true);
        logo.requestFocus();
        // Must follow the inflate above, because initContainerWindow uses containerView as the
        // popup content.
        initContainerWindow();
        // Tapping the logo toggles the strip. Closing it restarts the dim timer and spins the logo
        // from 0 to 720 degrees. Opening it cancels any pending dim so the logo stays bright while
        // the strip is visible.
        logo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pop.isShowing()) {
                    hideContainerWindow();
                    startHideMenuTimer();
                    v.startAnimation(createHintSwitchAnimation(false));
                } else {
                    if(mTimerTask!=null){
                        mTimerTask.cancel();
                    }
                    showContainerWindow();
                }
            }
        });
        // The touch listener returns false, so taps still reach this click listener unless a drag
        // has set the view non-clickable.
        logo.setOnTouchListener(mTouchListener);
        setVisibility(accoutView,1);
        setVisibility(customerView,4);
    }
    /**
     * 展示左右两个悬浮窗口内容
     */
    public void showContainerWindow() {
        // 获取容器窗口的父布局
        LinearLayout btn_container = (LinearLayout) containerView
                .findViewById(Utils.getViewID(mContext, "btn_container"));
        // 容器中的按钮
        Button accout = (Button) containerView.findViewById(Utils.getViewID(mContext, "account"));
        Button packages = (Button) containerView.findViewById(Utils.getViewID(mContext, "packages"));
        Button activities = (Button) containerView.findViewById(Utils.getViewID(mContext, "activities"));
        Button strategy = (Button) containerView.findViewById(Utils.getViewID(mContext, "strategy"));
        Button help = (Button) containerView.findViewById(Utils.getViewID(mContext, "help"));
        Button customer = (Button) containerView.findViewById(Utils.getViewID(mContext, "customer"));
        // With the logo in the left half, the strip opens to the right at the logo's right edge
        // minus 3 dp. Otherwise it opens to the left with x = -popupWidth + 3 dp. For example, at
        // density 2 a 500 px popup is placed at x = -494.
        if (mXMargin < mScreenWidth / 2) {
            btn_container.setBackgroundResource(Utils.getDrawbleID(mContext,
                    "zq_choice_frame_r"));
            // The button order is mirrored between the two sides, so account sits next to the logo
            // on the left side and customer sits next to it on the right side.
            modifyContainerChild(btn_container,accout,packages,activities,strategy,help,customer);
            pop.showAtLocation(logo, Gravity.NO_GRAVITY, (int) ((logo
                    .getRight() - 3 * mDensity)), logo.getTop());
        } else {
            btn_container.setBackgroundResource(Utils.getDrawbleID(mContext,
                    "zq_choice_frame_l"));
            modifyContainerChild(btn_container,customer,help,strategy,activities,packages,accout);
            pop.showAtLocation(logo, Gravity.NO_GRAVITY,
                    (int) (-pop.getWidth() + 3 * mDensity), logo.getTop());
        }

    }

    /**
     * Rebuilds the strip in the given order, but only when the container already has children.
     */
    private void modifyContainerChild(LinearLayout btn_container, Button child1, Button child2, Button child3, Button child4, Button child5, Button child6) {
        if(btn_container.getChildCount() > 0){
            // Detaching the buttons first is required; addView throws if a child still has a
            // parent.
            btn_container.removeAllViews();

            btn_container.addView(child1);
            btn_container.addView(child2);
            btn_container.addView(child3);
            btn_container.addView(child4);
            btn_container.addView(child5);
            btn_container.addView(child6);
            pop.setContentView(containerView);
        }
    }

    /**
     * 初始化浮动窗口
     */
    private void initContainerWindow() {

        // Created only once, so later calls keep the existing popup and its size.
        if (pop == null) {
            pop = new PopupWindow(mContext);
            pop.setContentView(containerView);
            // Width uses mDensity while height goes through Utils.dp2px; both work out to dp-based
            // pixel sizes, 250 dp wide and 48 dp tall.
            pop.setWidth((int) (250 * mDensity));
            //设置悬浮窗显示的高度
            pop.setHeight((int) Utils.dp2px(mContext, 48));
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(false);
            // A non-focusable popup does not take key focus from the window beneath it.
            pop.setFocusable(false);
        }
    }

    private void setVisibility(View view,int item){
        view.setVisibility(View.VISIBLE);
    }


    /**
     * 创建logo按钮旋转的动画效果
     */
    private static Animation createHintSwitchAnimation(boolean expanded) {
        // expanded true rotates from 720 to 0 degrees, false from 0 to 720, about the view's
        // centre. FillAfter keeps the final angle once the 400 ms run ends.
        Animation animation = new RotateAnimation(expanded ? 720 : 0,
                !expanded ? 720 : 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setStartOffset(0);
        animation.setDuration(400);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Only attaches the animation to the view. The caller must start it, as mBtnClickListener does
     * after adding its end listener.
     */
    private Animation bindItemAnimation(final View child, final boolean isClick,
                                        long duration) {
        Animation animation = createItemDisapperAnimation(duration, isClick);
        child.setAnimation(animation);
        return animation;
    }

    /**
     * For a click the view grows to 1.5x while fading to fully transparent; otherwise it shrinks
     * to 0. The set shares one decelerate interpolator, and fillAfter holds the end state until
     * another animation replaces it.
     */
    private static Animation createItemDisapperAnimation(final long duration,
                                                         final boolean isClick) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scale = new ScaleAnimation(1.0f, isClick ? 1.5f : 0f,
                1.0f, isClick ? 1.5f : 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationSet.addAnimation(scale);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(duration);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setFillAfter(true);
        return animationSet;
    }

    /**
     * Applies the given start offset, duration and interpolator to a RotateAndTranslateAnimation
     * that ends at the target deltas, and keeps its end state.
     */
    private static Animation createExpandAnimation(float fromXDelta,
                                                   float toXDelta, float fromYDelta, float toYDelta, long startOffset,
                                                   long duration, Interpolator interpolator) {
        Animation animation = new RotateAndTranslateAnimation(0, toXDelta, 0,
                toYDelta, 0, 720);

        animation.setStartOffset(startOffset);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
        animation.setFillAfter(true);

        return animation;
    }

    private static Animation createShrinkAnimation(float fromXDelta,
                                                   float toXDelta, float fromYDelta, float toYDelta, long startOffset,
                                                   long duration, Interpolator interpolator) {
        // shareInterpolator is false so each phase keeps its own interpolator: linear for the
        // spin, the caller's for the second phase.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setFillAfter(true);
        // Splits the duration so the two phases add up exactly. For example, 301 ms gives a 150 ms
        // linear 0 to 360 degree spin, then 151 ms for the second phase, which starts 150 ms after
        // startOffset.
        long preDuration = duration / 2;
        Animation rotate360 = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotate360.setStartOffset(startOffset);
        rotate360.setDuration(preDuration);
        rotate360.setInterpolator(new LinearInterpolator());
        rotate360.setFillAfter(true);
        animationSet.addAnimation(rotate360);

        Animation rotate720 = new RotateAndTranslateAnimation(0, toXDelta, 0,
                toYDelta, 360, 720);
        rotate720.setStartOffset(startOffset + preDuration);
        rotate720.setDuration(duration - preDuration);
        rotate720.setInterpolator(interpolator);
        rotate720.setFillAfter(true);
        animationSet.addAnimation(rotate720);
        return animationSet;
    }

    /**
     * Puts the logo back at full opacity; the touch listener calls it on every event so a dimmed
     * logo brightens as soon as it is touched.
     */
    protected void recoverDisplayLogo() {

        logo.setImageResource(Utils
                .getDrawbleID(mContext, "zq_sdk_float_logo"));
        logo.setAlpha(255);
        transparent = false;

    }

    /**
     * 3秒后发送消息，将logo按钮设为半透明
     */
    protected void startHideMenuTimer() {
        // A cancelled TimerTask cannot be scheduled again, so each restart makes a new
        // MyTimerTask. Cancelling the old one keeps only one dim pending, three seconds after the
        // latest call.
        if(mTimer != null){
            if(mTimerTask != null){
                mTimerTask.cancel();
            }
            mTimerTask = new MyTimerTask();
            mTimer.schedule(mTimerTask, 3000);
        }
    }
    /**
     * Carries mMaxXMargin in arg1 as the new margin. The handler then swaps the side the logo is
     * anchored to.
     */
    private void sendUpdateGarvityMessage() {
        Message msg = new Message();
        msg.arg1 = mMaxXMargin;
        msg.what =UPDATE_GRAVITY;// 利用msg.what来区分message
        mHandler.sendMessage(msg);
    }
    @Override
    public View getView() {
        // mView is set to the inner relativeLayout before initEvent runs, because initEvent looks
        // up btn_logo through mView. The returned view is the outer inflated root.
        View v=LayoutInflater.from(mContext).inflate(Utils.getLayoutID(mContext, "zq_sdk_floatmenu_logo"), null);
        //悬浮窗口布局
        View relativeLayout=v.findViewById(Utils.getViewID(mContext, "relativeLayout"));
        mView = relativeLayout;
        initEvent();
        return v;
    }
    /**
     * Returns null until getView has set mView.
     */
    public View getLogoView() {
        if (mView != null) {
            return mView.findViewById(Utils.getViewID(mContext,"btn_logo"));
        }

        return  null;
    }
    /**
     * Each button first plays a 300 ms grow-and-fade animation. Its action runs only when that
     * animation ends, after which the strip is hidden.
     */
    private View.OnClickListener mBtnClickListener = new View.OnClickListener() {//悬浮按钮点击事件

        @Override
        public void onClick(final View v) {
            Log.i("mBtnClickListener","mBtnClickListener---mBtnClickListener");
            final int id = v.getId();
            Animation animation = bindItemAnimation(v, true, 300);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posting defers the action until after the animation callback returns, on the
                    // looper of the thread running that callback.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (id == Utils.getViewID(mContext, "account")){
                                try {
                                openUserCenter();
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            } else if (id == Utils.getViewID(mContext, "packages")) {
                                openGift();
                            } else if (id == Utils.getViewID(mContext, "activities")) {
                                openAct();
                            } else if (id == Utils.getViewID(mContext, "strategy")) {
                                openStra();
                            } else if (id == Utils.getViewID(mContext, "customer")) {
                                openCustormerService();
                            } else if (id == Utils.getViewID(mContext, "help")) {
                                openHelp();
                            }
                            hideContainerWindow();
                        }
                    });
                }
            });
            v.startAnimation(animation);
        }
    };
    /**
     * Dragging works only while the popup does not exist or is hidden; while the strip is open,
     * touches only restore opacity.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {//logo按钮触摸事件
        @Override
        public boolean onTouch(View view, MotionEvent e) {
            recoverDisplayLogo();
            final int action = e.getAction();
            if (pop == null || !pop.isShowing()) {
                final View mFullWindowView = (View) view.getParent();
                switch (action) {
                    // Captures the start point in raw screen coordinates together with the sizes
                    // of the logo's parent and the screen. Later MOVE events rely on these values.
                    case MotionEvent.ACTION_DOWN:
                        mLastX = (int) e.getRawX();
                        mLastY = (int) e.getRawY();
                        viewWidth = mFullWindowView.getWidth();
                        viewHeight = mFullWindowView.getHeight();
                        DisplayMetrics dm = Utils.getDisplayMetrics(mContext);
                        mScreenWidth = dm.widthPixels;
                        mScreenHeight = dm.heightPixels;
                        mDensity = dm.density;
                        Log.d("FloatView", "mScreenWidth:" + mScreenWidth
                                + ", mScreenHeight:" + mScreenHeight
                                + ", mDensity:" + mDensity);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) e.getRawX() - mLastX;
                        int dy = (int) e.getRawY() - mLastY;

                        // A left-anchored margin grows as the finger moves right; a right-anchored
                        // margin shrinks. For example, with right gravity, a 20 px move to the
                        // right lowers mXMargin by 20.
                        if ((mGravity & Gravity.LEFT) == Gravity.LEFT) {
                            mXMargin += dx;
                        } else {
                            mXMargin -= dx;
                        }
                        if ((mGravity & Gravity.TOP) == Gravity.TOP) {
                            mYMargin += dy;
                        } else {
                            mYMargin -= dy;
                        }
                        // Keeps the logo fully on screen horizontally and vertically before it is
                        // repositioned.
                        mXMargin = Math.max(mXMargin, mMaxXMargin);
                        mXMargin = Math.min(
                                mXMargin,
                                mScreenWidth - viewWidth
                                        - mMaxXMargin
                        );
                        mYMargin = Math.max(mYMargin, 0);
                        mYMargin = Math.min(mYMargin, mScreenHeight
                                - viewHeight);
                        setGravity(mXMargin, mYMargin, mGravity);
                        mLastX = (int) e.getRawX();
                        mLastY = (int) e.getRawY();
                        // The threshold applies to each MOVE step, not to the whole drag. A single
                        // step moving more than 8 px in total marks the view non-clickable so the
                        // coming UP is not treated as a tap.
                        if(Math.abs(dx)+Math.abs(dy)>8){
                            view.setClickable(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        startHideMenuTimer();
                        final View button = view;
                        // Only a tap, which never lost clickability, plays the spin animation.
                        if (button.isClickable()) {
                            button.startAnimation(createHintSwitchAnimation(true));
                        }
                        // Clickability is restored after the view's own UP handling has run, so a
                        // drag still suppresses this click but the next tap works.
                        view.post(new Runnable() {
                            @Override public void run() {
                                button.setClickable(true);
                            }
                        });
                        // Snaps to the nearer edge. For example, on a 1080 px screen a margin of
                        // 600 snaps to 1080 - viewWidth - mMaxXMargin, while 400 snaps to 0.
                        if (mXMargin < mScreenWidth / 2) {
                            setGravity(0, mYMargin, mGravity);
                        } else {
                            setGravity(mScreenWidth - viewWidth - mMaxXMargin,
                                    mYMargin, mGravity);
                        }
                        break;

                    default:
                        break;
                }
            }
            // Returning false lets the view run its normal click handling after this listener.
            return false;
        }
    };

    /**
     * Created with the looper of the thread that builds this object; timer and other messages are
     * applied to the views here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive before getView has set mView are dropped.
            synchronized (FloatMenu.this) {
                if (mView == null) {
                    return;
                }
            }
            logo = (ImageView) mView.findViewById(Utils.getViewID(mContext, "btn_logo"));

            switch (msg.what) {// 通过msg.what来区分Message的用途
                case UPDATE_GRAVITY:// 切换logo按钮的左右对齐并更新位置
                    // XOR with both constants swaps the anchor side. For example, LEFT|TOP 0x33
                    // becomes 0x30 and then 0x35, which is RIGHT|TOP; applying it again returns
                    // 0x33.
                    mGravity ^= Gravity.LEFT;
                    mGravity ^= Gravity.RIGHT;
                    System.out.println("mGravity:" + mGravity);
                    setGravity(msg.arg1, mYMargin, mGravity);
                    break;
                // setAlpha takes 0 to 255, so CHANGE_VIEW gives a partly transparent logo at 150,
                // RESTROE_VIEW full opacity at 255, and HIDE_VIEW the faintest at 100.
                case CHANGE_VIEW://设置悬浮窗口logo的透明度为150
                    logo.setImageResource(Utils
                            .getDrawbleID(mContext, "zq_sdk_float_logo"));
                    logo.setAlpha(150);
                    mView.invalidate();
                    break;
                case RESTROE_VIEW:
                    logo.setImageResource(Utils.getDrawbleID(mContext,
                            "zq_sdk_float_logo"));
                    logo.setAlpha(255);
                    mView.invalidate();
                    break;
                case HIDE_VIEW:
                    logo.setImageResource(Utils.getDrawbleID(mContext,
                            "zq_sdk_float_logo"));
                    logo.setAlpha(100);
                    break;
                // Any other message code is treated as a reposition to the margin in arg1.
                default:
                    setGravity(msg.arg1, mYMargin, mGravity);
                    break;
            }
        }
    };
    /**
     * 相对布局参数
     */
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Built as a daemon timer, so its thread does not keep the process alive; tasks run there
     * rather than on a UI thread.
     */
    private Timer mTimer =new Timer(true);   // 定时器对象
    /**
     * Runs on the timer thread. obtainMessage binds the message to mHandler, so sendToTarget
     * delivers HIDE_VIEW there for the dimming.
     */
    class MyTimerTask extends TimerTask{
        @Override
        public void run() {
            Message msg=mHandler.obtainMessage(HIDE_VIEW);
            msg.sendToTarget();
        }
    }
    private void showConvertDialog(Context context) {
    }


}
