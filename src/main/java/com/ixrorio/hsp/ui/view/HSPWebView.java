/*
 * A web view container that chooses its start URL from the UI URI's action and answers page and
 * JavaScript events with native dialogs. When the URI parameter useHSPWebUiBase equals "true" in
 * any case, getWebUrl builds the URL here from service properties and from device, game and login
 * data; otherwise the base class decides. For the message.list action, onResume registers a
 * message listener that refreshes the page through a JavaScript call, and onPause removes it, so
 * the two must stay paired. Page start shows a progress dialog, and page finish or error closes
 * them all. JavaScript alerts and confirms become native dialogs that complete the JsResult.
 */
package com.ixrorio.hsp.ui.view;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.ixrorio.hsp.HSPConfiguration;
import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPMessage;
import com.ixrorio.hsp.HSPResult;
import com.ixrorio.hsp.HSPServiceProperties;
import com.ixrorio.hsp.HSPUtil;
import com.ixrorio.hsp.auth.lnc.LncInfoManager;
import com.ixrorio.hsp.auth.login.HSPSilosService;
import com.ixrorio.hsp.auth.login.LoginService;
import com.ixrorio.hsp.core.HSPServiceDomain;
import com.ixrorio.hsp.ui.DialogManager;
import com.ixrorio.hsp.ui.HSPUiUri;
import com.ixrorio.hsp.ui.WebViewBaseContainer;
import com.ixrorio.hsp.util.HSPLocaleUtil;
import com.ixrorio.hsp.util.HSPResultUtil;
import com.ixrorio.hsp.util.Log;
import com.ixrorio.hsp.util.StringUtil;
import com.ixrorio.hsp.util.TimeZoneUtil;

import java.util.HashMap;
import java.util.Map;

public class HSPWebView extends WebViewBaseContainer {

    private static final String TAG = "HSPWebView";

    /**
     * Set only for the message.list action in onResume and null otherwise, which is why onPause
     * checks it before removing.
     */
    private HSPMessage.HSPReceiveMessageListener mReceiveMessageListener;
    /**
     * Read once in the constructor and fixed for the view's lifetime. getWebUrl uses it to decide
     * whether this class or the base class builds the URL.
     */
    private final boolean mUseHSPWebUiBase;

    public HSPWebView(HSPUiUri uri) {
        super(uri);
        // Calling equalsIgnoreCase on the literal is null-safe, so an absent parameter yields
        // false.
        mUseHSPWebUiBase = "true".equalsIgnoreCase(uri.getParameter("useHSPWebUiBase"));
    }

