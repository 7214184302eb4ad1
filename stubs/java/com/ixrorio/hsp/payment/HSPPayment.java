// Stand-in for the HSP payment SDK and its billing service (not the real library; billing is not
// rebuilt). It answers unpaid. Only a test's own call, in this package, can set it to pay.
package com.ixrorio.hsp.payment;

import android.app.Activity;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.itemdelivery.HSPItemDelivery;

public class HSPPayment {
    public interface PurchaseCB {
        void onPurchase(HSPResult result, Object context);
    }

    /** Whether the billing stand-in pays. Not public: only a test in this package sets it. */
    static boolean sPays = false;

    public static boolean purchase(Activity activity, String productId, PurchaseCB cb) {
        if (productId == null || productId.length() == 0) {
            return false;
        }
        if (sPays) {
            HSPItemDelivery.addWaitingItem(productId);
            cb.onPurchase(HSPResult.success(), null);
        } else {
            cb.onPurchase(new HSPResult(0x7001, "not paid: billing is not available"), null);
        }
        return true;
    }

    public static boolean closePaymentService() {
        return true;
    }
}
