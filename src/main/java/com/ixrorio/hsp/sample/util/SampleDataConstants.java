/*
 * Holds string keys for configuration values, grouped by the comments into intent parameters,
 * server address, network timeouts, suspend delay, flags, market, push, and a final pair of
 * login-related keys.
 */
package com.ixrorio.hsp.sample.util;

/**
 * The class has only public static final String fields and no methods, so callers refer to the
 * constants directly.
 */
public class SampleDataConstants {
	// OPTIONAL Extra Parameters for HSPIntent
	public static final String HSP_INTENT_PARAM_GAME_NO = "gameNo";
	public static final String HSP_INTENT_PARAM_GAME_ID = "gameId";
	public static final String HSP_INTENT_PARAM_LOCALE = "locale";
    /**
     * The field named for the country maps to the key localeCountry, so the field name and the key
     * text differ.
     */
    public static final String HSP_INTENT_PARAM_COUNTRY = "localeCountry";
    public static final String HSP_INTENT_PARAM_LANGUAGE = "language";
	public static final String HSP_INTENT_PARAM_GAME_VERSION = "gameVersion";
	public static final String HSP_INTENT_PARAM_MARKET_TYPE = "marketType";
	public static final String HSP_INTENT_PARAM_HSP_VERSION = "hspVersion";
	public static final String HSP_INTENT_PARAM_UDID = "udid";
    public static final String HSP_INTENT_PARAM_PRODUCT_ID = "productId";

    // Server Address
    public static final String HSP_INTENT_PARAM_LNC_ZONE = "LncZone";
    /**
     * Within the server group the address key starts lowercase, while LncZone and LncRefreshTime
     * start uppercase.
     */
    public static final String HSP_INTENT_PARAM_LNC_ADDRESS = "lncAddress";
    public static final String HSP_INTENT_PARAM_LNC_REFRESH_TIME = "LncRefreshTime";

    // Network Timeout
    public static final String HSP_INTENT_PARAM_TIMEOUT_TCP = "TimeoutTCP";
    public static final String HSP_INTENT_PARAM_TIMEOUT_HTTP = "TimeoutHTTP";

    // Suspend Delay Time
    public static final String HSP_INTENT_PARAM_SUSPEND_DELAY_TIME = "SuspendDelayTime";

    // HSP Flag
    public static final String HSP_INTENT_PARAM_IS_SHOW_MAINTENANCE = "IsShowMaintenance";
    public static final String HSP_INTENT_PARAM_IS_SHOW_VERSION = "IsShowVersion";
    public static final String HSP_INTENT_PARAM_IS_SHOW_WELCOME = "IsShowWelcome";
    public static final String HSP_INTENT_PARAM_IS_RESEND_FAILED_DATA = "IsResendFailedData";

    public static final String HSP_INTENT_PARAM_ENFORCED_DEVICE_LOGIN = "EnforcedDeviceLogin";
    public static final String HSP_INTENT_PARAM_HEARTBEAT_INTERVAL = "HeartbeatInterval";

    // Market Params
    public static final String HSP_INTENT_PARAM_STORE_ID = "storeId";

// Intent Extra Params
    public static final String HSP_INTENT_PARAM_USE_PUSH = "usePush";

    // LINE
    public static final String HSP_ENABLE_EMAIL_LOGIN_KEY = "HSP_LINE_ENABLE_EMAIL_LOGIN";
    /**
     * Unlike the HSP_INTENT_PARAM_ constants, these two carry an HSP_ prefix inside the key string
     * itself.
     */
    public static final String HSP_LITMUS_LOG_AGREEMENT_CHECK_KEY = "HSP_LITMUS_LOG_AGREEMENT_CHECK";
}
