// Stand-in for the HSP SDK (not the real library): the games the service knows, which is the
// current game.
package com.ixrorio.hsp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class HSPGame {
    public interface HSPLoadGamesCB {
        void onGamesLoad(List<HSPGame> games, HSPResult result);
    }

    public static void loadGames(List<Integer> gameNos, HSPLoadGamesCB cb) {
        List<HSPGame> games = new ArrayList<HSPGame>();
        HSPCore core = HSPCore.getInstance();
        for (Integer gameNo : gameNos) {
            if (core != null && gameNo != null && gameNo == core.getGameNo()) {
                games.add(new HSPGame());
            }
        }
        cb.onGamesLoad(games, HSPResult.success());
    }

    /** Opens the market page of this app's package, on the given activity or else the core's. */
    public void launchStore(Activity activity) {
        Activity target = activity != null ? activity : HSPCore.getInstance().getActivity();
        target.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + target.getPackageName())));
    }
}
