/*
 * Reports the free bytes on external storage, read through StatFs.
 */
package jp.quatenex.SJLGDASHG;

import android.os.Environment;
import android.os.StatFs;

public class MemoryStatus {

	/**
	 * Bytes available on external storage.
	 */
	@SuppressWarnings("deprecation")
	public static long getAvailableExternalMemorySize() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Casting to long before multiplying keeps the product of the two int counts from
		// overflowing.
		return (long) stat.getAvailableBlocks() * stat.getBlockSize();
	}
}
