package com.ixrorio.hsp.sample;

import android.util.Log;

/**
 * Base of the sample API modules. log() writes to the Android log under the module's name.
 */
public abstract class AbstractModule {
	private final String mName;

	public AbstractModule(String name) {
		mName = name;
	}

	public void log(String message) {
		Log.i(mName, message);
	}
}
