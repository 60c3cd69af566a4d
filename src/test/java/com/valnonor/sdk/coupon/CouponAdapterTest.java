package com.valnonor.sdk.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valnonor.sdk.domain.DeductionInfoResult;
import com.valnonor.sdk.util.MResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CouponAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private String text(View row, String id) {
        return ((TextView) row.findViewById(MResource.getIdByName(activity, "id", id))).getText().toString();
    }

    @Test
    public void rowsShowMoneyConditionValidityGameAndSelection() {
        List<DeductionInfoResult.DataBean> coupons = new Gson().fromJson("["
                + "{\"coupon_name\":\"通用券\",\"coupon_money\":5.5,\"pay_money\":50,\"av_time\":\"2026-12-31\","
                + "\"gid\":0,\"av\":\"1\",\"select\":\"1\"},"
                + "{\"coupon_name\":\"专用券\",\"coupon_money\":10,\"pay_money\":100,\"av_time\":\"2027-01-31\","
                + "\"gid\":7,\"gamename\":\"测试游戏\",\"av\":\"0\"}]",
                new TypeToken<List<DeductionInfoResult.DataBean>>() { }.getType());
        CouponAdapter adapter = new CouponAdapter(activity, coupons);
        View first = adapter.getView(0, null, null);
        assertEquals("5.5", text(first, "deduction_money"));
        assertEquals("满50元可用", text(first, "deduction_conditions"));
        assertEquals("有效期：2026-12-31", text(first, "deduction_time"));
        assertEquals("所有游戏可用", text(first, "text_tag"));
        ImageView mark = first.findViewById(MResource.getIdByName(activity, "id", "select_image"));
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(MResource.getIdByName(activity, "drawable", "recharge_selection2"),
                shadowOf(mark.getDrawable()).getCreatedFromResId());

        View second = adapter.getView(1, first, null);
        assertEquals(first, second);
        assertEquals("测试游戏专用", text(second, "text_tag"));
        assertEquals("10.0", text(second, "deduction_money"));
        assertEquals(View.GONE, mark.getVisibility());
    }
}
