/*
 * Tests of the social calls of gameActivity, checked as the text of the native calls they record.
 * Most tests first call a method while no member is signed in and check the failure reported. They
 * then sign in, add members to StandIn's directory and call again. For image loads the tests wait
 * through await until the expected number of calls has been recorded.
 */
package jp.quatenex.SJLGDASHG;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

public class SocialTest extends GameTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Signs in, drops the calls that sign-in recorded, and returns the member number login
     * assigned.
     */
    private static long signIn() {
        gameActivity.LINESignIn(true);
        calls();
        return HSPCore.getInstance().getMemberNo();
    }

    /**
     * Adds members 1..n with nickname fi, mid mi and no image URLs. Only member 1 gets true for
     * the last flag, and in membersWhoPlayed only a member with both flags true is listed.
     */
    private static void friends(int n) {
        for (int i = 1; i <= n; i++) {
            StandIn.addMember(i, "f" + i, "m" + i, null, null, true, i == 1);
        }
    }

    /**
     * Expected text of friend i as friends() creates it, hence thumbnailUrl=null.
     */
    private static String lp(int i) {
        return "HSPLineProfile{memberNo=" + i + ", nickname=f" + i + ", mid=m" + i + ", thumbnailUrl=null}";
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Writes a 2x2 PNG into the test's temporary folder and returns its file: URI, so an image
     * load has a real, decodable file.
     */
    private String png() throws Exception {
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.toURI().toString();
    }

    /**
     * Polls up to 100 times, 30 ms apart (about 3 s), until n native calls are recorded, then
     * returns what is there. A shortfall shows up as a failed assertion, not a hang.
     */
    private static List<String> await(int n) throws Exception {
        for (int i = 0; i < 100 && NativeGame.calls.size() < n; i++) {
            idle();
            Thread.sleep(30);
        }
        return calls();
    }

    @Test
    public void myProfileAfterSignInElseDialogRestarts() {
        gameActivity.getMyProfile();
        // Without sign-in, getMyProfile shows a dialog whose Ok restarts the game.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(asList("native nativeGameRestart()"), calls());
        long me = signIn();
        gameActivity.getMyProfile();
        List<String> calls = calls();
        assertEquals(1, calls.size());
        // Only the prefix is compared, as the rest of the profile text depends on the member that
        // login created.
        assertTrue(calls.get(0), calls.get(0).startsWith("native nativeGetMyProfileComplete(1, 5, HSPMyProfile{memberNo=" + me + ","));
    }

    @Test
    public void lineFriendsPageAndPastTheEnd() {
        signIn();
        friends(3);
        gameActivity.getLineFriends(0, 2);
        // Start 3 is past the three friends. The request still succeeds, with an empty list.
        gameActivity.getLineFriends(3, 2);
        assertEquals(asList("native nativeGetLINEFriendsComplete(1, 1, 3, [" + lp(1) + ", " + lp(2) + "])",
                "native nativeGetLINEFriendsComplete(1, 1, 3, [])"), calls());
    }

    @Test
    public void lineFriendsRetryDialog() {
        // With abandoning off, a failed friends request asks whether to retry instead of reporting
        // at once, so nothing is recorded until a button is pressed.
        HSPManager.m_abandonReTryGetFriendsList = false;
        gameActivity.getLineFriends(0, 1);
        assertEquals(0, calls().size());
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(asList("native nativeGetLINEFriendsComplete(0, 1, 0, null)"), calls());
        gameActivity.getLineFriends(0, 1);
        // The dialog is kept, then the member signs in and gains a friend before Ok, so the
        // retried request succeeds with that friend.
        AlertDialog retry = dialog();
        signIn();
        friends(1);
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(asList("native nativeGetLINEFriendsComplete(1, 1, 1, [" + lp(1) + "])"), calls());
    }

    @Test
    public void membersWhoPlayed() {
        gameActivity.queryMembersPlayedGame(0, 10);
        assertEquals(asList("native nativeGetPlayedGameMemberListComplete(0, 2, [])"), calls());
        signIn();
        friends(2);
        StandIn.addMember(3, "f3", "m3", null, null, false, true);
        gameActivity.queryMembersPlayedGame(0, 10);
        // Start 1 skips the only listed member, leaving an empty page.
        gameActivity.queryMembersPlayedGame(1, 10);
        assertEquals(asList("native nativeGetPlayedGameMemberListComplete(1, 2, [1])",
                "native nativeGetPlayedGameMemberListComplete(1, 2, [])"), calls());
    }

    @Test
    public void profileImageFromThumbnailElsePhotoNoneForUnknown() throws Exception {
        // Member 7 has one URL to a file that does not exist and one to a real PNG. 9999 is not in
        // the directory.
        StandIn.addMember(7, "f7", "m7", "file:/nowhere.png", png(), true, true);
        gameActivity.getProfileImage(9999, false);
        gameActivity.getProfileImage(7, true);
        gameActivity.getProfileImage(7, false);
        // Results are expected in request order. The unknown member and the missing file report 0
        // with null; the readable PNG reports 1 with a byte array of one or more bytes.
        List<String> calls = await(3);
        assertEquals("native nativeLoadProfileImageComplete(0, 9999, null)", calls.get(0));
        assertTrue(calls.get(1), calls.get(1).matches("native nativeLoadProfileImageComplete\\(1, 7, byte\\[[1-9]\\d*\\]\\)"));
        assertEquals("native nativeLoadProfileImageComplete(0, 7, null)", calls.get(2));
    }

    @Test
    public void restProfileImagesMatchedInOrder() throws Exception {
        // Cleared so entries queued by earlier tests cannot be paired with these two results.
        HSPManager.m_nMIDQueue.clear();
        gameActivity.getRestProfileImage(12, "file:/nowhere.png", true);
        gameActivity.getRestProfileImage(11, png(), true);
        List<String> calls = await(2);
        assertEquals("native nativeLoadRestProfileImageComplete(0, 12, null)", calls.get(0));
        assertTrue(calls.get(1), calls.get(1).matches("native nativeLoadRestProfileImageComplete\\(1, 11, byte\\[[1-9]\\d*\\]\\)"));
    }

    @Test
    public void appLinkMessagesAndTimeline() {
        gameActivity.sendAppLinkMessageWithMemberNo(1, "t", "s", "a", "l");
        gameActivity.registerLineTimelineActivity(7000044, 1500);
        String ok = "native nativeSendAppLinkMessageSuccess(1, 1)", no = "native nativeSendAppLinkMessageSuccess(0, 1)";
        // Before sign-in both the message and the timeline post fail.
        assertEquals(asList(no, "native nativeRegisterLineTimeLineActivityComplete(0, 2)"), calls());
        signIn();
        friends(1);
        gameActivity.sendAppLinkMessageWithMemberNo(1, "t", "s", "a", "l");
        gameActivity.sendAppLinkMessageWithMemberNo(9, "t", "s", "a", "l");
        gameActivity.sendAppLinkMessageWithMemberId("m1", "t", "s", "a", "l");
        gameActivity.sendAppLinkMessageWithMemberId("m9", "t", "s", "a", "l");
        gameActivity.registerLineTimelineActivity(7000044, 1500);
        // After sign-in with friend 1 (mid m1), a known member number or mid succeeds and the
        // unknown 9 or m9 fails, each in call order.
        assertEquals(asList(ok, no, ok, no,
                "native nativeRegisterLineTimeLineActivityComplete(1, 2)"), calls());
        gameActivity.registerLineTimelineActivity(7000054, 2);
        gameActivity.registerLineTimelineActivity(1, 3);
        // Index 0 is the 1500 post made after sign-in, so the failed registration before sign-in
        // added no post.
        Map<String, String> post = StandIn.sTimeline.get(0);
        assertEquals(asList("1500", activity.getString(R.string.LINE_TIMELINE_GAMETITLE),
                activity.getString(R.string.LINE_TIMELINE_TEXT1), activity.getString(R.string.LINE_TIMELINE_TEXT2)),
                asList(post.get("object"), post.get("title"), post.get("text"), post.get("subText")));
        // The activity id picks the thumbnail: 7000044 gives _Feed_02, 7000054 gives _Feed_01, and
        // 1 gives an empty URL.
        assertTrue(post.get("thumbnailUrl").endsWith("_Feed_02.png"));
        assertTrue(StandIn.sTimeline.get(1).get("thumbnailUrl").endsWith("_Feed_01.png"));
        assertEquals("", StandIn.sTimeline.get(2).get("thumbnailUrl"));
    }

    @Test
    public void textAndImageMessagesGoToLineWhenInstalled() {
        assertFalse(gameActivity.sendTextMessage("hi"));
        assertFalse(gameActivity.sendImageMessage("/p.png"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        shadowOf(activity.getPackageManager()).installPackage(line);
        assertTrue(gameActivity.sendTextMessage("hi"));
        assertEquals("line://msg/text/hi", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(gameActivity.sendImageMessage("/p.png"));
        // The path is appended as given, so /p.png yields a double slash after image/.
        assertEquals("line://msg/image//p.png", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
