// Stand-in for the HSP SDK (not the real library): the SDK's version and image downloads.
package com.ixrorio.hsp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HSPUtil {
    public interface HSPDownloadImageCB {
        void onImageDownload(Bitmap bitmap, HSPResult result);
    }

    /** One download thread, so the callbacks come in request order. */
    private static final ExecutorService sDownloads = Executors.newSingleThreadExecutor();

    public static String getHSPVersion() {
        return "stand-in-1.0";
    }

    /** Reads the image at url off the main thread and calls back on the main thread. */
    public static void downloadImage(final String url, final HSPDownloadImageCB cb) {
        final Handler main = new Handler(Looper.getMainLooper());
        sDownloads.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = new URL(url).openStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                final Bitmap image = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onImageDownload(image, image != null ? HSPResult.success()
                                : new HSPResult(0x3001, "cannot read image: " + url));
                    }
                });
            }
        });
    }
}
