/*
 * Checks the messages HSPLineAPI logs under the HSPLine tag in two setups: signed out with no LINE
 * app, and signed in with the LINE package installed and one friend. log() returns the collected
 * messages one per line and clears ShadowLog, so each assertion sees only what was logged since
 * the previous call.
 */
package com.ixrorio.hsp.sample.core.api.line;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.ixrorio.hsp.StandIn;

import jp.quatenex.SJLGDASHG.GameTestBase;
import jp.quatenex.SJLGDASHG.gameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class HSPLineAPITest extends GameTestBase {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own api.
     */
    private final HSPLineAPI api = new HSPLineAPI();

    private static String log() {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HSPLine")) {
            text.append(item.msg).append('\n');
        }
        ShadowLog.clear();
        return text.toString();
    }

    /**
     * These five calls run in both tests, so their results can be compared signed out and signed
     * in.
     */
    private void failing() {
        api.testCanAuthorize();
        api.testIsAccountAuthorized();
        api.testSendTextMessage();
        api.testQueryLineFriends();
        api.testRequestMissionSticker();
    }

    @Test
    public void logsFailuresSignedOutWithoutLine() {
        // Discards the messages logged while the activity started.
        log();
        failing();
        assertEquals("HSPLine.canAuthorize() : false\nHSPLine.isAccountAuthorized() : false\n"
                + "HSPLine.sendTextMessage() returns false\n"
                + "HSPLine.queryLineFriends is failed: HSPResult{code=0x1001, detail=not signed in}\n"
                + "HSPLine.requestMissionSticker()\n"
                + "requestMissionSticker.onMissionStickerRequest: HSPResult{code=0x1001, detail=not signed in}\n", log());
    }

    @Test
    public void logsOutcomesSignedInWithLine() {
        // Installing a package named jp.naver.line.android makes isInstalled report true.
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        shadowOf(activity.getPackageManager()).installPackage(line);
        gameActivity.LINESignIn(true);
        // Member 1 with mid m1 becomes the single LINE friend and message receiver.
        StandIn.addMember(1, "f1", "m1", null, null, true, true);
        // Clears the messages logged during sign-in, so the comparison starts with isInstalled.
        log();
        api.testisInstalled();
        api.testSendImageMessage();
        api.testQueryMids();
        api.testSendAppLinkMessageWithMemberNo();
        api.testSendAppLinkMessageWithMid();
        api.testRegisterLineTimelineActivity();
        api.testLaunchLineShop();
        failing();
        String ok = "HSPResult{code=0x0, detail=success}";
        // The expected text follows the call order above: the second app-link result is 0x5001
        // (unknown receiver or not signed in), and the five shared calls now succeed.
        assertEquals("HSPLine.isInstalled() : true\nHSPLine.sendImageMessage() returns true\nMemberNo=1,Mid=m1\n"
                + "Result: " + ok + "\nHSPLine.sendAppLinkMessage()\n"
                + "Result: HSPResult{code=0x5001, detail=unknown receiver or not signed in}\n"
                + "HSPLine.registerLineTimelineActivity()\n"
                + "HSPRegisterLineTimelineActivityCB.onLineTimelineActivityRegistered: " + ok + "\n"
                + "HSPLine.launchLineShop()\nHSPLine.launchLineShop() returns true\n"
                + "HSPLine.canAuthorize() : true\nHSPLine.isAccountAuthorized() : true\n"
                + "HSPLine.sendTextMessage() returns true\nTotal Line Friends: 1\n"
                + "Line Friend Profile: HSPLineProfile{memberNo=1, nickname=f1, mid=m1, thumbnailUrl=null}\n"
                + "HSPLine.requestMissionSticker()\nrequestMissionSticker.onMissionStickerRequest: " + ok + "\n", log());
    }
}
