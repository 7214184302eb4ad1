/*
 * Drives item purchase and delivery through gameActivity's static entry points and checks the
 * native callbacks recorded in NativeGame. The static flag HSPPayment.sPays decides whether a
 * purchase is paid. unpay resets that flag after each test so a paid setting never carries into
 * the next test.
 */
package com.ixrorio.hsp.payment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.quatenex.SJLGDASHG.GameTestBase;
import jp.quatenex.SJLGDASHG.gameActivity;

import org.junit.After;
import org.junit.Test;

import java.util.List;

public class PurchaseTest extends GameTestBase {
    private static final String CASH = "jp.quatenex.SJLGDASHG.cash100";
    /**
     * Spelled exactly as the recorded callback name, doubled e included, because assertions
     * compare the whole text.
     */
    private static final String DELIVERED = "native nativePurchaseeItemDeliveryComplete(";

    @After
    public void unpay() {
        HSPPayment.sPays = false;
    }

    @Test
    public void purchaseIsReportedPaidOrUnpaid() {
        gameActivity.LINESignIn(true);
        // Drops the sign-in callback so only the purchase callbacks are left to compare.
        calls();
        assertTrue(gameActivity.purchaseItem(CASH));
        HSPPayment.sPays = true;
        assertTrue(gameActivity.purchaseItem(CASH));
        // An empty item code is refused and adds no callback, which is why the list below has only
        // two entries.
        assertFalse(gameActivity.purchaseItem(""));
        // The first argument is 0 for the unpaid purchase and 1 for the paid one.
        assertEquals(asList("native nativePurchaseItemComplete(0, 0, " + CASH + ")",
                "native nativePurchaseItemComplete(1, 0, " + CASH + ")"), calls());
    }

    @Test
    public void deliveryFinishesPaidItemsOnce() {
        calls();
        // Before sign-in, delivery reports 0 with no items (null).
        gameActivity.purchasedItemDelivery();
        assertEquals(asList(DELIVERED + "0, 1, null)"), calls());
        gameActivity.LINESignIn(true);
        gameActivity.purchaseItem(CASH);
        HSPPayment.sPays = true;
        gameActivity.purchaseItem(CASH);
        calls();
        // The first delivery after a paid purchase carries one numeric id in brackets, and the
        // second carries null, so a paid item is delivered only once and the unpaid one never.
        gameActivity.purchasedItemDelivery();
        gameActivity.purchasedItemDelivery();
        List<String> calls = calls();
        assertTrue(calls.get(0), calls.get(0).matches("native nativePurchaseeItemDeliveryComplete\\(1, 1, \\[\\d+\\]\\)"));
        assertEquals(DELIVERED + "1, 1, null)", calls.get(1));
        assertEquals(2, calls.size());
    }
}
