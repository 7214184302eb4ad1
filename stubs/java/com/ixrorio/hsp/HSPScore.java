// Stand-in for the HSP SDK (not the real library): a member's ranking score and rank.
package com.ixrorio.hsp;

public class HSPScore {
    private final long mMemberNo;
    private final int mGrade;
    private final double mScore;

    HSPScore(long memberNo, int grade, double score) {
        mMemberNo = memberNo;
        mGrade = grade;
        mScore = score;
    }

    int grade() {
        return mGrade;
    }

    @Override
    public String toString() {
        return "HSPScore{memberNo=" + mMemberNo + ", grade=" + mGrade + ", score=" + mScore + "}";
    }
}
