// Stand-in for the HSP SDK (not the real library): a LINE friend's profile.
package com.ixrorio.hsp.line;

import com.ixrorio.hsp.StandIn;

public class HSPLineProfile {
    private final StandIn.Member mMember;

    HSPLineProfile(StandIn.Member member) {
        mMember = member;
    }

    @Override
    public String toString() {
        return "HSPLineProfile{memberNo=" + mMember.memberNo + ", nickname=" + mMember.nickname + ", mid="
                + mMember.mid + ", thumbnailUrl=" + mMember.thumbnailUrl + "}";
    }
}
