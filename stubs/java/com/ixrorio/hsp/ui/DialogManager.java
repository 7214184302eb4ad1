// Stand-in for the HSP UI SDK (not the real library): progress and alert dialogs on the core's
// activity.
package com.ixrorio.hsp.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.webkit.JsResult;

import com.ixrorio.hsp.HSPCore;

import java.util.ArrayList;
import java.util.List;

public class DialogManager {
    private static final List<ProgressDialog> sProgressDialogs = new ArrayList<ProgressDialog>();

    private static Activity activity() {
        return HSPCore.getInstance().getActivity();
    }

    public static void showProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(activity());
        dialog.show();
        sProgressDialogs.add(dialog);
    }

    public static void closeAllProgressDialog() {
        for (ProgressDialog dialog : sProgressDialogs) {
            dialog.dismiss();
        }
        sProgressDialogs.clear();
    }

    public static void showAlertDialogWithOkButton(String message, DialogInterface.OnClickListener okListener,
            JsResult result) {
        new AlertDialog.Builder(activity()).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, okListener).show();
    }

    public static void showAlertDialogWithOkCancelButton(String message, DialogInterface.OnClickListener okListener,
            DialogInterface.OnClickListener cancelListener, JsResult result) {
        new AlertDialog.Builder(activity()).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, cancelListener).show();
    }
}
