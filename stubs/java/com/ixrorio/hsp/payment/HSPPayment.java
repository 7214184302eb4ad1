// Stand-in for the HSP payment SDK and its billing service (not the real library; billing is not
// rebuilt). It answers unpaid. Only a test's own call, in this package, can set it to pay.
package com.ixrorio.hsp.payment;

import android.app.Activity;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.itemdelivery.model.ItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPPayment {
    public interface PurchaseCB {
        void onPurchase(HSPResult result, Object context);
    }

    /** Whether the billing stand-in pays. Not public: only a test in this package sets it. */
    static boolean sPays = false;

    /** Items paid for and waiting for delivery, per member. Only a paid purchase adds to them. */
    private static final Map<Long, List<ItemInfo>> sWaiting = new HashMap<Long, List<ItemInfo>>();
    private static long sLastSequence = 0;

    private static List<ItemInfo> waiting() {
        HSPCore core = HSPCore.getInstance();
        long memberNo = core == null ? 0 : core.getMemberNo();
        if (!sWaiting.containsKey(memberNo)) {
            sWaiting.put(memberNo, new ArrayList<ItemInfo>());
        }
        return sWaiting.get(memberNo);
    }

    /** The signed-in member's items waiting for delivery. */
    public static synchronized List<ItemInfo> getWaitingItems() {
        return new ArrayList<ItemInfo>(waiting());
    }

    /** Delivered items are no longer waiting. */
    public static synchronized void removeWaitingItems(List<ItemInfo> items) {
        waiting().removeAll(items);
    }

    public static boolean purchase(Activity activity, String productId, PurchaseCB cb) {
        if (productId == null || productId.length() == 0) {
            return false;
        }
        if (sPays) {
            synchronized (HSPPayment.class) {
                waiting().add(new ItemInfo(++sLastSequence, productId));
            }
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
