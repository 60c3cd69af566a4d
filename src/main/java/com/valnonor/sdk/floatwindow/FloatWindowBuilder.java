package com.valnonor.sdk.floatwindow;

import android.content.Context;
import android.widget.LinearLayout;

import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.MainfragmentResult;
import com.valnonor.sdk.window.PhoneBindWindow;

public class FloatWindowBuilder {

    /**
     * The step after the old phone's code is verified: binding the new phone.
     */
    public static LinearLayout create(Context context, MainfragmentResult.CBean.UinfoBean userInfo, String code,
                                      HamePageMessage message) {
        // Hands message on, so the bind page can report how it ended.
        return PhoneBindWindow.show(context, userInfo, message);
    }
}
