package jp.quatenex.SJLGDASHG;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a profile picture in the background and stores it with
 * ProfileFileManage.restoreProfileImage under the name the URL's r= parameter gives.
 */
public class ImageDownloaderWithAsync extends AsyncTask<String, Void, Boolean> {

	@Override
	protected Boolean doInBackground(String... params) {
		String szUrl = params[0];
		try {
			InputStream in = new URL(szUrl).openStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
				return ProfileFileManage.restoreProfileImage(szUrl, out.toByteArray());
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
