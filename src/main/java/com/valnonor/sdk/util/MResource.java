package com.valnonor.sdk.util;

import android.content.Context;

/**
 * Finds resources by name, so the SDK's resources can be merged into any game's package.
 */
public class MResource {

    public static int getIdByName(Context context, String type, String name) {
        // getIdentifier returns 0 when the host package has no resource of that type and name.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
