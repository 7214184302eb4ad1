/*
 * Tests of the web pages the game opens in a WebView added to the activity's content: launched
 * URLs and their query parameters, the progress dialog during loads, JavaScript alert and confirm
 * dialogs, message-list refreshes and the error for an action with no URL. Each test signs in
 * first, since the pages carry the member number. Several tests switch the default Locale, which
 * picks between two URL forms, and the original locale is restored after each test.
 */
package jp.quatenex.SJLGDASHG;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrorio.hsp.HSPCore;
import com.ixrorio.hsp.HSPMessage;
import com.ixrorio.hsp.sample.core.ui.GameplusView;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiLauncher;
import com.ixrorio.hsp.ui.HSPUiUri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

public class WebViewTest extends GameTestBase {
    private static final String NOTICE = "http://localhost/notice/notice.nhn?gameNo=10262";
    /**
     * Read when the test instance is created. Locale.setDefault is process-wide, so restoreLocale
     * puts it back for later tests.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void signIn() {
        gameActivity.LINESignIn(true);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void launchesLoadTheirPages() {
        gameActivity.launchNotice();
        assertEquals(NOTICE, url());
        gameActivity.launchFAQ();
        assertCommon("http://localhost/faq_url");
        // The CS center URL depends on the default locale: US gets the underscore-prefixed
        // parameters, JAPAN its own fixed set.
        Locale.setDefault(Locale.US);
        gameActivity.launchCSCenter();
        assertCommon("http://localhost/cscenter");
        Locale.setDefault(Locale.JAPAN);
        gameActivity.launchCSCenter();
        assertJapan("http://localhost/cscenter");
        gameActivity.launchLineWebView("http://example.com/");
        assertEquals("http://example.com/", url());
    }

    @Test
    public void pageLoadShowsProgressAndJsDialogsAnswer() {
        gameActivity.launchLineWebView("http://example.com/");
        WebView web = web();
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "u", null);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        client.onPageFinished(web, "u");
        // onPageFinished hides the progress dialog. onReceivedError after a new start must hide
        // the new one too.
        assertFalse(progress.isShowing());
        client.onPageStarted(web, "u", null);
        client.onReceivedError(web, -2, "down", "u");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Each JsResult gets a no-op receiver, so only its recorded result and cancel state are
        // checked.
        JsResult alert = new JsResult(r -> {}), no = new JsResult(r -> {}), yes = new JsResult(r -> {});
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        assertTrue(chrome.onJsAlert(web, "u", "hi", alert));
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(chrome.onJsConfirm(web, "u", "sure?", no));
        assertEquals("sure?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        click(AlertDialog.BUTTON_NEGATIVE);
        chrome.onJsConfirm(web, "u", "sure?", yes);
        click(AlertDialog.BUTTON_POSITIVE);
        // Ok on the alert and on the second confirm confirms them. Cancel on the first confirm
        // cancels it.
        assertTrue(alert.getResult() && yes.getResult() && !shadowOf(yes).wasCancelled());
        assertTrue(shadowOf(no).wasCancelled());
    }

    @Test
    public void gameplusViewOpensGamePlusPage() {
        Map<String, HSPUiUri> views = new GameplusView().getViewMap();
        assertEquals(Collections.singleton("Game+"), views.keySet());
        Locale.setDefault(Locale.US);
        HSPUiLauncher.launch(views.get("Game+"));
        assertCommon("http://localhost/gameplus");
        Locale.setDefault(Locale.JAPAN);
        HSPUiLauncher.launch(views.get("Game+"));
        // The Game+ path differs by locale: gameplus for US, game_plus for JAPAN.
        assertJapan("http://localhost/game_plus");
    }

    @Test
    public void messageListUpdatesOnArrivalUntilPaused() {
        HSPUiLauncher.launch(HSPUiFactory.getUiUri("message.list"));
        WebView list = web();
        HSPMessage.arrive(new HSPMessage("hi"));
        assertEquals("javascript:HspMessage.updateMessages();", url());
        gameActivity.launchNotice();
        // The notice page now covers the list, and about:blank is loaded into the list by hand. If
        // the next arrival still refreshed the list, its last URL would become the javascript
        // call.
        list.loadUrl("about:blank");
        HSPMessage.arrive(new HSPMessage("hi"));
        assertEquals("about:blank", shadowOf(list).getLastLoadedUrl());
        // url() now reads the notice page, the newest WebView.
        assertEquals(NOTICE, url());
    }

    @Test
    public void actionWithoutUrlShowsErrorDialog() {
        HSPUiLauncher.launch(HSPUiFactory.getUiUri("supports.none"));
        // No page is loaded. The error shows as a dialog whose message names UILAUNCHER.
        assertNull(url());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("UILAUNCHER"));
    }

    private WebView web() {
        // Idles first so that launches still queued have added their view. The last WebView child
        // is returned, so the newest page wins, or null when there is none.
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        WebView web = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof WebView) web = (WebView) content.getChildAt(i);
        }
        return web;
    }

    private String url() {
        return shadowOf(web()).getLastLoadedUrl();
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idles so work posted by the click runs before the next check.
        idle();
    }

    /**
     * Splits the query at & and each pair at its first =, so a value may contain = (a=b=c gives
     * key a, value b=c). A pair with no = throws. Values are compared undecoded.
     */
    private Map<String, String> query(String page) {
        String url = url();
        assertTrue(url, url.startsWith(page + "?"));
        Map<String, String> query = new HashMap<>();
        for (String pair : url.substring(page.length() + 1).split("&")) {
            query.put(pair.split("=")[0], pair.split("=", 2)[1]);
        }
        return query;
    }

    /**
     * Checks only four underscore-prefixed keys; any others are allowed.
     */
    private void assertCommon(String page) {
        Map<String, String> query = query(page);
        assertEquals(Build.MODEL, query.get("_device"));
        assertEquals(Build.VERSION.RELEASE, query.get("_osVer"));
        assertEquals("" + HSPCore.getInstance().getMemberNo(), query.get("_memberNo"));
        assertEquals("10262", query.get("_gameNo"));
    }

    /**
     * Requires exactly these six keys, and checks the values of two of them.
     */
    private void assertJapan(String page) {
        Map<String, String> query = query(page);
        assertEquals(new HashSet<>(Arrays.asList("hver", "gver", "dname", "os", "memberNo", "market")), query.keySet());
        assertEquals("" + HSPCore.getInstance().getMemberNo(), query.get("memberNo"));
        assertEquals(Build.MODEL, query.get("dname"));
    }
}
