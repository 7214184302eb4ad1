// Stand-in for the HSP SDK (not the real library): the login's token text.
package com.ixrorio.hsp.auth.login;

import com.ixrorio.hsp.HSPCore;

public class HSPSilosService {
    public static String getExtraData() {
        HSPCore core = HSPCore.getInstance();
        return core == null ? null : core.getTicket();
    }
}
