// Stand-in for the HSP SDK (not the real library): the launching settings, one per process.
package com.ixrorio.hsp;

import android.content.Context;

import java.util.Locale;

public class HSPConfiguration {
    static HSPConfiguration sInstance;

    private String mAddressLaunching = "http://localhost";
    private String mLaunchingZone;
    private String mMarketCode;

    public static synchronized HSPConfiguration getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HSPConfiguration();
        }
        return sInstance;
    }

    public void setAddressLaunching(String address) {
        mAddressLaunching = address;
    }

    public String getAddressLaunching() {
        return mAddressLaunching;
    }

    public void setLaunchingZone(String zone) {
        mLaunchingZone = zone;
    }

    public String getLaunchingZone() {
        return mLaunchingZone;
    }

    public void setMarketCode(String marketCode) {
        mMarketCode = marketCode;
    }

    public String getMarketCode() {
        return mMarketCode;
    }

    public String getLocale() {
        return Locale.getDefault().toString();
    }
}
