package jp.quatenex.security;

/**
 * These fields are not final, so any code can reassign them at runtime.
 */
public class LINE_Constants {
    public static int mGameNo = 0;  // 게임 고유번호
    public static String mGameId = "YOUR_GAME_ID"; // 게임ID
    public static String mGameVersion = "1.0.0"; // 게임 버전. (예: "1.0.0")
}
