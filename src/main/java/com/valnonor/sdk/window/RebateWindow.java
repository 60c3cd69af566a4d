/*
 * Builds the rebate view: inflates its layout, wires the back and close buttons, and sets up the
 * rebate list with its adapter and item listener, plus a radio group that picks the list mode. The
 * rebates list, mode and adapter held here are shared with the listeners, the callback and
 * RebateListTask, and every reload clears the list first. Each show call makes a new instance,
 * which starts loading mode 0 at once.
 */
package com.valnonor.sdk.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valnonor.sdk.domain.RatabeListResult.CBean;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class RebateWindow implements OnClickListener {

    private LayoutInflater inflater;
    private static LinearLayout rootView;
    private TextView closeButton;
    private ImageView backButton;
    private ListView rebateList;
    private static RebateWindow instance = null;
    private RadioGroup radioGroup;
    private RadioButton amountRadio;
    List<CBean> rebates = new ArrayList<CBean>();
    RebateListAdapter adapter;
    /**
     * Keeps the latest load, so loadRebates can cancel it before starting the next one.
     */
    private RebateListTask listTask;
    RadioButton dateRadio;
    Context context;

    // 当前列表类型：0 对应 rad1，1 对应 rad2
    int mode = 0;

    public RebateWindow(Context context) {
        this.context = context;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(
                this.context, "layout", "window_rabate"), null);
        closeButton = rootView.findViewById(MResource.getIdByName(
                this.context, "id", "close"));
        closeButton.setOnClickListener(this);
        backButton = rootView.findViewById(MResource.getIdByName(
                this.context, "id", "back"));
        backButton.setOnClickListener(this);

        // initViews runs first, so the adapter exists before the load's result calls
        // notifyDataSetChanged on it.
        initViews();
        loadRebates();
    }

    public static LinearLayout show(Context context) {
        // Both branches build a new window; the else branch only clears the old statics first.
        if (rootView == null) {
            instance = new RebateWindow(context);
        } else {
            instance = null;
            rootView = null;
            instance = new RebateWindow(context);
        }
        return rootView;
    }

    private void initViews() {
        rebateList = rootView.findViewById(MResource.getIdByName(
                context, "id", "rabate_list"));
        adapter = new RebateListAdapter(this);
        rebateList.setAdapter(adapter);
        rebateList.setOnItemClickListener(new RebateItemClickListener(this));

        radioGroup = rootView.findViewById(MResource.getIdByName(
                context, "id", "RadG"));
        dateRadio = rootView.findViewById(MResource.getIdByName(
                context, "id", "rad1"));
        amountRadio = rootView.findViewById(MResource
                .getIdByName(context, "id", "rad2"));
        radioGroup.setOnCheckedChangeListener(new RebateCheckedListener(this));
    }

    /**
     * 通过网络请求加载数据
     */
    final void loadRebates() {
        // A load still on its way was for the list as it was before, so its rows are dropped.
        if (listTask != null) {
            // With cancel(false) the running request still finishes, but AsyncTask then calls
            // onCancelled instead of onPostExecute.
            listTask.cancel(false);
        }
        listTask = new RebateListTask(this);
        listTask.execute();
    }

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
