package com.ixrorio.hsp.sample;

import com.ixrorio.hsp.ui.HSPUiUri;

import java.util.Map;

/**
 * A named group of HSP UI views, each listed under its title.
 */
public abstract class AbstractViewCategory {
	private final String mName;

	public AbstractViewCategory(String name) {
		mName = name;
	}

	public abstract Map<String, HSPUiUri> getViewMap();
}
