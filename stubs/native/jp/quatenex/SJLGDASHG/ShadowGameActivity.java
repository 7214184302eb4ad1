// Stand-in for the native game (libgame.so, not in this repository): gameActivity's native methods.
package jp.quatenex.SJLGDASHG;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Robolectric swaps these in for gameActivity's native methods, and each only records the call.
 */
@Implements(gameActivity.class)
public class ShadowGameActivity extends ShadowActivity {
    @Implementation
    protected static void nativePurchaseItemComplete(int success, int flag, String productId) {
        NativeGame.call("nativePurchaseItemComplete", success, flag, productId);
    }

    @Implementation
    protected static void nativePurchaseeItemDeliveryComplete(int success, int flag, Object array) {
        NativeGame.call("nativePurchaseeItemDeliveryComplete", success, flag, array);
    }
}
