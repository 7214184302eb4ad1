package jp.quatenex.SJLGDASHG;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

	/**
	 * The file's text.
	 */
	public static String getFileContents(String filename) throws IOException {
		File file = new File(filename);
		byte[] contents = new byte[(int) file.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			in.readFully(contents);
		} finally {
			in.close();
		}
		return new String(contents, "UTF-8");
	}

	/**
	 * Lower-case hex of the MD5 (md5 true) or SHA-1 (md5 false) hash of the text's UTF-8 bytes.
	 */
	public static String sha1OrMD5Hash(boolean md5, String text) throws NoSuchAlgorithmException, IOException {
		MessageDigest digest = MessageDigest.getInstance(md5 ? "MD5" : "SHA-1");
		StringBuilder hex = new StringBuilder();
		for (byte b : digest.digest(text.getBytes("UTF-8"))) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
