// Stand-in for the HSP SDK (not the real library): shows a failed result as an alert.
package com.ixrorio.hsp.util;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.ui.DialogManager;

public class HSPResultUtil {
    public static void showErrorAlertDialog(HSPResult result) {
        DialogManager.showAlertDialogWithOkButton(result.toString(), null, null);
    }
}
