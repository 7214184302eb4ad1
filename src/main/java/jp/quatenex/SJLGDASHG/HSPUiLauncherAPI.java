package jp.quatenex.SJLGDASHG;

import com.ixrorio.hsp.sample.AbstractModule;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;

/**
 * Opens the HSP web views: a plain web view of a URL, and the notice, FAQ and customer center pages.
 */
public class HSPUiLauncherAPI extends AbstractModule {

	public HSPUiLauncherAPI() {
		super("HSPUiLauncherAPI");
	}

	public void launchWebView(String url) {
		HSPUiUri uri = HSPUiFactory.getUiUri(HSPUiFactory.ACTION_WEBVIEW);
		uri.setParameter("url", url);
		HSPUiLauncher.launch(uri);
	}

	public void launchNoticeView() {
		HSPUiLauncher.launch(HSPUiFactory.getUiUri("supports.notice"));
	}

	public void launchFAQView() {
		HSPUiLauncher.launch(HSPUiFactory.getUiUri("supports.faq"));
	}

	public void launchCSCenterView() {
		HSPUiLauncher.launch(HSPUiFactory.getUiUri("supports.cscenter"));
	}
}
