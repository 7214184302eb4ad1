// Stand-in for the HSP SDK (not the real library): weekly friend rankings over the stand-in
// service's scores. A week starts on Monday, 00:00 local time.
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class HSPRanking {
    public enum HSPRankingScope {
        HSP_RANKINGSCOPE_FRIEND
    }

    public enum HSPRankingPeriod {
        HSP_RANKINGPERIOD_WEEKLY
    }

    public interface HSPLoadRankingsCB {
        void onRankingsLoad(List<HSPRanking> rankings, int repFactor, HSPRankingPeriod repPeriod, HSPResult result);
    }

    public interface HSPQueryScoresByScopeCB {
        void onScoresReceive(HSPScore myScore, List<HSPScore> scores, HSPResult result);
    }

    public interface HSPReportRankingCB {
        void onRankingReport(HSPResult result);
    }

    private final int mFactor;

    HSPRanking(int factor) {
        mFactor = factor;
    }

    public int getFactor() {
        return mFactor;
    }

    public static void reportRankingScore(float score, int factor, String extraData, HSPReportRankingCB cb) {
        StandIn.Member me = StandIn.me();
        if (me == null) {
            cb.onRankingReport(HSPResult.notSignedIn());
            return;
        }
        StandIn.addScore(me.memberNo, factor, score, System.currentTimeMillis());
        cb.onRankingReport(HSPResult.success());
    }

    /** One ranking per factor that has scores; repFactor is the lowest of them. */
    public static void loadRankings(int gameNo, HSPLoadRankingsCB cb) {
        if (StandIn.me() == null) {
            cb.onRankingsLoad(null, 0, HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY, HSPResult.notSignedIn());
            return;
        }
        TreeSet<Integer> factors = new TreeSet<Integer>();
        synchronized (StandIn.class) {
            for (StandIn.Score score : StandIn.sScores) {
                factors.add(score.factor);
            }
        }
        List<HSPRanking> rankings = new ArrayList<HSPRanking>();
        for (int factor : factors) {
            rankings.add(new HSPRanking(factor));
        }
        cb.onRankingsLoad(rankings, factors.isEmpty() ? 0 : factors.first(), HSPRankingPeriod.HSP_RANKINGPERIOD_WEEKLY,
                HSPResult.success());
    }

    public void queryScoresByScope(HSPRankingScope scope, HSPRankingPeriod period, int start, int count,
            HSPQueryScoresByScopeCB cb) {
        queryScores(weekStart(0), weekStart(-1), start, count, cb);
    }

    public void queryPreviousScoresByScope(HSPRankingScope scope, HSPRankingPeriod period, int start, int count,
            HSPQueryScoresByScopeCB cb) {
        queryScores(weekStart(1), weekStart(0), start, count, cb);
    }

    /** The best score of the member and each friend in [from, to), highest first and ranked. */
    private void queryScores(long from, long to, int start, int count, HSPQueryScoresByScopeCB cb) {
        StandIn.Member me = StandIn.me();
        if (me == null) {
            cb.onScoresReceive(null, null, HSPResult.notSignedIn());
            return;
        }
        Map<Long, Double> best = new LinkedHashMap<Long, Double>();
        synchronized (StandIn.class) {
            for (StandIn.Score score : StandIn.sScores) {
                StandIn.Member member = StandIn.sMembers.get(score.memberNo);
                boolean inScope = score.memberNo == me.memberNo || (member != null && member.friend);
                if (inScope && score.factor == mFactor && score.time >= from && score.time < to) {
                    Double old = best.get(score.memberNo);
                    if (old == null || score.score > old) {
                        best.put(score.memberNo, score.score);
                    }
                }
            }
        }
        List<Map.Entry<Long, Double>> ordered = new ArrayList<Map.Entry<Long, Double>>(best.entrySet());
        ordered.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        List<HSPScore> scores = new ArrayList<HSPScore>();
        HSPScore myScore = null;
        for (int i = 0; i < ordered.size(); i++) {
            Map.Entry<Long, Double> entry = ordered.get(i);
            // Equal scores share a rank.
            int grade = i > 0 && entry.getValue().equals(ordered.get(i - 1).getValue()) ? scores.get(i - 1).grade() : i + 1;
            HSPScore score = new HSPScore(entry.getKey(), grade, entry.getValue());
            scores.add(score);
            if (entry.getKey() == me.memberNo) {
                myScore = score;
            }
        }
        cb.onScoresReceive(myScore, StandIn.page(scores, start, count), HSPResult.success());
    }

    /** Monday 00:00 local time of the week weeksBack weeks before this one. */
    private static long weekStart(int weeksBack) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int daysSinceMonday = (calendar.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -daysSinceMonday - 7 * weeksBack);
        return calendar.getTimeInMillis();
    }
}
