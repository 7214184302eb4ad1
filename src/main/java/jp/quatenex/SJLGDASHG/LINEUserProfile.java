/*
 * Holds one member's basic profile in package-private fields, each starting null, zero or false
 * until filled.
 */
package jp.quatenex.SJLGDASHG;

public class LINEUserProfile {
	String m_szMemberNo = null;
	String m_szMemberID = null;
	int m_nLastPlayedGameNo = 0;
	String m_szNickName = null;
	String m_szLastLoginDate = null;
	boolean m_bIsValid = false;
	boolean m_bIsExposeOnline = false;
	String m_szPhotoURL = null; // 단순 다운로드용 URL
	String m_szThumbnailURL = null; // 썸네일 URL
	boolean m_bIsPlayedGame = false;
}
