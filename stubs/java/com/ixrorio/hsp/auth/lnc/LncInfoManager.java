// Stand-in for the HSP SDK (not the real library): addresses from the launching server.
package com.ixrorio.hsp.auth.lnc;

import com.ixrorio.hsp.HSPCore;

public class LncInfoManager {
    private static String address(String path) {
        HSPCore core = HSPCore.getInstance();
        return core == null ? null : core.getConfiguration().getAddressLaunching() + path;
    }

    public static String getGamePlusUrl() {
        return address("/gameplus");
    }

    public static String getCustomerCenterUrl() {
        return address("/cscenter");
    }

    /** The IdP client id of the game: its game id. */
    public static String getIdpClientId() {
        HSPCore core = HSPCore.getInstance();
        return core == null ? null : core.getGameId();
    }
}
