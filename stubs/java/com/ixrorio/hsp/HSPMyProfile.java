// Stand-in for the HSP SDK (not the real library): the signed-in member's own profile.
package com.ixrorio.hsp;

public class HSPMyProfile extends HSPProfile {
    public interface HSPLoadMyProfileCB {
        void onMyProfileLoad(HSPMyProfile myProfile, HSPResult result);
    }

    HSPMyProfile(StandIn.Member member) {
        super(member);
    }

    public static void loadMyProfile(HSPLoadMyProfileCB cb) {
        StandIn.Member me = StandIn.me();
        if (me == null) {
            cb.onMyProfileLoad(null, HSPResult.notSignedIn());
        } else {
            cb.onMyProfileLoad(new HSPMyProfile(me), HSPResult.success());
        }
    }
}
