/*
 * Checks how gameActivity sets up HSPCore from its launch intent and how it behaves across its
 * lifecycle. Tests inherited from GameTestBase start with a plain launcher intent and default
 * values. start() builds a second activity, only created, from an intent carrying the game number,
 * id, version, launching address, zone and market type.
 */
package jp.quatenex.SJLGDASHG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPState;
import com.ixrorio.hsp.StandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class LaunchTest extends GameTestBase {
    /**
     * StandIn is reset again so the second activity starts from cleared state.
     */
    private static gameActivity start(String gameId, String address) {
        StandIn.reset();
        Intent intent = new Intent().putExtra("gameNo", 7).putExtra("gameId", gameId).putExtra("gameVersion", "2.0")
                .putExtra("lncAddress", address).putExtra("LncZone", "ALPHA").putExtra("marketType", "GG");
        return Robolectric.buildActivity(gameActivity.class, intent).create().get();
    }

    @Test
    public void launcherStartsWithDefaultsAndKnowsTheServer() {
        HSPCore core = HSPCore.getInstance();
        // Without extras, the core holds game 10262, SJLGDASHG, 1.0.0, and the server address is
        // the default host plus /gamesvr.
        assertEquals(Arrays.asList(10262, "SJLGDASHG", "1.0.0"), Arrays.asList(core.getGameNo(), core.getGameId(), core.getGameVersion()));
        calls();
        gameActivity.GameServerAddress();
        assertEquals(Arrays.asList("native nativeGetServerAddress(0, http://localhost/gamesvr)"), calls());
    }

    @Test
    public void extrasGiveTheCoreAndConfiguration() {
        start("G7", "https://lnc.test");
        HSPCore core = HSPCore.getInstance();
        HSPConfiguration conf = core.getConfiguration();
        assertEquals(Arrays.asList(7, "G7", "2.0", "https://lnc.test", "ALPHA", "GG"), Arrays.asList(core.getGameNo(),
                core.getGameId(), core.getGameVersion(), conf.getAddressLaunching(), conf.getLaunchingZone(), conf.getMarketCode()));
        calls();
        gameActivity.GameServerAddress();
        // The server address is the launching address with /gamesvr appended.
        assertEquals(Arrays.asList("native nativeGetServerAddress(0, https://lnc.test/gamesvr)"), calls());
    }

    @Test
    public void badExtrasFinishOrLeaveNoServer() {
        // A null game id makes the activity finish and leaves no HSPCore, while an ftp address
        // leaves the server address null.
        assertTrue(start(null, "http://x").isFinishing());
        assertNull(HSPCore.getInstance());
        start("G7", "ftp://x");
        calls();
        gameActivity.GameServerAddress();
        assertEquals(Arrays.asList("native nativeGetServerAddress(0, null)"), calls());
    }

    @Test
    public void lifecycle() {
        gameActivity.LINESignIn(true);
        Dialog signIn = ShadowDialog.getLatestDialog();
        // Pausing takes the core offline and builds a new progress dialog that is not showing.
        controller.pause();
        assertEquals(HSPState.HSP_STATE_OFFLINE, HSPCore.getInstance().getState());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress != signIn && progress instanceof ProgressDialog && !progress.isShowing());
        calls();
        // Resuming sends nativeLINESignIn(1).
        controller.resume();
        assertEquals(Arrays.asList("native nativeLINESignIn(1)"), calls());
        // The first back press leaves the activity running, while the one after the reset and the
        // GoTitle message finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // onReset toasts its result and sets the member number to 0.
        activity.onReset(null);
        assertEquals("onReset onResult : true", ShadowToast.getTextOfLatestToast());
        assertEquals(0, HSPCore.getInstance().getMemberNo());
        // The GoTitle message makes the handler call nativeGameRestart.
        gameActivity.handler.sendEmptyMessage(gameActivity.eMsgState_GoTitle);
        assertEquals(Arrays.asList("native nativeGameRestart()"), calls());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // After destroy, getMyMemberNo returns -1.
        controller.pause().stop().destroy();
        assertEquals(-1, gameActivity.getMyMemberNo());
    }
}
