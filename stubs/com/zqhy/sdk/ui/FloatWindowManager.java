// Stand-in for the platform SDK (see README).
package com.zqhy.sdk.ui;

import android.content.Context;

public class FloatWindowManager {
    private static final FloatWindowManager instance = new FloatWindowManager();
    public boolean shown;

    public static FloatWindowManager getInstance(Context context) {
        return instance;
    }

    public void showFloat() {
        shown = true;
    }

    public void hideFloat() {
        shown = false;
    }

    public void destroyFloat() {
        shown = false;
    }
}
