/*
 * Builds the home overlay window and manages a stack of sub-windows drawn over it through the
 * WindowManager. show() creates the instance, whose constructor adds the root layout (initWindow)
 * and then wires views and starts the async user-data load (bindViews). The instance,
 * WindowManager, LayoutParams, root view and message callback are static, so listener classes and
 * sub-windows reach them through addSubView, popView, close and closeWithCallback. Entries that
 * need server data wait for UserInfoLoader to fill mainData, and the red dots are read from and
 * written to the user_setting preferences.
 */
package com.valnonor.sdk.window;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.dialog.TipsDialog;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.domain.MainfragmentResult;
import com.valnonor.sdk.floatwindow.FloatWindow;
import com.valnonor.sdk.util.Logger;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the click listener for the content entries wired in initViews; each branch of
 * onClick matches one view id.
 */
public class HomeWindow implements View.OnClickListener{
    /**
     * The live window that the static helpers dereference, so show() must have run before close,
     * addSubView, closeWithCallback or popView.
     */
    private static HomeWindow instance;
    private static WindowManager windowManager;
    /**
     * A single params object built in initWindow and reused for the root and for every sub-view,
     * so all layers share the same size and centered gravity.
     */
    private static WindowManager.LayoutParams layoutParams;
    private static LinearLayout rootView; // 最底层布局
    /**
     * Receives sendMessage(false) in closeWithCallback; it is replaced each time a HomeWindow is
     * constructed.
     */
    private static HamePageMessage messageCallback;
    private View giftRedDot;
    private View activityRedDot;
    private View settingRedDot;
    private View messageRedDot;
    private View couponRedDot;
    private View kefuRedDot;
    private LayoutInflater inflater;
    private SharedPreferences prefs;
    TextView ptbText;
    TextView djqText;
    TextView userNameText;
    ImageView refreshIcon;
    ImageView userIcon;
    ImageView safeToggle;
    private TextView switchText;
    private TextView settingText;
    private TextView activityText;
    private TextView giftText;
    private TextView couponText;
    private TextView messageText;
    private TextView kefuText;
    private TextView taskText;
    private TextView monthText;
    private TextView chargeText;
    private TextView fanliText;
    /**
     * Sub-views added above the root, in push order; the last element is the topmost layer, which
     * popView removes.
     */
    private List<LinearLayout> addedViews = new ArrayList<LinearLayout>();
    private Handler handler = new Handler();
    /**
     * Set by UserInfoLoader only after a response it accepts; it stays null until then, which
     * disables the entries in onClick that test it.
     */
    MainfragmentResult mainData;
    /*
        构造方法
     */
    Context context;
    /**
     * The callback is stored first, then initWindow sets the window manager, params and rootView
     * that bindViews searches for views.
     */
    HomeWindow(Context context, HamePageMessage message) {
        HomeWindow.messageCallback = message;
        this.context = context;
        initWindow();
        bindViews();
    }

    /**
     * Each call constructs a new window, which adds a fresh root view, and stores it as the static
     * instance used by the static helpers.
     */
    public static HomeWindow show(Context context, HamePageMessage message) {
        if (instance != null){
            instance = null;
        }
        HomeWindow.instance = new HomeWindow(context, message);
        return instance;
    }

    /**
     * Removes the sub-views from the bottom of the stack up, then the root, without notifying
     * messageCallback; clearing instance means show() must run again before any other static
     * helper.
     */
    public static void close() {
        // 删除所有弹出的窗口
        for (int i = 0; i < instance.addedViews.size(); i++) {
            windowManager.removeView(instance.addedViews.get(i));
        }
        // 删除根节点
        windowManager.removeView(rootView);
        instance = null;
    }

    /**
     * Pushes a layer: it is recorded for popView and close, then added to the window manager with
     * the shared params, so it gets the same size and centered position as the root.
     */
    public static void addSubView(LinearLayout linearLayout) {
        instance.addedViews.add(linearLayout);
        windowManager.addView(linearLayout, layoutParams);
    }

