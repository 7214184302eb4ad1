// Stand-in for the HSP SDK (not the real library): the core of the sign-in service, in memory.
// Callbacks are called at once, on the caller's thread.
package com.ixrorio.hsp;

import android.app.Activity;

import java.util.UUID;

public class HSPCore {
    public interface HSPLoginCB {
        void onLogin(HSPResult result, boolean isPlayable);
    }

    public interface HSPSuspendCB {
        void onSuspend(HSPResult result);
    }

    public interface HSPResetAccountCB {
        void onAccountReset(HSPResult result);
    }

    static HSPCore sInstance;

    private Activity mActivity;
    private final int mGameNo;
    private final String mGameId;
    private final String mGameVersion;
    private final HSPConfiguration mConfiguration;
    private final HSPServiceProperties mServiceProperties;
    private HSPState mState = HSPState.HSP_STATE_INIT;
    private long mMemberNo;
    private String mTicket;

    private HSPCore(Activity activity, int gameNo, String gameId, String gameVersion) {
        mActivity = activity;
        mGameNo = gameNo;
        mGameId = gameId;
        mGameVersion = gameVersion;
        mConfiguration = HSPConfiguration.getInstance(activity);
        mServiceProperties = new HSPServiceProperties(mConfiguration);
    }

    public static synchronized boolean createInstance(Activity activity, int gameNo, String gameId, String gameVersion) {
        if (sInstance != null) {
            return true;
        }
        if (activity == null || gameNo <= 0 || gameId == null || gameId.length() == 0) {
            return false;
        }
        sInstance = new HSPCore(activity, gameNo, gameId, gameVersion);
        return true;
    }

    public static HSPCore getInstance() {
        return sInstance;
    }

    /** The activity the core works on: the one that created it or last signed in. */
    public Activity getActivity() {
        return mActivity;
    }

    public int getGameNo() {
        return mGameNo;
    }

    public String getGameId() {
        return mGameId;
    }

    public String getGameVersion() {
        return mGameVersion;
    }

    public HSPConfiguration getConfiguration() {
        return mConfiguration;
    }

    public HSPServiceProperties getServiceProperties() {
        return mServiceProperties;
    }

    public HSPState getState() {
        return mState;
    }

    public long getMemberNo() {
        return mMemberNo;
    }

    public String getTicket() {
        return mTicket;
    }

    /** Whether a member is signed in and online. */
    public boolean isSignedIn() {
        return mState == HSPState.HSP_STATE_ONLINE && mMemberNo != 0;
    }

    public void login(Activity activity, boolean manual, HSPLoginCB cb) {
        if (activity != null) {
            mActivity = activity;
        }
        int code = StandIn.takeNextLoginCode();
        if (code != HSPResult.HSP_SUCCESS) {
            cb.onLogin(HSPResult.getResult("LOGIN", code), false);
            return;
        }
        if (mMemberNo == 0) {
            mMemberNo = StandIn.newMemberNo();
        }
        StandIn.joinDirectory(mMemberNo);
        mTicket = UUID.randomUUID().toString();
        mState = HSPState.HSP_STATE_ONLINE;
        cb.onLogin(HSPResult.success(), true);
    }

    public void suspend(HSPSuspendCB cb) {
        mState = HSPState.HSP_STATE_OFFLINE;
        cb.onSuspend(HSPResult.success());
    }

    public void resetAccount(HSPResetAccountCB cb) {
        mMemberNo = 0;
        mTicket = null;
        mState = HSPState.HSP_STATE_INIT;
        cb.onAccountReset(HSPResult.success());
    }
}
