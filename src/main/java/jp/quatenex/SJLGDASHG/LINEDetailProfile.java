/*
 * Holds one member's detailed profile, adding admin flag, age, gender and m_szTodayWords to the
 * LINEUserProfile fields, all defaulting null, zero or false.
 */
package jp.quatenex.SJLGDASHG;

public class LINEDetailProfile {
	String m_szMemberNo = null;
	String m_szMemberID = null;
	int m_nLastPlayedGameNo = 0;
	String m_szNickName = null;
	String m_szLastLoginDate = null;
	boolean m_bIsValid = false;
	boolean m_bIsExposeOnline = false;
	String m_szPhotoURL = null;
	String m_szThumbnailURL = null;
	boolean m_bIsPlayedGame = false;
	boolean m_bIsAdmin = false;
	int m_nAge = 0;
	int m_nGender = 0;    
	String m_szTodayWords = null;
}
