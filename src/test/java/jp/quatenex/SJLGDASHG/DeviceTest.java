/*
 * Exercises gameActivity's static device helpers under Robolectric. These cover toasts and
 * dialogs, the activity indicator, calls made from another thread, view intents, app version, MAC
 * address and flash light, profile-picture download, and the file hash. Most helpers post their
 * work to the main looper, so the tests call idle before reading shadows.
 */
package jp.quatenex.SJLGDASHG;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.wifi.WifiManager;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class DeviceTest extends GameTestBase {
    @Test
    public void toastAndDialogMessages() {
        gameActivity.showToastMessage("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        gameActivity.showDialogMessage("quit?");
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("quit?", shadowOf(dialog).getMessage());
        // The negative button closes the dialog and leaves no pending kill message on the handler.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing() || gameActivity.handler.hasMessages(gameActivity.eMsgState_Kill));
    }

    @Test
    public void activityIndicator() {
        gameActivity.showActivityIndicator();
        idle();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        assertEquals(activity.getString(R.string.SHOW_INDICATOR_MSG), shadowOf((ProgressDialog) spinner).getMessage());
        // Dismissal is checked without an idle, so on the main thread it takes effect at once.
        gameActivity.dismissActivityIndicator();
        assertFalse(spinner.isShowing());
    }

    @Test
    public void gameThreadToastsAndIndicatorKeepTheirOrder() throws Exception {
        // Called from another thread, the four calls must still take effect in order once the main
        // looper runs: both toasts are shown, and the indicator is dismissed after being shown.
        Thread game = new Thread(() -> {
            gameActivity.showToastMessage("one");
            gameActivity.showToastMessage("two");
            gameActivity.showActivityIndicator();
            gameActivity.dismissActivityIndicator();
        });
        game.start();
        game.join();
        idle();
        assertEquals(asList(true, true), asList(ShadowToast.showedToast("one"), ShadowToast.showedToast("two")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reviewAndOpenUrlStartViews() {
        // Each call must start an ACTION_VIEW intent: first the market details page for the
        // package, then the given URL.
        gameActivity.reviewForAndroid();
        assertView("market://details?id=com.android.example");
        gameActivity.openURL("http://example.com/x");
        assertView("http://example.com/x");
    }

    private void assertView(String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + url, intent.getAction() + " " + intent.getData());
    }

    @Test
    public void deviceFacts() {
        // The version comes from the package, and the MAC address from the Wi-Fi connection info
        // set just above.
        assertEquals("1.0.0", gameActivity.getAppVersion());
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi.getConnectionInfo()).setMacAddress("0a:1b:2c:3d:4e:5f");
        assertEquals("0a:1b:2c:3d:4e:5f", gameActivity.getMacAdr());
        // The flash switches between torch and off, and destroying the activity with the torch on
        // turns it off.
        gameActivity.setLEDFlashLight(true);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, Camera.open().getParameters().getFlashMode());
        gameActivity.setLEDFlashLight(false);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, Camera.open().getParameters().getFlashMode());
        gameActivity.setLEDFlashLight(true);
        controller.pause().stop().destroy();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, Camera.open().getParameters().getFlashMode());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profilePictureIsDownloadedAndFound() throws Exception {
        File png = new File(activity.getCacheDir(), "pic.png");
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        // The picture is served from a file URI; the fragment's r=pic7 names the stored file,
        // DGPic100/pic7.png on external storage.
        String url = png.toURI() + "#r=pic7&s=1";
        // Registers StatFs figures for external storage before the download runs.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100);
        gameActivity.ImageDownloaderWithURL(url);
        File stored = new File(Environment.getExternalStorageDirectory(), "DGPic100/pic7.png");
        // The download runs in the background, so the test polls up to 100 times at 50 ms
        // intervals, 5 s in all, for the file.
        for (int i = 0; i < 100 && !stored.exists(); i++) {
            Thread.sleep(50);
        }
        assertTrue(gameActivity.getIsExistProfileImage(url) && gameActivity.getFileName(url).endsWith("/DGPic100/pic7.png"));
        // Bytes that are not an image are refused.
        assertFalse(gameActivity.restoreProfileImage("x?r=pic8", "not a picture".getBytes()));
    }

    @Test
    public void hashDigit() throws Exception {
        File file = new File(activity.getCacheDir(), "save.dat");
        FileOutputStream out = new FileOutputStream(file);
        out.write("data".getBytes());
        out.close();
        String path = file.getPath();
        // The expected hash is the SHA-1 hex of the MD5 hex of the file text plus "s" and the last
        // digit of the path length; a 42-character path, for example, hashes "datas2".
        String md5 = hex("MD5", "data" + "s" + path.length() % 10);
        assertEquals(hex("SHA-1", md5), gameActivity.getHashDigit(path));
        // A missing file yields an empty string.
        assertEquals("", gameActivity.getHashDigit(path + ".missing"));
    }

    private static String hex(String algorithm, String text) throws Exception {
        byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
        // Pads the BigInteger hex to two digits per byte, so leading zero bytes survive, e.g. 32
        // digits for MD5.
        return String.format("%0" + digest.length * 2 + "x", new BigInteger(1, digest));
    }
}
