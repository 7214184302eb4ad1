// Stand-in for the HSP item delivery SDK (not the real library): hands out the items that paid
// purchases left waiting, and finishes them.
package com.ixrorio.hsp.itemdelivery;

import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.StandIn;
import com.ixrorio.hsp.itemdelivery.model.ItemInfo;
import com.ixrorio.hsp.payment.HSPPayment;

import java.util.ArrayList;
import java.util.List;

public class HSPItemDelivery {
    public interface RequestItemDeliveryCallback {
        void onRequestItemDelivery(HSPResult result, long transactionId, List<ItemInfo> itemInfoList, String receipt);
    }

    private static long sLastTransactionId = 0;

    public static boolean requestItemDelivery(RequestItemDeliveryCallback cb) {
        if (StandIn.me() == null) {
            cb.onRequestItemDelivery(HSPResult.notSignedIn(), 0, null, null);
            return true;
        }
        long transactionId;
        List<ItemInfo> items;
        synchronized (HSPItemDelivery.class) {
            transactionId = ++sLastTransactionId;
            items = HSPPayment.getWaitingItems();
        }
        cb.onRequestItemDelivery(HSPResult.success(), transactionId, items,
                "receipt:" + transactionId + ":" + items);
        return true;
    }

    /** Finishes the items: the transaction must be the last one handed out and every item waiting. */
    public static synchronized boolean finishItemDelivery(long transactionId, List<Long> itemSequences) {
        if (transactionId != sLastTransactionId) {
            return false;
        }
        List<ItemInfo> waiting = HSPPayment.getWaitingItems();
        List<ItemInfo> finished = new ArrayList<ItemInfo>();
        for (Long sequence : itemSequences) {
            ItemInfo found = null;
            for (ItemInfo item : waiting) {
                if (item.getItemSequence() == sequence) {
                    found = item;
                }
            }
            if (found == null) {
                return false;
            }
            finished.add(found);
        }
        HSPPayment.removeWaitingItems(finished);
        return true;
    }
}
