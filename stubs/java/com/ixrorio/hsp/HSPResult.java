// Stand-in for the HSP SDK (not the real library): the result of an HSP call.
package com.ixrorio.hsp;

public class HSPResult {
    public static final int HSP_SUCCESS = 0;
    /** Connection error: the stand-in service answers it when nobody is signed in. */
    public static final int HSP_ERR_NOT_SIGNED_IN = 0x1001;

    private final int mCode;
    private final String mDetail;

    public HSPResult(int code, String detail) {
        mCode = code;
        mDetail = detail;
    }

    public static HSPResult getResult(String domain, int code) {
        return new HSPResult(code, domain + (code == HSP_SUCCESS ? " success" : " error"));
    }

    public static HSPResult success() {
        return new HSPResult(HSP_SUCCESS, "success");
    }

    public static HSPResult notSignedIn() {
        return new HSPResult(HSP_ERR_NOT_SIGNED_IN, "not signed in");
    }

    public boolean isSuccess() {
        return mCode == HSP_SUCCESS;
    }

    public int getCode() {
        return mCode;
    }

    public String getDetail() {
        return mDetail;
    }

    @Override
    public String toString() {
        return "HSPResult{code=0x" + Integer.toHexString(mCode) + ", detail=" + mDetail + "}";
    }
}
