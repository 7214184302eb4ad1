// Stand-in for the HSP SDK (not the real library): the states of the HSP core.
package com.ixrorio.hsp;

public enum HSPState {
    HSP_STATE_INIT, HSP_STATE_ONLINE, HSP_STATE_OFFLINE
}
