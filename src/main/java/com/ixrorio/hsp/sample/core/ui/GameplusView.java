/*
 * View category labelled "Game+" that offers one entry, mapping that label to the UI URI built for
 * the "gameplus" action.
 */
package com.ixrorio.hsp.sample.core.ui;

import com.ixrorio.hsp.sample.AbstractViewCategory;
import com.ixrorio.hsp.ui.HSPUiFactory;
import com.ixrorio.hsp.ui.HSPUiUri;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameplusView extends AbstractViewCategory {
    public GameplusView() {
        super("Game+");
    }

    @Override
    public Map<String, HSPUiUri> getViewMap() {
        // A LinkedHashMap keeps the entries in insertion order for whoever lists them.
        Map<String, HSPUiUri> viewMap = new LinkedHashMap<String, HSPUiUri>();
        viewMap.put("Game+", HSPUiFactory.getUiUri("gameplus"));
        return viewMap;
    }
}
