/*
 * Loads the app's manifest meta-data bundle once per init call and returns single entries from it
 * as strings.
 */
package com.mellerel.superutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestManage {
    private Bundle metaData;

    public static ManifestManage init(Context context) {
        ManifestManage man = new ManifestManage();
        try {
            man.metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.w(Constant.tagWarn, "" + e);
        }
        return man;
    }

    /** As text, also when Android stored it as a number; null when absent. */
    public String meta_data(String key) {
        // metaData is also null when the manifest declares no meta-data, so that case also gives
        // null.
        Object value = metaData == null ? null : metaData.get(key);
        // A boolean or number entry, e.g. true, comes back as the text "true".
        return value == null ? null : "" + value;
    }
}
