// Stand-in for the HSP SDK (not the real library): server and web addresses, made from the
// launching address once loaded.
package com.ixrorio.hsp;

import java.util.Locale;

public class HSPServiceProperties {
    public enum HSPServerName {
        HSP_SERVERNAME_GAMESVR, HSP_SERVERNAME_GAME_PLUS, HSP_SERVERNAME_NOTICE
    }

    public enum HSPWebName {
        HSP_WEBNAME_FAQ_URL, HSP_WEBNAME_PRIVACY_URL, HSP_WEBNAME_TERMS_URL, HSP_WEBNAME_SMART_TERMS_URL,
        HSP_WEBNAME_PUNISH_INFO_URL, HSP_WEBNAME_WEBUIBASE
    }

    public interface HSPLoadServicePropertiesCB {
        void onServicePropertiesLoad(HSPResult result);
    }

    private final HSPConfiguration mConfiguration;
    private String mBase;

    HSPServiceProperties(HSPConfiguration configuration) {
        mConfiguration = configuration;
    }

    public void loadServiceProperties(HSPLoadServicePropertiesCB cb) {
        String address = mConfiguration.getAddressLaunching();
        if (address != null && (address.startsWith("http://") || address.startsWith("https://"))) {
            mBase = address;
            cb.onServicePropertiesLoad(HSPResult.success());
        } else {
            cb.onServicePropertiesLoad(new HSPResult(0x1002, "bad launching address: " + address));
        }
    }

    public String getServerAddress(HSPServerName name) {
        return address(name.name(), "HSP_SERVERNAME_");
    }

    /** The web UI base ends with "/", since the actions are appended to it. */
    public String getWebURL(HSPWebName name) {
        String url = address(name.name(), "HSP_WEBNAME_");
        return url != null && name == HSPWebName.HSP_WEBNAME_WEBUIBASE ? url + "/" : url;
    }

    private String address(String name, String prefix) {
        return mBase == null ? null : mBase + "/" + name.substring(prefix.length()).toLowerCase(Locale.ROOT);
    }
}
