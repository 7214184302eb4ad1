/*
 * Checks LINE friend rankings through gameActivity: posted scores, weekly pages and the previous
 * week. Scores are added to StandIn with a date a number of weeks back. Expected callbacks are
 * built with s in HSPScore's text form.
 */
package jp.quatenex.SJLGDASHG;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.StandIn;

import org.junit.Test;

import java.util.Calendar;

public class RankingTest extends GameTestBase {
    private static final String NOW = "native nativeGetLINERankingListComplete(";
    private static final String PREV = "native nativeGetLINEPreviousRankingListComplete(";

    /**
     * Dates the score weeksAgo × 7 days before now, so 0 means now and 1 means a week earlier.
     */
    private static void score(long member, double score, int weeksAgo) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DATE, -7 * weeksAgo);
        StandIn.addScore(member, 1, score, time.getTimeInMillis());
    }

    private static String s(long member, int grade, int score) {
        return "HSPScore{memberNo=" + member + ", grade=" + grade + ", score=" + score + ".0}";
    }

    /**
     * Members 1 and 2 are friends; member 3 passes false in the sixth argument and, as the
     * expected lists show, is left out of the rankings.
     */
    private static long signInWithFriends() {
        gameActivity.LINESignIn(true);
        StandIn.addMember(1, "a", "ua", null, null, true, true);
        StandIn.addMember(2, "b", "ub", null, null, true, true);
        StandIn.addMember(3, "c", "uc", null, null, false, true);
        calls();
        return HSPCore.getInstance().getMemberNo();
    }

    @Test
    public void postedScoreShowsInWeeklyFriendRankingPages() {
        long me = signInWithFriends();
        score(1, 2000, 0);
        score(2, 1000, 0);
        score(3, 9000, 0);
        score(2, 9000, 1);
        // Posting 1500 ranks the signed-in member second behind member 1's 2000; member 3's 9000
        // and member 2's 9000 from last week do not count, so member 2's 1000 comes third.
        gameActivity.postRankingScore(1, 1500);
        // Arguments are offset and count: (0, 2) gives grades 1 and 2, and (2, 2) gives grade 3.
        gameActivity.getLineRankings(0, 2);
        gameActivity.getLineRankings(2, 2);
        String mine = s(me, 2, 1500);
        assertEquals(asList("native nativePostRankingScoreComplete(1)",
                NOW + "1, 1, " + mine + ", [" + s(1, 1, 2000) + ", " + mine + "])",
                NOW + "1, 1, " + mine + ", [" + s(2, 3, 1000) + "])"), calls());
    }

    @Test
    public void previousRankingHoldsLastWeekOnly() {
        long me = signInWithFriends();
        score(1, 2000, 0);
        score(2, 1000, 1);
        score(me, 1200, 1);
        score(1, 3000, 2);
        // Only last week's scores count, so the member's 1200 ranks above member 2's 1000, while
        // this week's score and the one from two weeks ago are left out.
        gameActivity.getPreviousRankings(0, 10);
        assertEquals(asList(PREV + "1, 1, " + s(me, 1, 1200) + ", [" + s(me, 1, 1200) + ", " + s(2, 2, 1000) + "])"),
                calls());
    }

    @Test
    public void rankingsWithoutScoresOrSignIn() {
        calls();
        gameActivity.postRankingScore(1, 1500);
        gameActivity.getLineRankings(0, 2);
        gameActivity.getPreviousRankings(0, 2);
        // While signed out, each call reports 0 with no own score and an empty list; once signed
        // in with no scores, the status is 1 but the lists stay empty.
        assertEquals(asList("native nativePostRankingScoreComplete(0)", NOW + "0, 1, null, [])", PREV + "0, 1, null, [])"),
                calls());
        signInWithFriends();
        gameActivity.getLineRankings(0, 2);
        gameActivity.getPreviousRankings(0, 2);
        assertEquals(asList(NOW + "1, 1, null, [])", PREV + "1, 1, null, [])"), calls());
    }
}
