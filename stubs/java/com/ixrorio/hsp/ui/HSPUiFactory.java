// Stand-in for the HSP UI SDK (not the real library): makes the URI of an action. The actions that
// the project's HSPWebView builds itself carry useHSPWebUiBase=true.
package com.ixrorio.hsp.ui;

public class HSPUiFactory {
    /** The action of the plain web view; its URI carries the page in the parameter "url". */
    public static final String ACTION_WEBVIEW = "webview";

    public static HSPUiUri getUiUri(String action) {
        HSPUiUri uri = new HSPUiUri(action);
        if (action.equals("message.list") || action.equals("gameplus") || action.startsWith("supports.")) {
            uri.setParameter("useHSPWebUiBase", "true");
        }
        return uri;
    }
}
