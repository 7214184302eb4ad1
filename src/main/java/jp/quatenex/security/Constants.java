/*
 * Holds shared compile-time string constants, a key value and five cash product identifiers, as
 * public static final fields for other classes to read.
 */
package jp.quatenex.security;

public class Constants {
	public static final String KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	
	/**
	 * Each product identifier ends with the same number as its field name.
	 */
	public static final String CASH_PRODUCT_ID_525 = "kr.co.danalgames.dashgirl.cash525";
	public static final String CASH_PRODUCT_ID_1100 = "kr.co.danalgames.dashgirl.cash1100";
	public static final String CASH_PRODUCT_ID_5750 = "kr.co.danalgames.dashgirl.cash5750";
	public static final String CASH_PRODUCT_ID_12000 = "kr.co.danalgames.dashgirl.cash12000";
	public static final String CASH_PRODUCT_ID_100 = "kr.co.danalgames.dashgirl.cash100";
}
