/*
 * Tests of the LINE sign-in entry points: the native calls recorded, the core's state after
 * success, and the dialog and toast after a failed login. A failure is forced by giving StandIn a
 * login code before each attempt. HSPCore.login reads that code back and treats any code other
 * than success as an error.
 */
package jp.quatenex.SJLGDASHG;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPState;
import com.ixrorio.hsp.StandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class SignInTest extends GameTestBase {
    @Test
    public void signInReportsSuccessAndGoesOnline() {
        // The result is discarded. This read keeps earlier calls out of the comparison below.
        calls();
        gameActivity.LINESignIn(true);
        assertEquals(Arrays.asList("native nativeLINESignIn(1)"), calls());
        assertEquals(HSPState.HSP_STATE_ONLINE, HSPCore.getInstance().getState());
        assertEquals(StandIn.me().memberNo, gameActivity.getMyMemberNo());
    }

    @Test
    public void simpleSignInReportsItsIndex() {
        gameActivity.LINESimpleSignIn(true, 3);
        assertEquals(Arrays.asList("native nativeSimpleSigninComplete(1, 3)"), calls());
    }

    /** One code of each dialog group: code, title, message, whether Ok is safe (message 100) in SignIn, in simpleSignin. */
    @Test
    public void failureShowsTheGroupsDialog() {
        int warn = R.string.POP_UP_FAILED_WARNING_TITLE, warnMsg = R.string.POP_UP_FAILED_WARNING_MSG;
        int[][] groups = {
                {0x8100A000, warn, warnMsg, 0, 0}, {0x1003, warn, warnMsg, 1, 1},
                {0x1001, R.string.POP_UP_FAILED_CONNECT_TITLE, R.string.POP_UP_FAILED_CONNECT_MSG, 1, 1},
                {0x2001, warn, warnMsg, 0, 0}, {0x2004, warn, R.string.POP_UP_RESTART_MSG, 1, 1},
                {0x7777, warn, warnMsg, 1, 0}};
        calls();
        for (int[] g : groups) {
            StandIn.setNextLoginCode(g[0]);
            gameActivity.LINESignIn(true);
            assertDialog(g[1], g[2], g[3]);
            // The code is concatenated as a signed int, so 0x8100A000 appears as -2130665472.
            assertEquals("onLogin : false result : " + g[0] + " msg: LOGIN error", ShadowToast.getTextOfLatestToast());
            // Set again because each login takes its own code.
            StandIn.setNextLoginCode(g[0]);
            gameActivity.LINESimpleSignIn(true, 3);
            // Read before assertDialog, whose Ok click adds nativeGameRestart. The comparison also
            // shows that the failed LINESignIn above recorded no native call, since nothing read
            // the calls after it when its dialog was not clicked.
            assertEquals(Arrays.asList("native nativeSimpleSigninComplete(0, 3)"), calls());
            assertDialog(g[1], g[2], g[4]);
        }
    }

    private void assertDialog(int title, int message, int clickOk) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals(activity.getString(title), shadow.getTitle());
        assertEquals(activity.getString(message), shadow.getMessage());
        if (clickOk == 1) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertEquals(Arrays.asList("native nativeGameRestart()"), calls());
        }
        // Dismissed so that if the next round shows no dialog, the latest one is this closed one
        // and isShowing fails.
        dialog.dismiss();
    }
}
