/*
 * Builds the news page as a LinearLayout from window_activity and returns it to the caller for
 * display. createWindow always constructs a fresh ActivityWindow, whose constructor inflates the
 * layout into the static container, wires back and close to onClick, and fills the activity_list
 * ListView through NewsListAdapter and NewsItemClickListener. Back is routed to HomeWindow.popView
 * and close to HomeWindow.closeWithCallback.
 */
package com.valnonor.sdk.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.domain.MainfragmentResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动界面
 */
public class ActivityWindow implements View.OnClickListener {
    /**
     * Both are static, so only the window from the latest createWindow call is referenced; the
     * constructor sets container, and initList then reads it.
     */
    private static ActivityWindow instance;
    private static LinearLayout container;

    Context context;
    private TextView closeButton;
    private ImageView backButton;
    private NewsListAdapter adapter;
    private ListView listView;
    private LayoutInflater inflater;
    List<MainfragmentResult.CBean.NewsBean> newsList = new ArrayList<>();

    /**
     * 创建活动界面的布局
     */
    ActivityWindow(Context context, List<MainfragmentResult.CBean.NewsBean> newsList) {
        this.context = context;
        this.newsList = newsList;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (LinearLayout) inflater.inflate(MResource.getIdByName(this.context, "layout", "window_activity"), null);
        closeButton = container.findViewById(MResource.getIdByName(this.context, "id", "close"));
        closeButton.setOnClickListener(this);
        backButton = container.findViewById(MResource.getIdByName(this.context, "id", "back"));
        backButton.setOnClickListener(this);
        initList();
    }

    public static LinearLayout createWindow(Context context, List<MainfragmentResult.CBean.NewsBean> newsList) {
        // Both branches end with a new instance; the else branch first drops the previous instance
        // and container, and the value returned is the container the new constructor just set.
        if (container == null) {
            instance = new ActivityWindow(context, newsList);
        } else {
            instance = null;
            container = null;
            instance = new ActivityWindow(context, newsList);
        }
        return container;
    }

    /**
     * 初始化
     */
    private void initList() {
        listView = container.findViewById(MResource.getIdByName(context, "id", "activity_list"));
        adapter = new NewsListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NewsItemClickListener(this));
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        if (backButton.getId() == view.getId()) {
            HomeWindow.popView();
        }
        if (closeButton.getId() == view.getId()) {
            HomeWindow.closeWithCallback();
        }
    }
}
