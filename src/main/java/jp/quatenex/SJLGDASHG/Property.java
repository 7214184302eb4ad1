package jp.quatenex.SJLGDASHG;

public class Property {
	public static final boolean IS_LINE_APP = false;	// LINE Global 여부 정의
}
