/*
 * Stand-in for Umeng's SDK set-up (an outside analytics service, not served here): it sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
