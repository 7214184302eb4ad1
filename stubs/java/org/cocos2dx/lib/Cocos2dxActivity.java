// Stand-in for the cocos2d-x engine (not the real library): the game's base activity. The engine's
// GL view and renderer are not rebuilt.
package org.cocos2dx.lib;

import android.app.Activity;
import android.view.View;

public class Cocos2dxActivity extends Activity {
    /** Handler of the reset button; the engine itself does nothing here. */
    public void onReset(View view) {
    }
}
