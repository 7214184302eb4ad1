/*
 * Keeps at most one ProgressDialog per Activity in a static map. The dialog is created on the
 * first show and reused on later shows until hideProgressDialog removes and dismisses it. toastMsg
 * is independent and shows a short toast.
 */
package com.ixrorio.hsp.sample.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * One progress dialog per activity, and toasts.
 */
public class SampleUtil {
	/**
	 * Keyed by the activity itself, so the map keeps a reference to each activity until
	 * hideProgressDialog removes its entry.
	 */
	private static final Map<Activity, ProgressDialog> sProgressDialogs = new HashMap<Activity, ProgressDialog>();

	public static void showProgressDialog(Activity activity) {
		ProgressDialog dialog = sProgressDialogs.get(activity);
		if (dialog == null) {
			dialog = new ProgressDialog(activity);
			sProgressDialogs.put(activity, dialog);
		}
		dialog.show();
	}

	/**
	 * Removing before dismissing means the next show builds a new dialog; hiding an activity with
	 * no entry does nothing.
	 */
	public static void hideProgressDialog(Activity activity) {
		ProgressDialog dialog = sProgressDialogs.remove(activity);
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public static void toastMsg(Activity activity, String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
