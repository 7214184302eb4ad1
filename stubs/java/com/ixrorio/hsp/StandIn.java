// Stand-in for the HSP service (not the real library): the service's data in memory (members,
// ranking scores, timeline posts) and the calls that tests and the start's script use to fill it.
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandIn {
    /** A member known to the service. */
    public static final class Member {
        public final long memberNo;
        public final String nickname;
        public final String mid;
        public final String photoUrl;
        public final String thumbnailUrl;
        public final boolean friend;
        public final boolean played;

        Member(long memberNo, String nickname, String mid, String photoUrl, String thumbnailUrl, boolean friend, boolean played) {
            this.memberNo = memberNo;
            this.nickname = nickname;
            this.mid = mid;
            this.photoUrl = photoUrl;
            this.thumbnailUrl = thumbnailUrl;
            this.friend = friend;
            this.played = played;
        }
    }

    /** A reported ranking score. */
    public static final class Score {
        public final long memberNo;
        public final int factor;
        public final double score;
        public final long time;

        Score(long memberNo, int factor, double score, long time) {
            this.memberNo = memberNo;
            this.factor = factor;
            this.score = score;
            this.time = time;
        }
    }

    static final Map<Long, Member> sMembers = new LinkedHashMap<Long, Member>();
    static final List<Score> sScores = new ArrayList<Score>();
    /** The timeline posts made, oldest first: templateId, the dynamic objects, title, text, subText, thumbnailUrl. */
    public static final List<Map<String, String>> sTimeline = new ArrayList<Map<String, String>>();
    private static long sLastMemberNo = 100000;
    private static int sNextLoginCode = HSPResult.HSP_SUCCESS;

    private StandIn() {
    }

    /** Adds a member to the service's directory. */
    public static synchronized void addMember(long memberNo, String nickname, String mid, String photoUrl,
            String thumbnailUrl, boolean friend, boolean played) {
        sMembers.put(memberNo, new Member(memberNo, nickname, mid, photoUrl, thumbnailUrl, friend, played));
    }

    /** Gives a member a ranking score for a factor, reported at the given time (ms since 1970). */
    public static synchronized void addScore(long memberNo, int factor, double score, long time) {
        sScores.add(new Score(memberNo, factor, score, time));
    }

    /** The result code of the next login (0: success). */
    public static synchronized void setNextLoginCode(int code) {
        sNextLoginCode = code;
    }

    /** Forgets the core, the configuration, the members and the scores. */
    public static synchronized void reset() {
        HSPCore.sInstance = null;
        HSPConfiguration.sInstance = null;
        sMembers.clear();
        sScores.clear();
        sTimeline.clear();
        sNextLoginCode = HSPResult.HSP_SUCCESS;
    }

    static synchronized int takeNextLoginCode() {
        int code = sNextLoginCode;
        sNextLoginCode = HSPResult.HSP_SUCCESS;
        return code;
    }

    static synchronized long newMemberNo() {
        return ++sLastMemberNo;
    }

    static synchronized void joinDirectory(long memberNo) {
        if (!sMembers.containsKey(memberNo)) {
            addMember(memberNo, "member" + memberNo, "u" + memberNo, null, null, false, true);
        }
    }

    public static synchronized Member member(long memberNo) {
        return sMembers.get(memberNo);
    }

    public static synchronized Member memberByMid(String mid) {
        for (Member member : sMembers.values()) {
            if (member.mid != null && member.mid.equals(mid)) {
                return member;
            }
        }
        return null;
    }

    /** The signed-in member, or null when nobody is signed in. */
    public static synchronized Member me() {
        HSPCore core = HSPCore.getInstance();
        return core != null && core.isSignedIn() ? sMembers.get(core.getMemberNo()) : null;
    }

    /** The signed-in member's friends, in the order they were added. */
    public static synchronized List<Member> friends() {
        List<Member> friends = new ArrayList<Member>();
        for (Member member : sMembers.values()) {
            if (member.friend) {
                friends.add(member);
            }
        }
        return friends;
    }

    /** The page [start, start + count) of a list. */
    public static <T> List<T> page(List<T> list, int start, int count) {
        int from = Math.min(Math.max(start, 0), list.size());
        return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + Math.max(count, 0))));
    }
}
