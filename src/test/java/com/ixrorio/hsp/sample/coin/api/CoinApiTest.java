/*
 * Calls each HSPCoinAPI test method once, first while signed out and then signed in with member 20
 * added. It then compares the messages logged under the HSPCoinAPI tag, in order, with the
 * expected outcomes.
 */
package com.ixrorio.hsp.sample.coin.api;

import static org.junit.Assert.assertEquals;

import com.ixrorio.hsp.StandIn;

import jp.quatenex.SJLGDASHG.GameTestBase;
import jp.quatenex.SJLGDASHG.gameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CoinApiTest extends GameTestBase {
    @Test
    public void eachMethodLogsItsOutcome() {
        HSPCoinAPI api = new HSPCoinAPI();
        // While signed out, this add fails with code 0x1001 and changes no balance.
        api.testAddCoin();
        gameActivity.LINESignIn(true);
        StandIn.addMember(20, "bob", "u20", null, null, true, true);
        api.testAddCoin();
        api.testRemoveCoin();
        api.testSendCoin();
        api.testMigrateCoin();
        api.testQueryCoinBalance();
        api.testQueryCachedCoinBalance();
        api.testQueryCoinHistory();
        api.testResetCoin();
        List<String> logs = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HSPCoinAPI")) {
            logs.add(item.msg);
        }
        // Add 1000, remove 20 and send 50 leave 930 free; migration adds 99999 paid for a total of
        // 100929, and the three queries report the same figures.
        String balances = "SUCCESS!!! freeCoinBalance=930, paidCoinBalance=99999, totalCoinBalance=100929";
        assertEquals(Arrays.asList("AddCoin Fail: HSPResult{code=0x1001, detail=not signed in}",
                "AddCoin SUCCESS!!! totalCoinBalance=1000", "RemoveCoin SUCCESS!!! totalCoinBalance=980",
                "SendCoin SUCCESS!!! totalCoinBalance=930", "MigrateCoin " + balances, "QueryCoinBalance " + balances,
                "QueryCachedCoinBalance " + balances, "QueryCoinHistory " + balances,
                "ResetCoin SUCCESS!!! totalCoinBalance=0"), logs);
    }
}
