// Stand-in for the HSP UI SDK (not the real library): opens an HSP UI URI on the core's activity as
// the project's web view container.
package com.ixrorio.hsp.ui;

import com.ixrorio.hsp.ui.view.HSPWebView;

public class HSPUiLauncher {
    private static WebViewBaseContainer sCurrent;

    /** Shows the URI's page in an HSPWebView over the current activity, and resumes it. */
    public static WebViewBaseContainer launch(HSPUiUri uri) {
        if (sCurrent != null) {
            sCurrent.onPause();
        }
        sCurrent = new HSPWebView(uri);
        sCurrent.show();
        sCurrent.onResume();
        return sCurrent;
    }
}
