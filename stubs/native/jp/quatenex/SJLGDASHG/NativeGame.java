// Stand-in for the native game (libgame.so, not in this repository): records and prints every
// native callback that the Java side makes.
package jp.quatenex.SJLGDASHG;

import java.util.ArrayList;
import java.util.List;

public final class NativeGame {
    /** The callbacks received, one line each, for tests to read and clear. */
    public static final List<String> calls = new ArrayList<String>();

    private NativeGame() {
    }

    static void call(String name, Object... args) {
        StringBuilder line = new StringBuilder("native ").append(name).append('(');
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            line.append(i == 0 ? "" : ", ").append(arg instanceof byte[] ? "byte[" + ((byte[]) arg).length + "]" : arg);
        }
        String text = line.append(')').toString();
        System.out.println(text);
        synchronized (calls) {
            calls.add(text);
        }
    }
}
