// Stand-in for the cocos2d-x engine (not the real library): lifecycle and sound hooks of the engine,
// which is not rebuilt, so they do nothing.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void pauseBackgroundMusic() {
    }
}
