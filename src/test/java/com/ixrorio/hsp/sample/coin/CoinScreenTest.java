/*
 * Runs CoinTestActivity under Robolectric and drives its coin screen through view tags. Each click
 * is followed by draining the main looper, so posted results reach the balance fields, the fail
 * counter and the log view before they are read. start resets StandIn and the NativeGame call list
 * before building the activity, so each test begins from cleared state. The tests cover the normal
 * coin flow, the queue of failed actions with its retry, and the settings dialog.
 */
package com.ixrorio.hsp.sample.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixrorio.hsp.StandIn;
import com.ixrorio.hsp.coin.HSPCoin;

import jp.quatenex.SJLGDASHG.NativeGame;
import jp.quatenex.SJLGDASHG.gameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoinScreenTest {
    private CoinTestActivity a;

    @Before
    public void start() {
        StandIn.reset();
        NativeGame.calls.clear();
        a = Robolectric.buildActivity(CoinTestActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    /**
     * Looks a view up by tag anywhere under the content root, so buttons and text fields are
     * reached the same way.
     */
    private View v(String tag) {
        return a.findViewById(android.R.id.content).findViewWithTag(tag);
    }

    private String t(String tag) {
        return ((TextView) v(tag)).getText().toString();
    }

    /**
     * Button tags follow sample.coin.<action>.button; the idle runs whatever the click posted
     * before the screen is read.
     */
    private void click(String tag) {
        v("sample.coin." + tag + ".button").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void signIn() {
        // Sign-in posts work to the main thread, hence the idle.
        gameActivity.LINESignIn(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Free, paid and total balances joined by slashes, e.g. 100/99999/100099.
     */
    private String balances() {
        return t("sample.coin.balance.free") + "/" + t("sample.coin.balance.paid") + "/" + t("sample.coin.balance.total");
    }

    @Test
    public void coinActionsFillBalancesAndLog() {
        signIn();
        // Member 777 is the send target used below.
        StandIn.addMember(777, "bob", "u777", null, null, true, true);
        click("add");
        assertEquals("100", t("sample.coin.balance.total"));
        click("migrate");
        // Migration adds 99999 paid on top of the 100 free, giving a total of 100099.
        assertEquals("100/99999/100099", balances());
        click("remove");
        TextView no = (TextView) v("sample.coin.send.memberno.text");
        // Typing a member number enables send; a successful send clears the field and disables the
        // button again.
        no.setText("777");
        assertTrue(v("sample.coin.send.button").isEnabled());
        click("send");
        assertEquals("", no.getText().toString());
        assertFalse(v("sample.coin.send.button").isEnabled());
        click("balance");
        // Remove and send each take 100, so the total falls from 100099 to 99899 and free ends at
        // 0.
        assertEquals("0/99899/99899", balances());
        click("history");
        String log = t("textview_log");
        assertTrue(log, log.contains("AddCoin SUCCESS!!! totalCoinBalance=100\n"));
        assertTrue(log, log.contains("RemoveCoin SUCCESS!!! totalCoinBalance=99999\n"));
        assertTrue(log, log.contains("SendCoin SUCCESS!!! totalCoinBalance=99899\n"));
        // History lists the actions newest first: send, remove, migrate, add.
        assertTrue(log, log.matches("(?s).*action=SEND.*action=REMOVE.*action=MIGRATE.*action=ADD.*QueryCoinHistory SUCCESS.*"));
        // Reset zeroes the total, and the cached balance then reads 0/0/0.
        click("reset");
        assertEquals("0", t("sample.coin.balance.total"));
        click("cachedbalance");
        assertEquals("0/0/0", balances());
        ArrayList<View> clear = new ArrayList<View>();
        // The clear-log button has no tag, so it is found by its text.
        a.findViewById(android.R.id.content).findViewsWithText(clear, "Clear log", View.FIND_VIEWS_WITH_TEXT);
        clear.get(0).performClick();
        assertEquals("", t("textview_log"));
    }

    @Test
    public void failedActionsAreQueuedAndRetried() throws Exception {
        // While signed out, add, remove and send all fail and are queued, which gives a fail count
        // of 3 and an enabled retry button.
        click("add");
        click("remove");
        ((TextView) v("sample.coin.send.memberno.text")).setText("5");
        click("send");
        assertEquals("3", t("sample.coin.failcount.text"));
        assertTrue(v("sample.coin.retry.button").isEnabled());
        signIn();
        click("remove");
        // Once signed in, remove fails with short of coins because nothing was added; the count
        // stays at 3, so this failure adds nothing to the queue.
        assertTrue(t("textview_log").endsWith("RemoveCoin Fail: HSPResult{code=0x13001a, detail=short of coins}"));
        assertEquals("3", t("sample.coin.failcount.text"));
        // Reads the private mFailCoinList by reflection to get the queued add, rebuilds it from
        // its data map and sends it once directly, so the later retry meets an already-applied
        // result.
        java.lang.reflect.Field f = CoinTestActivity.class.getDeclaredField("mFailCoinList");
        f.setAccessible(true);
        HSPCoin queuedAdd = ((List<HSPCoin>) f.get(a)).get(0);
        HSPCoin.createCoinInstance(queuedAdd.getCoinDataMap()).requestCoinAction((total, result) -> { });
        click("retry");
        String log = t("textview_log");
        // After the retry, the log must hold the already-applied code, a SUCCESS line at total 0
        // and, last, a short-of-coins failure; the count falls from 3 to 1 and retry stays
        // enabled.
        assertTrue(log, log.contains("0x130018, detail=already applied}\n130018"));
        assertTrue(log, log.contains("fail SendCoin SUCCESS!!! totalCoinBalance=0"));
        assertTrue(log, log.endsWith("fail SendCoin Fail: HSPResult{code=0x13001a, detail=short of coins}"));
        assertEquals("1", t("sample.coin.failcount.text"));
        assertTrue(v("sample.coin.retry.button").isEnabled());
    }

    @Test
    public void settingsDialogChangesAmountsAndCodes() {
        click("set");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Tag suffixes paired with the text to type, including an empty add amount and a 20-digit
        // remove amount too large for a long.
        String[] values = {"cointypecode", "Q1", "itemcodetype", "it", "addamount", "", "removeamount",
                "99999999999999999999", "migrateamount", "7"};
        for (int i = 0; i < values.length; i += 2) {
            ((TextView) d.getWindow().getDecorView().findViewWithTag("sample.setting.coin." + values[i])).setText(values[i + 1]);
        }
        // Confirming the dialog applies the values, and the coin type and item code fields show
        // them at once.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Q1", t("sample.coin.cointypecode"));
        assertEquals("it", t("sample.coin.itemcodetype"));
        signIn();
        click("add");
        click("migrate");
        click("remove");
        click("history");
        String log = t("textview_log");
        // The log must show Long.MAX_VALUE for the oversized amount, followed by an add that
        // leaves the total at 0.
        assertTrue(log, log.contains("설정:9223372036854775807\nAddCoin SUCCESS!!! totalCoinBalance=0\n"));
        // Migrating 7 makes paid and total 7, and the huge remove then fails short of coins.
        assertTrue(log, log.contains("paidCoinBalance=7, totalCoinBalance=7\nRemoveCoin Fail: HSPResult{code=0x13001a"));
        // History entries carry the new coin type Q1.
        assertTrue(log, log.contains("coinType=Q1, amount=7"));
    }
}
