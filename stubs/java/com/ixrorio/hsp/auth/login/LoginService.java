// Stand-in for the HSP SDK (not the real library): the signed-in login.
package com.ixrorio.hsp.auth.login;

import com.ixrorio.hsp.HSPCore;

import java.util.HashMap;
import java.util.Map;

public class LoginService {
    /** The identity provider's data of the login. */
    public static class IdpData {
        private final Map<String, Object> mIdpDataMap = new HashMap<String, Object>();

        public Map<String, Object> getIdpDataMap() {
            return mIdpDataMap;
        }
    }

    private final long mMemberNo;
    private final IdpData mIdpData = new IdpData();

    private LoginService(long memberNo) {
        mMemberNo = memberNo;
        mIdpData.mIdpDataMap.put("user_id", Long.toString(memberNo));
    }

    /** The login of the signed-in member, or null when nobody is signed in. */
    public static LoginService getLoginService() {
        HSPCore core = HSPCore.getInstance();
        return core != null && core.isSignedIn() ? new LoginService(core.getMemberNo()) : null;
    }

    public String getUserId() {
        return Long.toString(mMemberNo);
    }

    public IdpData getIdpData() {
        return mIdpData;
    }
}
