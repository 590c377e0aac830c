/*
 * Dialog fragment that shows a plain message alert, but only when the isOpen flag given at
 * construction is true; otherwise show does nothing.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;

public class WarnDialog extends DialogFragment {
    private boolean isOpen;
    private String message;

    public WarnDialog(Activity activity, boolean isOpen, String message) {
        this.isOpen = isOpen;
        this.message = message;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The alert is built from the hosting activity at show time, with no title or buttons.
        return new AlertDialog.Builder(getActivity()).setMessage(message).create();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // When false, no fragment transaction is made, so onCreateDialog never runs and nothing
        // appears.
        if (isOpen) {
            super.show(manager, tag);
        }
    }
}
