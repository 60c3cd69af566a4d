/*
 * Builds the platform-currency recharge page and lets the user pick one of six preset amounts,
 * with index 6 reserved for a typed amount, and choose between WeChat and Alipay. On submit,
 * onClick fills the order fields from ValnonorSDKAppService and a freshly generated order number.
 * It then starts WxPayTask or AlipayTask with this window. PayWayTask runs once during setup to
 * load the payment options. Alipay results come back through startPay, which hands the order
 * string to AlipayRunnable on TaskExecutor.
 */
package com.valnonor.sdk.window;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.PtbPayWay;
import com.valnonor.sdk.util.AppUtils;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.util.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PtbRechargeWindow implements View.OnClickListener {
    /**
     * Replaced on every show() call, so it always points at the window that was built most
     * recently.
     */
    private static PtbRechargeWindow instance;
    @Override
    public void onClick(View v) {
        // These checks are separate ifs and not else-ifs, so each one compares the clicked view's
        // id on its own.
        if (backButton.getId() == v.getId()) {
            HomeWindow.popView();
        }
        if (closeButton.getId() == v.getId()) {
            HomeWindow.closeWithCallback();
        }

        // 提交
        if (submitButton.getId() == v.getId()) {
            AppUtils.hideSoftInput(v);

            payType = useWechat?"wx":"zfb";
            // The preset values are divided by ten to give the charge, e.g. 500 becomes "50.0".
            amount = amounts[this.selectedIndex] / 10.0 + "";
            username = ValnonorSDKAppService.userInfo.username;
            apiAction = "an";
            // The order fields are rebuilt on every submit, so each payment attempt gets a new
            // order number.
            orderNo = createOrderNo();
            imei = ValnonorSDKAppService.deviceInfo.imeil;
            appId = ValnonorSDKAppService.appId;
            sessionKey = ValnonorSDKAppService.sessionKey;
            channel = ValnonorSDKAppService.channel;
            ptbDesc = "平台币:" + amounts[this.selectedIndex];

            if (useWechat) {
                this.submitWechat();
            } else {
                this.submitAlipay();
            }
        }

        // 选择微信
        if (wxLayout.getId() == v.getId()) {
            // Tapping the option that is already selected returns early, so the tick images are
            // not set again.
            if (useWechat) return;
            useWechat = true;
            wxSelect.setImageResource(MResource.getIdByName(context, "drawable", "recharge_selection"));
            zfbSelect.setImageResource(MResource.getIdByName(context, "drawable", "recharge_unchecked"));
        }

        // 选择支付宝
        if (zfbLayout.getId() == v.getId()) {
            if (!useWechat) return;
            useWechat = false;
            wxSelect.setImageResource(MResource.getIdByName(context, "drawable", "recharge_unchecked"));
            zfbSelect.setImageResource(MResource.getIdByName(context, "drawable", "recharge_selection"));
        }
    }

    // 处理支付宝返回
    void startPay(final String orderInfo) {
        try {
            // The Alipay call runs on TaskExecutor instead of the UI thread. Exceptions raised
            // while queuing it are shown as a long toast.
            TaskExecutor.getInstance().execute(new AlipayRunnable(this, orderInfo));
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, "支付失败" + ex, Toast.LENGTH_LONG).show();
        }
    }


    Context context;
    private HamePageMessage callback;
    private LayoutInflater inflater;
    /**
     * Static and shared by all instances. The constructor overwrites it, and initViews then reads
     * the views from the layout that was just inflated.
     */
    private static LinearLayout rootView;
    private TextView closeButton;
    ImageView backButton;
    private GridLayout amountGrid;
    private List<TextView> amountViews = new ArrayList<>();
    private TextView submitButton;
    EditText ptbInput;

    private LinearLayout wxLayout;
    private LinearLayout zfbLayout;
    private ImageView wxSelect;
    private ImageView zfbSelect;

    /**
     * Slots 0–5 hold the preset buttons' values. Slot 6 gets no value here and has no button in
     * amountViews.
     */
    int[] amounts = new int[7];
    /**
     * Starts at 0 to match the first button, which initAmountButtons highlights by default. The
     * value 6 means the custom-input slot.
     */
    private int selectedIndex = 0;

    PtbPayWay payWay;
    /**
     * Defaults to WeChat. onClick keeps this flag and the two tick images in step.
     */
    private boolean useWechat = true;

    /**
     * Filled from the session on each submit, just before a payment task is started with this
     * window.
     */
    String payType;
    String amount;
    String username;
    String apiAction;
    String orderNo;
    String imei;
    String appId;
    String sessionKey;
    String channel;
    String ptbDesc;

    PtbRechargeWindow(Context context, HamePageMessage callback) {
        this.context = context;
        this.callback = callback;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(context, "layout", "window_charge_ptb"), null);
        closeButton = rootView.findViewById(MResource.getIdByName(context, "id", "close"));
        closeButton.setOnClickListener(this);
        backButton = rootView.findViewById(MResource.getIdByName(context, "id", "back"));
        backButton.setOnClickListener(this);
        initViews();
    }

    /**
     * Both branches build a new window and inflate a new layout, so the view returned is never
     * reused between calls.
     */
    public static LinearLayout show(Context context, HamePageMessage callback) {
        if (rootView == null) {
            instance = new PtbRechargeWindow(context, callback);
        } else {
            instance = null;
            rootView = null;
            instance = new PtbRechargeWindow(context, callback);
        }
        return rootView;
    }

    private void initViews() {
        ptbInput = rootView.findViewById(MResource.getIdByName(context, "id", "edit_ptb"));
        wxLayout = rootView.findViewById(MResource.getIdByName(context, "id", "lin_wx"));
        zfbLayout = rootView.findViewById(MResource.getIdByName(context, "id", "lin_zfb"));
        amountGrid = rootView.findViewById(MResource.getIdByName(context, "id", "grid"));
        submitButton = rootView.findViewById(MResource.getIdByName(context, "id", "sumbit"));
        wxSelect = rootView.findViewById(MResource.getIdByName(context, "id", "select_wx"));
        zfbSelect = rootView.findViewById(MResource.getIdByName(context, "id", "select_zfb"));
        wxLayout.setOnClickListener(this);
        zfbLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        ptbInput.addTextChangedListener(new AmountTextWatcher(this));
        // Only six presets are set, and initAmountButtons creates exactly six buttons from them.
        amounts[0] = 100;
        amounts[1] = 200;
        amounts[2] = 500;
        amounts[3] = 1000;
        amounts[4] = 2000;
        amounts[5] = 5000;
        initAmountButtons();
        loadPaymentInfo();
    }

    private void initAmountButtons() {
        // Density converts dp to pixels. At a density of 2.0, the 30dp height becomes 60px.
        float scaleDensity = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < 6; i++) {
            // 添加按钮
            final TextView textView = new TextView(context);
            amountGrid.addView(textView);

            GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) textView.getLayoutParams();
            // Six buttons fill a 3×2 grid with equal column weights: i=4 goes to column 1 of row
            // 1.
            layoutParams.columnSpec = GridLayout.spec(i % 3, 1, 1f);
            if (i < 3) {
                // 第一行
                layoutParams.rowSpec = GridLayout.spec(0, 1, 1f);
            } else {
                // 第二行
                layoutParams.rowSpec = GridLayout.spec(1, 1, 1f);
            }

            // Only the middle column gets horizontal margins, which spaces the three buttons in
            // each row apart.
            if (i % 3 == 1) {
                layoutParams.leftMargin = (int) (10 * scaleDensity);
                layoutParams.rightMargin = (int) (10 * scaleDensity);
            }
            layoutParams.topMargin = (int) (5 * scaleDensity);
            layoutParams.bottomMargin = (int) (5 * scaleDensity);
            layoutParams.height = (int) (30 * scaleDensity);

            textView.setText(amounts[i] + "");
            textView.setGravity(Gravity.CENTER);
            layoutParams.setGravity(Gravity.FILL);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(Color.parseColor("#2598ff"));

            textView.setBackgroundResource(MResource.getIdByName(context, "drawable", "round_rad3_bg"));
            amountViews.add(textView);

            // 设置点击事件
            textView.setOnClickListener(new IndexClickListener(this, i));

        }

        // 第一个默认选择
        amountViews.get(0).setTextColor(Color.parseColor("#ffffff"));
        // Selection is shown with a blue tint and white text. selectAmount reverses this to a
        // white tint and blue text when the selection moves away.
        amountViews.get(0).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#2598ff")));
    }

    // 支付宝
    private void submitAlipay() {
        new AlipayTask(this).execute(new Void[0]);
    }
    // 微信支付
    private void submitWechat() {
        new WxPayTask(this).execute(new Void[0]);
    }

    private String createOrderNo() {
        // nextInt(9999) gives 0–9998. The %9000 and +1000 steps map that to 1000–9999, so there
        // are always four digits: 9500 becomes 500 and then 1500.
        int randomIndex = new Random().nextInt(9999);
        randomIndex = randomIndex % 9000 + 1000;
        // The order number is the millisecond timestamp followed by those four digits.
        return "" + System.currentTimeMillis() + randomIndex;
    }

    // 加载支付方式
    public void loadPaymentInfo() {
        new PayWayTask(this).execute(new Void[0]);
    }

    public void selectAmount(int index) {
        // Index 6 has no button, so only the previous preset is cleared and nothing new is
        // highlighted.
        if (index == 6) {
            if (this.selectedIndex != 6) {
                // 清除之前选择
                amountViews.get(this.selectedIndex).setTextColor(Color.parseColor("#2598ff"));
                amountViews.get(this.selectedIndex).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            }
            this.selectedIndex = 6;
        } else {
            // Moving away from slot 6 skips the clearing step, because slot 6 has no view to
            // reset.
            if (this.selectedIndex != 6) {
                // 清除之前选择
                amountViews.get(selectedIndex).setTextColor(Color.parseColor("#2598ff"));
                amountViews.get(selectedIndex).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
            }
            this.selectedIndex = index;
            amountViews.get(selectedIndex).setTextColor(Color.parseColor("#ffffff"));
            amountViews.get(selectedIndex).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#2598ff")));
        }
    }
}
