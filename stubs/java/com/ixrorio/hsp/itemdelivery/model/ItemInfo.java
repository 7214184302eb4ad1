// Stand-in for the HSP item delivery SDK (not the real library): an item waiting for delivery.
package com.ixrorio.hsp.itemdelivery.model;

public class ItemInfo {
    private final long mItemSequence;
    private final String mProductId;

    public ItemInfo(long itemSequence, String productId) {
        mItemSequence = itemSequence;
        mProductId = productId;
    }

    public long getItemSequence() {
        return mItemSequence;
    }

    @Override
    public String toString() {
        return "ItemInfo{itemSequence=" + mItemSequence + ", productId=" + mProductId + "}";
    }
}