    /**
     * Same teardown as close, plus messageCallback.sendMessage(false) after the root is gone; the
     * back and close buttons and KefuWindow's close use this path.
     */
    public static void closeWithCallback() {
        // 删除所有弹出的窗口
        for (int i = 0; i < instance.addedViews.size(); i++) {
            windowManager.removeView(instance.addedViews.get(i));
        }
        // 删除根节点
        windowManager.removeView(rootView);
        messageCallback.sendMessage(false);
        instance = null;
    }

    /**
     * Back navigation. With no sub-views it closes everything and sends the callback; otherwise it
     * removes only the top layer. Example: with [gift, coupon] it removes coupon and leaves
     * [gift].
     */
    public static void popView() {
        if (instance.addedViews.size() == 0){
            closeWithCallback();
        }else{
            // The layer is detached from the window manager before it is dropped from the list;
            // both use the same last index, size minus one.
            windowManager.removeView(instance.addedViews.get(instance.addedViews.size() - 1));
            instance.addedViews.remove(instance.addedViews.size() - 1);
        }
    }

    private void initWindow(){
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // With the attached-dialog type and FLAG_NOT_TOUCH_MODAL, touches outside the window's
        // bounds go to the windows behind it instead of being consumed.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        layoutParams.format = PixelFormat.RGBA_8888;
        // 设置焦点
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // 设置重力
        layoutParams.gravity = Gravity.CENTER;
        // 设置宽度和高度
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        // Sizes are dp times density, truncated by the int cast; for example, landscape 500x280 dp
        // at density 2.0 gives 1000x560 px, and portrait 320x400 dp gives 640x800 px.
        float density = metrics.density;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Orientation picks both the size and the layout: home_page for landscape, home_page_p
        // otherwise.
        if (ValnonorSDKAppService.isLandscape){
            layoutParams.width = (int) (500 * density);
            layoutParams.height = (int) (280 * density);
            rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(this.context, "layout", "home_page"), null);
        }else{
            layoutParams.width = (int) (320 * density);
            layoutParams.height = (int) (400 * density);
            rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(this.context, "layout", "home_page_p"), null);
        }
        // The root is shown here, before bindViews wires any listeners or fills any text.
        windowManager.addView(rootView, layoutParams);
    }

    /**
     * Looks up the red-dot views and sets each one from user_setting, where a missing key counts
     * as true, so the dot shows. The message dot is left for updateMessageDot once data arrives.
     */
    private void bindViews() {
        activityRedDot = rootView.findViewById(MResource.getIdByName(context, "id", "red_activity"));
        settingRedDot = rootView.findViewById(MResource.getIdByName(context, "id", "red_setting"));
        messageRedDot = rootView.findViewById(MResource.getIdByName(context, "id", "red_message"));
        giftRedDot = rootView.findViewById(MResource.getIdByName(context, "id", "red_gift"));
        couponRedDot = rootView.findViewById(MResource.getIdByName(context, "id", "red_coupon"));
        kefuRedDot = rootView.findViewById(MResource.getIdByName(context, "id", "red_kefu"));
        // This is the same preferences file that SafeToggleListener writes; the boolean keys here
        // match the dots' layout ids.
        prefs = this.context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        boolean kefuRed = prefs.getBoolean("red_kefu", true);
        kefuRedDot.setVisibility(kefuRed ? View.VISIBLE : View.GONE);
        boolean activityRed = prefs.getBoolean("red_activity", true);
        activityRedDot.setVisibility(activityRed ? View.VISIBLE : View.GONE);
        boolean settingRed = prefs.getBoolean("red_setting", true);
        settingRedDot.setVisibility(settingRed ? View.VISIBLE : View.GONE);
        boolean giftRed = prefs.getBoolean("red_gift", true);
        giftRedDot.setVisibility(giftRed ? View.VISIBLE : View.GONE);
        boolean couponRed = prefs.getBoolean("red_coupon", true);
        couponRedDot.setVisibility(couponRed ? View.VISIBLE : View.GONE);
        // loadUserInfo comes last because its result fills the text and icon views that initViews
        // looks up.
        initViews();
        loadUserInfo();
    }

    /**
     * Shows the message dot only when the server's newest id exceeds the id saved the last time
     * messages were opened. For example, server 12 with saved 10 shows it, and saved 12 hides it.
     * A missing key reads 0, so any positive id shows the dot. mainData must already be set.
     */
    final void updateMessageDot() {
        int lastNewMessageId = mainData.getC().getOther().getLast_new_id();
        int readLastNewId = prefs.getInt("red_message1", 0);
        boolean showMessageRed = (lastNewMessageId > readLastNewId);
        messageRedDot.setVisibility(showMessageRed ? View.VISIBLE : View.GONE);
    }

    /**
     * Resource ids are resolved by name through MResource. Most entries use this class's onClick,
     * while back, close, the safe toggle and refresh get their own listener objects.
     */
    public void initViews(){
        View backLayout = rootView.findViewById(MResource.getIdByName(context, "id", "back"));
        backLayout.setOnClickListener(new BackButtonListener(this));
        View closeLayout = rootView.findViewById(MResource.getIdByName(context, "id", "close"));
        closeLayout.setOnClickListener(new CloseButtonListener(this));
        userNameText = rootView.findViewById(MResource.getIdByName(context, "id", "user_name"));
        djqText = rootView.findViewById(MResource.getIdByName(context, "id", "user_djq"));
        ptbText = rootView.findViewById(MResource.getIdByName(context, "id", "user_ptb"));
        userIcon = rootView.findViewById(MResource.getIdByName(context, "id", "user_icon"));
        safeToggle = rootView.findViewById(MResource.getIdByName(context, "id", "quick_open_close"));
        // The toggle icon mirrors the current isQuickLogin flag; SafeToggleListener flips the flag
        // and the icon later.
        if (ValnonorSDKAppService.isQuickLogin){
            safeToggle.setImageResource(MResource.getIdByName(context, "drawable", "valnonor_safe_open"));
        }else{
            safeToggle.setImageResource(MResource.getIdByName(context, "drawable", "valnonor_safe_close"));
        }
        safeToggle.setOnClickListener(new SafeToggleListener(this));
        switchText = rootView.findViewById(MResource.getIdByName(context, "id", "switch_text"));
        switchText.setOnClickListener(this);
        refreshIcon = rootView.findViewById(MResource.getIdByName(context, "id", "ptb_refer"));
        refreshIcon.setOnClickListener(new RefreshIconListener(this));
        settingText = rootView.findViewById(MResource.getIdByName(context, "id", "page_setting"));
        settingText.setOnClickListener(this);
        activityText = rootView.findViewById(MResource.getIdByName(context, "id", "activity_text"));
        activityText.setOnClickListener(this);
        giftText = rootView.findViewById(MResource.getIdByName(context, "id", "gift_text"));
        giftText.setOnClickListener(this);
        couponText = rootView.findViewById(MResource.getIdByName(context, "id", "coupon_text"));
        couponText.setOnClickListener(this);
        messageText = rootView.findViewById(MResource.getIdByName(context, "id", "message_text"));
        messageText.setOnClickListener(this);
        kefuText = rootView.findViewById(MResource.getIdByName(context, "id", "kefu_text"));
        kefuText.setOnClickListener(this);
        taskText = rootView.findViewById(MResource.getIdByName(context, "id", "task_text"));
        taskText.setOnClickListener(this);
        monthText = rootView.findViewById(MResource.getIdByName(context, "id", "month_text"));
        monthText.setOnClickListener(this);
        chargeText = rootView.findViewById(MResource.getIdByName(context, "id", "charge_ptb"));
        chargeText.setOnClickListener(this);
        fanliText = rootView.findViewById(MResource.getIdByName(context, "id", "fanli_text"));
        fanliText.setOnClickListener(this);
    }

    // 加载用户信息
    public void loadUserInfo() {
        new UserInfoLoader(this).execute();
    }

    // 事件处理
    @Override
    public void onClick(View v) {
        // 切换账号
        if (switchText.getId() == v.getId()){
            // 退出
            if (FloatWindow.logoutListener != null) {
                // Switch account: the registered logout listener receives the current username and
                // is then cleared, so it fires only once; a toast and a log line confirm it.
                LogoutcallBack logoutcallBack = new LogoutcallBack();
                logoutcallBack.username = ValnonorSDKAppService.userInfo.username;
                FloatWindow.logoutListener.logoutSuccess(logoutcallBack);
                FloatWindow.logoutListener = null;
                Toast.makeText(context, "已回调", Toast.LENGTH_SHORT).show();
                Logger.msg("已回调退出登录");
            } else {
                Logger.msg("logoutlistener为空");
            }
            // Runs whether or not a listener existed: the login flag drops, the float window is
            // dismissed and isSwitchAccount is set. This branch does not remove the home window's
            // own views.
            ValnonorSDKAppService.isLogin = false;
            FloatWindow.dismiss();
            ValnonorSDKAppService.isSwitchAccount = true;
        }
        // The entries that read mainData do nothing until the loader has set it.
        // 设置
        if (mainData != null && settingText.getId() == v.getId()){
            // Opens the settings layer with the user info from mainData, then commits
            // red_setting=false so the dot stays hidden on later opens.
            addSubView(SettingsWindow.show(context, mainData.getC().getUinfo()));
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("red_setting", false);
            editor.commit();
            settingRedDot.setVisibility(View.GONE);
        }
        // 活动界面
        if (mainData != null && activityText.getId() == v.getId()){
            // The activity layer is built from the news list in mainData; after that its dot is
            // cleared for good in the same way.
            addSubView(ActivityWindow.createWindow(context, mainData.getC().getNews()));
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("red_activity", false);
            editor.commit();
            activityRedDot.setVisibility(View.GONE);
        }
        // 礼包界面
        if (giftText.getId() == v.getId()){
            // Unlike settings, activity, messages, task and month card, the gift and coupon
            // entries work before mainData arrives.
            addSubView(GiftWindow.createView(context));
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("red_gift", false);
            editor.commit();
            giftRedDot.setVisibility(View.GONE);
        }
        // 优惠券
        if (couponText.getId() == v.getId()){
            addSubView(CouponWindow.show(context));
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("red_coupon", false);
            editor.commit();
            couponRedDot.setVisibility(View.GONE);
        }
        // 消息通知界面
        if (mainData != null && messageText.getId() == v.getId()){
            addSubView(MessageWindow.show(context));
            // Saves the newest message id as read; updateMessageDot compares against this value
            // next time.
            prefs.edit().putInt("red_message1", mainData.getC().getOther().getLast_new_id()).commit();
            messageRedDot.setVisibility(View.GONE);
        }
        // 联系客服
        if (kefuText.getId() == v.getId()){
            // KefuWindow.createView returns a freshly inflated root, which is pushed like any
            // other layer.
            addSubView(KefuWindow.createView(context));
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("red_kefu", false);
            editor.commit();
            kefuRedDot.setVisibility(View.GONE);
        }
        // 跳转网页任务
        if (mainData != null && taskText.getId() == v.getId()) {
            // An empty gold-center URL falls back to a TipsDialog whose action is
            // GoldCenterCallback; otherwise the URL opens through a VIEW intent.
            if (!mainData.getC().getOther().getUrl_gold_center().equals("")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(mainData.getC().getOther().getUrl_gold_center()));
                context.startActivity(intent);
            } else {
                TipsDialog tipsDialog = new TipsDialog(context, new GoldCenterCallback(this));
                tipsDialog.show();
                // Neither the back key nor an outside touch can dismiss the dialog.
                tipsDialog.setCancelable(false);
                tipsDialog.setCanceledOnTouchOutside(false);
            }
        }
        // 月卡
        if (mainData != null && monthText.getId() == v.getId()) {
            // Same pattern as the task entry, but it uses the save-card URL with SaveCardCallback
            // as the fallback action.
            if (!mainData.getC().getOther().getUrl_save_card().equals("")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(mainData.getC().getOther().getUrl_save_card()));
                context.startActivity(intent);
            } else {
                TipsDialog tipsDialog = new TipsDialog(context, new SaveCardCallback(this));
                tipsDialog.show();
                tipsDialog.setCancelable(false);
                tipsDialog.setCanceledOnTouchOutside(false);
            }
        }
        // 平台币充值
        if (chargeText.getId() == v.getId()) {
            // The recharge layer gets a NoopMessageCallback, so any message it sends is ignored.
            addSubView(PtbRechargeWindow.show(context, new NoopMessageCallback(this)));
        }
        // 返利
        if (fanliText.getId() == v.getId()) {
            addSubView(RebateWindow.show(context));
        }
    }
}
