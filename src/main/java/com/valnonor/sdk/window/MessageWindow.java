/*
 * Builds the message-center view: inflates its layout, wires the back and close buttons, and gives
 * the list its adapter, item-click and scroll listeners before starting the first page load. The
 * messages list, page counter and noMoreData flag held here are shared with the adapter, the
 * listeners and MessageListTask. Each show call builds a new instance, so paging starts again at
 * page 1 with an empty list.
 */
package com.valnonor.sdk.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.domain.MessageListResult.CBean;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class MessageWindow implements OnClickListener {


    /**
     * View组件
     */
    private LayoutInflater inflater;
    /**
     * Static and overwritten by each constructor call, which is how show gets the layout to
     * return.
     */
    private static LinearLayout rootView;
    private TextView closeButton;
    private ImageView backButton;
    private ListView messageList;
    private static MessageWindow instance = null;
    Context context;

    /**
     * 列表适配器
     */
    MessageListAdapter adapter;

    /**
     * 标记：已没有更多数据
     */
    boolean noMoreData = false;

    /**
     * 页码
     */
    int page = 1;

    /**
     * 存储数据
     */
    List<CBean> messages = new ArrayList<CBean>();

    /**
     * 每次调用都重新创建窗口，返回其根布局
     */
    public static LinearLayout show(Context context) {

        // Both branches build a new window; the else branch only clears the old static references
        // first.
        if (rootView == null) {
            instance = new MessageWindow(context);
        } else {
            instance = null;
            rootView = null;
            instance = new MessageWindow(context);
        }

        return rootView;

    }

    /**
     * 构造方法，填充布局，初始化组件
     */
    MessageWindow(Context context) {
        this.context = context;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the caller decides where the returned layout is
        // attached.
        rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(
                this.context, "layout", "window_message"), null);
        closeButton = rootView.findViewById(MResource.getIdByName(
                this.context, "id", "close"));
        closeButton.setOnClickListener(this);
        backButton = rootView.findViewById(MResource.getIdByName(
                this.context, "id", "back"));
        backButton.setOnClickListener(this);

        initViews();
    }

    /**
     * 初始化列表
     */
    private void initViews() {
        messageList = rootView.findViewById(MResource.getIdByName(
                context, "id", "message_list"));
        adapter = new MessageListAdapter(this);
        messageList.setAdapter(adapter);

        messageList.setOnItemClickListener(new MessageItemClickListener(this));
        messageList.setOnScrollListener(new MessageScrollListener(this));

        // The load starts last, after the adapter and listeners are set, so the result has an
        // adapter to notify.
        loadMessages();
    }

    /**
     * 通过网络请求获取数据
     */
    final void loadMessages() {
        new MessageListTask(this).execute();
    }

    @Override
    public void onClick(View view) {
        // The back and close checks are separate ifs: back pops this view, and close calls
        // HomeWindow.closeWithCallback instead.
        if (backButton.getId() == view.getId()) {
            HomeWindow.popView();
        }
        if (closeButton.getId() == view.getId()) {
            HomeWindow.closeWithCallback();
        }
    }

}
