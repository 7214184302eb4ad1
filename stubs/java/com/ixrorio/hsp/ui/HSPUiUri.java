// Stand-in for the HSP UI SDK (not the real library): the URI of an HSP UI action and its parameters.
package com.ixrorio.hsp.ui;

import java.util.LinkedHashMap;
import java.util.Map;

public class HSPUiUri {
    private final String mAction;
    private final Map<String, String> mParameters = new LinkedHashMap<String, String>();

    HSPUiUri(String action) {
        mAction = action;
    }

    public String getAction() {
        return mAction;
    }

    public String getParameter(String name) {
        return mParameters.get(name);
    }

    public void setParameter(String name, String value) {
        mParameters.put(name, value);
    }

    @Override
    public String toString() {
        return "hspui://" + mAction + mParameters;
    }
}
