/*
 * Holds one ranking entry: member number, grade defaulting to -1, and score.
 */
package jp.quatenex.SJLGDASHG;

public class LINERankingInfo {
	String m_szMemberNo = null;
	int m_nGrade = -1;
	float m_fScore = 0.f;
}
