// Stand-in for the HSP SDK (not the real library): the service domain of the game, a global LINE
// game.
package com.ixrorio.hsp.core;

public class HSPServiceDomain {
    public static String getServiceDomain() {
        return "global";
    }

    public static boolean isGlobalGame() {
        return true;
    }

    public static boolean isGreeGame() {
        return false;
    }
}
