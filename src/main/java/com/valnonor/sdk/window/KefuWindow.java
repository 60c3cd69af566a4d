/*
 * Builds a contact layout that HomeWindow pushes as a layer. Its back, close, feedback and FAQ
 * actions act on HomeWindow's stack when ValnonorSDKAppService.isLogin is true and on
 * ForgetPasswordWindow's stack otherwise. createView inflates a new instance on each call. The
 * constructor wires back and close, then bindViews fills the contact texts from static service
 * fields and attaches the remaining listeners. The role-copy entry puts formatted role data on the
 * clipboard.
 */
package com.valnonor.sdk.window;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.RoleData;
import com.valnonor.sdk.util.Constants;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.util.Md5Util;

import java.util.List;

public class KefuWindow implements View.OnClickListener {
    private static KefuWindow instance;
    /**
     * Static root of the most recently built window; createView returns it after construction.
     */
    private static LinearLayout rootView; // 最底层布局
    private TextView telText;
    private TextView wxText;
    private TextView qqText;
    private TextView roleCopyText;
    private TextView jumpPromptText;
    private LinearLayout fankuiLayout;
    private TextView closeButton;
    private ImageView backButton;
    private LayoutInflater inflater;
    /*
        构造方法
     */
    Context context;
    KefuWindow(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Orientation picks the layout: window_kefu_lan for landscape, window_kefu_p otherwise.
        if (ValnonorSDKAppService.isLandscape) {
            rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(this.context, "layout", "window_kefu_lan"), null);
        } else {
            rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(this.context, "layout", "window_kefu_p"), null);
        }
        closeButton = rootView.findViewById(MResource.getIdByName(this.context, "id", "close"));
        closeButton.setOnClickListener(this);
        backButton = rootView.findViewById(MResource.getIdByName(this.context, "id", "back"));
        backButton.setOnClickListener(this);
        bindViews();
    }

    /**
     * Both branches end by constructing a KefuWindow, whose constructor reassigns rootView, so the
     * returned root is always freshly inflated; the else branch only clears the old references
     * first.
     */
    public static LinearLayout createView(Context context) {
        if (rootView == null){
            instance = new KefuWindow(context);
        }else{
            instance = null;
            rootView = null;
            instance = new KefuWindow(context);
        }
        return rootView;
    }

    private void bindViews() {
        fankuiLayout = rootView.findViewById(MResource.getIdByName(context, "id", "fankui"));
        fankuiLayout.setOnClickListener(this);
        qqText = rootView.findViewById(MResource.getIdByName(context, "id", "qq_text"));
        wxText = rootView.findViewById(MResource.getIdByName(context, "id", "wx_text"));
        telText = rootView.findViewById(MResource.getIdByName(context, "id", "tel_text"));
        roleCopyText = rootView.findViewById(MResource.getIdByName(context, "id", "role_copy"));
        jumpPromptText = rootView.findViewById(
                MResource.getIdByName(context, "id", "jump_promble"));
        jumpPromptText.setOnClickListener(new FaqClickListener(this));
        roleCopyText.setOnClickListener(this);
        qqText.setText("客服QQ:" + ValnonorSDKAppService.serviceQq);
        wxText.setText("微信号  (" + ValnonorSDKAppService.wechatId + ")");
        telText.setText("投诉电话:" + ValnonorSDKAppService.complaintPhone);
        qqText.setOnClickListener(new QqClickListener(this));
        wxText.setOnClickListener(new WxClickListener(this));
        telText.setOnClickListener(new TelClickListener(this));
    }

    /**
     * Starts a chat VIEW intent for the given number only when isQqInstalled finds one of its two
     * packages; otherwise it shows a long toast.
     */
    void openQq(String qq) {
        boolean isInstalled = isQqInstalled(context);
        if (isInstalled) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            Toast.makeText(context, "未安装手机qq", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies ValnonorSDKAppService.wechatId to the clipboard as plain text and confirms with a
     * toast.
     */
    final void copyToClipboard(String wechatId) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("simple text",
                ValnonorSDKAppService.wechatId);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "已复制", Toast.LENGTH_LONG).show();
    }

    /**
     * Appends gameid, username, logintime, sign and device to the given base URL, so the base must
     * not carry its own query. The sign is the MD5 of a username/appkey/logintime query string. It
     * requires ValnonorSDKAppService.userInfo to be set.
     */
    public String buildUrl(String url) {
        String loginTime = String.valueOf(System.currentTimeMillis());
        // Dropping the last three digits turns milliseconds into whole seconds; for example,
        // 12345678 becomes 12345.
        loginTime = loginTime.substring(0, loginTime.length() - 3);
        String sign;
        sign = Md5Util.md5("username=" + ValnonorSDKAppService.userInfo.username
                + "&appkey=YOUR_APP_KEY&logintime=" + loginTime);
        url = url + "?gameid=" + ValnonorSDKAppService.gameId + "&username="
                + ValnonorSDKAppService.userInfo.username + "&logintime=" + loginTime
                + "&sign=" + sign + "&device=android";
        return url;
    }

    /**
     * Scans every installed package for either listed name, ignoring case, and stops at the first
     * match; a null package list yields false.
     */
    public boolean isQqInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean isInstallQq = false;
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                if (packName.equalsIgnoreCase("com.tencent.qqlite")
                        || packName.equalsIgnoreCase("com.tencent.mobileqq")) {
                    isInstallQq = true;
                    break;
                }
            }
        }
        return isInstallQq;
    }

    // 事件处理
    @Override
    public void onClick(View v) {
        // Back pops only the top layer of the stack selected by the login state, while close below
        // tears down that whole stack.
        if (backButton.getId() == v.getId()) {
            if (ValnonorSDKAppService.isLogin) {
                HomeWindow.popView();
            } else {
                ForgetPasswordWindow.removeTopLayer();
            }
        }
        if (closeButton.getId() == v.getId()) {
            if (ValnonorSDKAppService.isLogin){
                HomeWindow.closeWithCallback();
            } else{
                ForgetPasswordWindow.close();
            }
        }
        // 问题反馈
        if (fankuiLayout.getId() == v.getId()) {
            // The feedback page uses buildUrl's signed URL and is pushed onto the stack that
            // matches the login state.
            if (ValnonorSDKAppService.isLogin) {
                HomeWindow.addSubView(WebPageWindow.showWebPage(context, "问题反馈", buildUrl(Constants.FEEDBACK_URL)));
            } else {
                ForgetPasswordWindow.addLayer(WebPageWindow.showWebPage(context, "问题反馈", buildUrl(Constants.FEEDBACK_URL)));
            }
        }
        // 角色信息复制
        if (roleCopyText.getId() == v.getId()) {
            // Role data is supplied from the game side; without it, only a toast is shown.
            if (ValnonorSDKAppService.roleData == null){
                Toast.makeText(context, "获取信息失败,请从游戏中获取", Toast.LENGTH_LONG).show();
            }else{
                RoleData roleData = ValnonorSDKAppService.roleData;
                // Builds one labeled line per field, joined by newlines, in this order: game,
                // server id, server name, role id, role name, level, account, trname.
                String info = "游戏id:" + roleData.gid + "\n区服id:"
                        + roleData.serverid + "\n区服名:"
                        + roleData.servername + "\n角色id:"
                        + roleData.roleid + "\n角色名:" + roleData.roleName
                        + "\n角色等级:" + roleData.roleLevel + "\n账号:"
                        + roleData.username + "\n小号:" + roleData.trname;
                ClipboardManager clipboard = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("simple text", info);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();
            }
        }
    }
}
