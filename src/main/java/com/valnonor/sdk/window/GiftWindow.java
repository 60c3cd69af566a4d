/*
 * Builds a gift panel with two tabs and a scrolling list, and hands its root layout to callers
 * through createView. The constructor inflates the layout and wires the back and close controls.
 * initViews then attaches a tab listener, an adapter and a scroll listener, each given this
 * window, and starts the first load. Loads go through a single current FetchGiftsTask. The tab,
 * page, finished, loading and gifts fields hold the paging state.
 */
package com.valnonor.sdk.window;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valnonor.sdk.domain.GiftResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class GiftWindow implements View.OnClickListener {

    /**
     * Static together with instance, so only the most recently built window is held, and each
     * createView call replaces both.
     */
    private static LinearLayout container;
    Context context;
    private static GiftWindow instance;
    private LayoutInflater inflater;
    private RadioGroup radioGroup;
    private TextView closeView;
    private ImageView backView;
    RadioButton firstRadio, secondRadio;
    private ListView giftList;
    GiftAdapter adapter;
    private FetchGiftsTask fetchTask;
    /**
     * Package-private, like the flags and list below, so classes in this package that are handed
     * this window can read and change them.
     */
    int tab = 1, page = 1;
    boolean finished = false, loading = false;
    List<GiftResult.ListsBean> gifts = new ArrayList<>();

    GiftWindow(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (LinearLayout) inflater.inflate(MResource.getIdByName(this.context, "layout", "window_gift"), null);
        closeView = container.findViewById(MResource.getIdByName(this.context, "id", "close"));
        closeView.setOnClickListener(this);
        backView = container.findViewById(MResource.getIdByName(this.context, "id", "back"));
        backView.setOnClickListener(this);
        initViews();
    }

    /**
     * Either branch ends with a new GiftWindow whose constructor reassigns container, so the
     * returned layout is always freshly inflated and never reused.
     */
    public static LinearLayout createView(Context context) {
        if (null == container) {
            instance = new GiftWindow(context);
        } else {
            instance = null;
            container = null;
            instance = new GiftWindow(context);
        }
        return container;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initViews() {
        radioGroup = container.findViewById(MResource.getIdByName(context, "id", "radG"));
        // setClipToOutline exists only from API level 21, which the TargetApi annotation on this
        // method marks.
        radioGroup.setClipToOutline(true);
        firstRadio = container.findViewById(MResource.getIdByName(context, "id", "rad1"));
        secondRadio = container.findViewById(MResource.getIdByName(context, "id", "rad2"));
        radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

        giftList = container.findViewById(MResource.getIdByName(context, "id", "gift_list"));
        adapter = new GiftAdapter(this);
        giftList.setAdapter(adapter);
        giftList.setOnScrollListener(new GiftScrollListener(this));
        loadGifts();
    }

    public void loadGifts() {
        loading = true;
        // A load still on its way was for the tab as it was before, so its rows are dropped.
        if (fetchTask != null) {
            // cancel(false) does not interrupt a fetch that is already running; it only marks that
            // task as cancelled.
            fetchTask.cancel(false);
        }
        fetchTask = new FetchGiftsTask(this);
        fetchTask.execute(new Void[0]);
    }

    public void receiveGift(String giftId, int position) {
        new ReceiveGiftTask(this, giftId, position).execute(new Void[0]);
    }

    @Override
    public void onClick(View v) {
        if (backView.getId() == v.getId()) {
            HomeWindow.popView();
        }
        if (closeView.getId() == v.getId()) {
            HomeWindow.closeWithCallback();
        }
    }
}
