/*
 * Returns an identifier that stays the same for the device.
 */
package com.DrameLio.qidian.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

public class DeviceUtils {

    /**
     * 设备唯一标识：ANDROID_ID，取不到时用一个保存下来的UUID
     */
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!StringUtils.isEmpty(androidId)) {
            return androidId;
        }
        // When ANDROID_ID is empty, a UUID is generated once and saved in the "device"
        // preferences, so later calls return the same value until the app data is cleared.
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUIDUtils.getUUID();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
