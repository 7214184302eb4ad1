package jp.quatenex.SJLGDASHG;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixrorio.hsp.StandIn;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Starts the game from the launcher, as Android does, with the stand-in service and native game cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<gameActivity> controller;
    protected gameActivity activity;

    @Before
    public void startGame() {
        StandIn.reset();
        NativeGame.calls.clear();
        controller = Robolectric.buildActivity(gameActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        activity = controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The native callbacks since the last call, cleared. */
    protected static List<String> calls() {
        idle();
        synchronized (NativeGame.calls) {
            List<String> calls = new ArrayList<String>(NativeGame.calls);
            NativeGame.calls.clear();
            return calls;
        }
    }
}
