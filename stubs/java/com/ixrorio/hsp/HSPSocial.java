// Stand-in for the HSP SDK (not the real library): the signed-in member's friends in the stand-in
// service's directory.
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.List;

public class HSPSocial {
    public interface HSPQueryMembersPlayedGameCB {
        void onMembersReceive(List<Long> memberNos, HSPResult result);
    }

    public interface HSPQueryFollowingMembersCB {
        void onMembersReceive(List<Long> memberNos, HSPResult result);
    }

    /** The member numbers of friends who played the game, paged. */
    public static void queryMembersPlayedGame(int gameNo, int start, int count, HSPQueryMembersPlayedGameCB cb) {
        if (StandIn.me() == null) {
            cb.onMembersReceive(null, HSPResult.notSignedIn());
            return;
        }
        cb.onMembersReceive(StandIn.page(friendNos(true), start, count), HSPResult.success());
    }

    /** The member numbers of friends, paged. */
    public static void queryFollowingMembers(int start, int count, HSPQueryFollowingMembersCB cb) {
        if (StandIn.me() == null) {
            cb.onMembersReceive(null, HSPResult.notSignedIn());
            return;
        }
        cb.onMembersReceive(StandIn.page(friendNos(false), start, count), HSPResult.success());
    }

    private static List<Long> friendNos(boolean playedOnly) {
        List<Long> memberNos = new ArrayList<Long>();
        for (StandIn.Member friend : StandIn.friends()) {
            if (!playedOnly || friend.played) {
                memberNos.add(friend.memberNo);
            }
        }
        return memberNos;
    }
}
