// Stand-in for the HSP item delivery SDK (not the real library): items paid for wait here, per
// member, until a delivery finishes them.
package com.ixrorio.hsp.itemdelivery;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.StandIn;
import com.ixrorio.hsp.itemdelivery.model.ItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSPItemDelivery {
    public interface RequestItemDeliveryCallback {
        void onRequestItemDelivery(HSPResult result, long transactionId, List<ItemInfo> itemInfoList, String receipt);
    }

    private static final Map<Long, List<ItemInfo>> sWaiting = new HashMap<Long, List<ItemInfo>>();
    private static long sLastSequence = 0;
    private static long sLastTransactionId = 0;

    private static synchronized List<ItemInfo> waiting() {
        HSPCore core = HSPCore.getInstance();
        long memberNo = core == null ? 0 : core.getMemberNo();
        List<ItemInfo> items = sWaiting.get(memberNo);
        if (items == null) {
            items = new ArrayList<ItemInfo>();
            sWaiting.put(memberNo, items);
        }
        return items;
    }

    /** Records a paid product as waiting for delivery, with the next item sequence. */
    public static synchronized void addWaitingItem(String productId) {
        waiting().add(new ItemInfo(++sLastSequence, productId));
    }

    public static boolean requestItemDelivery(RequestItemDeliveryCallback cb) {
        if (StandIn.me() == null) {
            cb.onRequestItemDelivery(HSPResult.notSignedIn(), 0, null, null);
            return true;
        }
        long transactionId;
        List<ItemInfo> items;
        synchronized (HSPItemDelivery.class) {
            transactionId = ++sLastTransactionId;
            items = new ArrayList<ItemInfo>(waiting());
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
        List<ItemInfo> waiting = waiting();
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
        waiting.removeAll(finished);
        return true;
    }
}