    @Override
    protected void onResume() {
        // super.onResume runs first. The listener is then added only when the action matches
        // message.list, ignoring case.
        super.onResume();

        final String action = getUiUri().getAction();
        if ("message.list".equalsIgnoreCase(action)) {
            mReceiveMessageListener = new HSPMessage.HSPReceiveMessageListener() {
                @Override
                public void onMessageReceive(HSPMessage message) {
                    // 새 메시지가 도착했을 경우 호출됨
                    // HSPWebUiBase에 있는 updateMessages 함수 호출
                    Log.d(TAG, "Received Message and load: javascript:HspMessage.updateMessages();");
                    // Runs the page's updateMessages function, so the list refreshes inside the
                    // loaded page instead of navigating to a new URL.
                    mWebView.loadUrl("javascript:HspMessage.updateMessages();");
                }
            };
            HSPMessage.addMessageReceiveListener(mReceiveMessageListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mReceiveMessageListener != null) {
            HSPMessage.removeMessageReceiveListener(mReceiveMessageListener);
        }
    }

    @Override
    protected String getWebUrl() {
        if (mUseHSPWebUiBase) {
            return getHSPWebUrl();
        } else {
            return super.getWebUrl();
        }
    }

    /**
     * Maps each supported action to a URL. An action that matches no branch leaves url null. So do
     * the message list and Japan routes when their base address is missing, and the notice branch
     * when the server address is missing. Every null ends in the error dialog below and is still
     * returned.
     */
    private String getHSPWebUrl() {
        String action = getUiUri().getAction();
        String url = null;

        if ("message.list".equalsIgnoreCase(action)) {
            url = getHSPWebUiUrl(action);

        } else if ("gameplus".equalsIgnoreCase(action)) {
            // In Japan the address comes from service properties and gets the short JP parameter
            // set. Elsewhere it comes from LncInfoManager and gets the full common map.
            if (HSPLocaleUtil.isJapan()) {
                String gamePlusUrl = HSPCore.getInstance().getServiceProperties().getServerAddress(HSPServiceProperties.HSPServerName.HSP_SERVERNAME_GAME_PLUS);
                url = getHSPJPWebUrl(gamePlusUrl);

            } else {
                url = LncInfoManager.getGamePlusUrl();
                url = StringUtil.makeRequestURLString(url, getHSPWebUiParamMap());
            }

        } else if ("supports.cscenter".equalsIgnoreCase(action)) {
            url = LncInfoManager.getCustomerCenterUrl();

            // The combined Japan and service-domain test must come before the Japan-only branch.
            // Otherwise that branch would catch those games and give them the short JP parameters
            // instead of the full map.
            if (HSPLocaleUtil.isJapan() && HSPServiceDomain.isGreeGame()) {
                // Japan, Gree game
                url = StringUtil.makeRequestURLString(url, getHSPWebUiParamMap());

            } else if (HSPLocaleUtil.isJapan()) {
                // Japan, other games
                url = getHSPJPWebUrl(url);

            } else {
                url = StringUtil.makeRequestURLString(url, getHSPWebUiParamMap());
            }

        } else if ("supports.notice".equalsIgnoreCase(action)) {
            url = HSPCore.getInstance().getServiceProperties().getServerAddress(HSPServiceProperties.HSPServerName.HSP_SERVERNAME_NOTICE);
            // Only gameNo is appended here, not the common parameter map. A missing address stays null.
            if (url != null)
                url += "/notice.nhn" + "?gameNo=" + HSPCore.getInstance().getGameNo();

        } else if ("supports.faq".equalsIgnoreCase(action)) {
            // The FAQ and terms branches share one pattern: look up a named web URL, then append
            // the full common parameter map.
            url = HSPCore.getInstance().getServiceProperties().getWebURL(HSPServiceProperties.HSPWebName.HSP_WEBNAME_FAQ_URL);
            url = StringUtil.makeRequestURLString(url, getHSPWebUiParamMap());

        } else if ("supports.terms.privacy".equalsIgnoreCase(action)) {
            url = HSPCore.getInstance().getServiceProperties().getWebURL(HSPServiceProperties.HSPWebName.HSP_WEBNAME_PRIVACY_URL);
            url = StringUtil.makeRequestURLString(url, getHSPWebUiParamMap());

        } else if ("supports.terms.use".equalsIgnoreCase(action)) {
            url = HSPCore.getInstance().getServiceProperties().getWebURL(HSPServiceProperties.HSPWebName.HSP_WEBNAME_TERMS_URL);
            url = StringUtil.makeRequestURLString(url, getHSPWebUiParamMap());

        } else if ("supports.terms.ixrorio".equalsIgnoreCase(action)) {
            url = HSPCore.getInstance().getServiceProperties().getWebURL(HSPServiceProperties.HSPWebName.HSP_WEBNAME_SMART_TERMS_URL);
            url = StringUtil.makeRequestURLString(url, getHSPWebUiParamMap());

        } else if ("supports.terms.punish".equalsIgnoreCase(action)) {
            url = HSPCore.getInstance().getServiceProperties().getWebURL(HSPServiceProperties.HSPWebName.HSP_WEBNAME_PUNISH_INFO_URL);
            url = StringUtil.makeRequestURLString(url, getHSPWebUiParamMap());

        }
        
        Log.d(TAG, "getHSPWebUrl(): action=" + action + ", url=" + url);

        // The error dialog uses a fixed UILAUNCHER result, but the caller still receives null.
        if (url == null) {
            HSPResultUtil.showErrorAlertDialog(HSPResult.getResult("UILAUNCHER", 61441));
        }

        return url;
    }

    /**
     * The action string is appended directly to the base address with no separator, so any
     * separator has to be part of the base address itself.
     */
    private String getHSPWebUiUrl(String action) {
        String hspWebUiBaseUrl = HSPCore.getInstance().getServiceProperties().getWebURL(HSPServiceProperties.HSPWebName.HSP_WEBNAME_WEBUIBASE);
        if (hspWebUiBaseUrl == null) {
            return null;
        } else {
            return StringUtil.makeRequestURLString((hspWebUiBaseUrl + action), getHSPWebUiParamMap());
        }
    }

    /**
     * Null passes straight through, so the caller's null check still shows the error dialog.
     */
    private String getHSPJPWebUrl(String url) {
        if (url == null) {
            return null;
        } else {
            return StringUtil.makeRequestURLString(url, getHSPWebUiJPParamMap());
        }
    }

    /**
     * Device, OS, time zone and version entries are added on every call. Member, game, market,
     * locale, domain and user entries are added only when their sources are non-null. The token
     * and client ID are added only for global games or the second domain type, and each branch
     * takes the token from a different source.
     */
    private static Map<String, String> getHSPWebUiParamMap() {
        Map<String,String> map = new HashMap<String, String>();
        // Common
        map.put("_device", Build.MODEL);
        map.put("_osVer", Build.VERSION.RELEASE);
        map.put("_timezoneparam", TimeZoneUtil.getUTCTimeZoneString()); // UTC+09:00
        map.put("_osNo", Integer.toString(2));

        map.put("_hspVer", HSPUtil.getHSPVersion());
        HSPCore hspCore = HSPCore.getInstance();

        if (hspCore != null) {
            // HSP
            map.put("_memberNo", Long.toString(hspCore.getMemberNo()));
            map.put("_gameNo", Integer.toString(hspCore.getGameNo()));
            map.put("_gameVer", hspCore.getGameVersion());

            // The configuration is fetched again through getInstance rather than from hspCore. If
            // it is null, market and locale are left out.
            HSPConfiguration configuration = HSPCore.getInstance().getConfiguration();
            if (configuration != null) {
                map.put("_market", configuration.getMarketCode());
                map.put("_locale", configuration.getLocale());
            }

            String serviceDomain = HSPServiceDomain.getServiceDomain();
            if (serviceDomain != null) {
                map.put("_serviceDomain", serviceDomain);
            }

            LoginService loginService = LoginService.getLoginService();
            if (null != loginService) {
                map.put("_serviceUserId", loginService.getUserId());
            }

            if (HSPServiceDomain.isGlobalGame()) {
                // The extra login data is URL-encoded by getUrlEncodedString before it goes into
                // the map.
                map.put("_neoIdAccessToken", StringUtil.getUrlEncodedString(HSPSilosService.getExtraData()));
                map.put("_clientId", LncInfoManager.getIdpClientId());

            } else if (HSPServiceDomain.isGreeGame()) {
                map.put("_neoIdAccessToken", StringUtil.getUrlEncodedString(HSPCore.getInstance().getTicket()));
                map.put("_clientId", LncInfoManager.getIdpClientId());

                // In case of Japan
                map.put("LANG_TYPE", "ja");

                // Dummy auth ticket when there is no extra login data
                if (StringUtil.isEmpty(HSPSilosService.getExtraData())) {
                    map.put("_authTicket", "1234567890");
                } else {
                    map.put("_authTicket", StringUtil.getUrlEncodedString(HSPCore.getInstance().getTicket()));
                }

                // Gree user id from the IdP data, empty if unavailable
                String exMemberNo = "";
                // Any exception along this chain is swallowed and leaves the empty default. That
                // includes a null login service, IdP data or map, or a ClassCastException from a
                // non-String user_id.
                try {
                    exMemberNo = (String) LoginService.getLoginService().getIdpData().getIdpDataMap().get("user_id");
                } catch (Exception e) {
                    // Intentional
                }
                // Always put in this branch. A missing user_id key makes the cast yield null, so
                // null is stored rather than the empty default.
                map.put("_exMemberNo", exMemberNo);
            }
        }

        return map;
    }

    /*
        // This is the description of WebUiBase.
        hver      HSP Version
        gver      Game Version
        dname     Device name
        os        OS Version
        memberNo  MemberNo
        market    Market type
     */
    private static Map<String, String> getHSPWebUiJPParamMap() {
        // Builds the short parameter set used by the Japan routes, holding exactly the six keys
        // described in the comment above.
        HSPCore hspCore = HSPCore.getInstance();
        HSPConfiguration configuration = HSPCore.getInstance().getConfiguration();

        Map<String, String> params = new HashMap<String, String>();

        params.put("hver", HSPUtil.getHSPVersion());
        params.put("gver", hspCore.getGameVersion());
        params.put("dname", Build.MODEL);
        params.put("os", Build.VERSION.RELEASE);
        params.put("memberNo", Long.toString(hspCore.getMemberNo()));
        params.put("market", configuration.getMarketCode());

        return params;
    }


    @Override
    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d(TAG, "onPageStarted: " + url);
        DialogManager.showProgressDialog();
    }

    @Override
    protected void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.d(TAG, "onReceivedError: " + failingUrl);
        DialogManager.closeAllProgressDialog();
    }

    @Override
    protected void onPageFinished(WebView view, String url) {
        Log.d(TAG, "onPageFinished: " + url);
        DialogManager.closeAllProgressDialog();
    }

    @Override
    protected boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        Log.d(TAG, "onJsAlert: " + url);
        DialogManager.showAlertDialogWithOkButton(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        }, result);
        return true;
    }

    @Override
    protected boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        Log.d(TAG, "onJsConfirm: " + url);
        DialogManager.showAlertDialogWithOkCancelButton(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.cancel();
            }
        }, result);
        return true;
    }

}
