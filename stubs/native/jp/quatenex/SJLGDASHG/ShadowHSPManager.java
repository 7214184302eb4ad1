// Stand-in for the native game (libgame.so, not in this repository): HSPManager's native methods.
package jp.quatenex.SJLGDASHG;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric swaps these in for HSPManager's native methods, so each one only prints and records
 * its arguments through NativeGame. NativeGame writes a byte array as its length alone, so the
 * image data given to the two profile-image callbacks shows up only as a size.
 */
@Implements(HSPManager.class)
public class ShadowHSPManager {
    @Implementation
    protected static void nativeGameRestart() {
        NativeGame.call("nativeGameRestart");
    }

    @Implementation
    protected static void nativeLoadRestProfileImageComplete(int nSuccess, int nMID, byte[] imgData) {
        NativeGame.call("nativeLoadRestProfileImageComplete", nSuccess, nMID, imgData);
    }

    @Implementation
    protected static void nativeGetMyProfileComplete(int nSuccess, int nRequestType, Object myProfile) {
        NativeGame.call("nativeGetMyProfileComplete", nSuccess, nRequestType, myProfile);
    }

    @Implementation
    protected static void nativeGetPlayedGameMemberListComplete(int nSuccess, int nRequestType, Object memberNos) {
        NativeGame.call("nativeGetPlayedGameMemberListComplete", nSuccess, nRequestType, memberNos);
    }

    @Implementation
    protected static void nativeSendAppLinkMessageSuccess(int nSuccess, int nRequestType) {
        NativeGame.call("nativeSendAppLinkMessageSuccess", nSuccess, nRequestType);
    }

    @Implementation
    protected static void nativePostRankingScoreComplete(int nSuccess) {
        NativeGame.call("nativePostRankingScoreComplete", nSuccess);
    }

    @Implementation
    protected static void nativeRegisterLineTimeLineActivityComplete(int nSuccess, int nRequestType) {
        NativeGame.call("nativeRegisterLineTimeLineActivityComplete", nSuccess, nRequestType);
    }

    @Implementation
    protected static void nativeLINESignIn(int nSuccess) {
        NativeGame.call("nativeLINESignIn", nSuccess);
    }

    @Implementation
    protected static void nativeLoadProfileImageComplete(int nSuccess, long lMemberNo, byte[] imgData) {
        NativeGame.call("nativeLoadProfileImageComplete", nSuccess, lMemberNo, imgData);
    }

    @Implementation
    protected static void nativeGetLINEFriendsComplete(int nSuccess, int nRequestType, int nTotalCount, Object lineFriends) {
        NativeGame.call("nativeGetLINEFriendsComplete", nSuccess, nRequestType, nTotalCount, lineFriends);
    }

    @Implementation
    protected static void nativeGetLINERankingListComplete(int nSuccess, int nRequestType, Object myScore, Object scores) {
        NativeGame.call("nativeGetLINERankingListComplete", nSuccess, nRequestType, myScore, scores);
    }

    @Implementation
    protected static void nativeGetLINEPreviousRankingListComplete(int nSuccess, int nRequestType, Object myScore, Object scores) {
        NativeGame.call("nativeGetLINEPreviousRankingListComplete", nSuccess, nRequestType, myScore, scores);
    }

    @Implementation
    protected static void nativeSimpleSigninComplete(int nSuccess, int nSelItemIdx) {
        NativeGame.call("nativeSimpleSigninComplete", nSuccess, nSelItemIdx);
    }

    @Implementation
    protected static void nativeGetServerAddress(int nSelItemIdx, String szServerAddress) {
        NativeGame.call("nativeGetServerAddress", nSelItemIdx, szServerAddress);
    }
}
