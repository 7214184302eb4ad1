// Stand-in for the HSP SDK (not the real library): messages of the service, handed to the
// registered receive listeners when they arrive.
package com.ixrorio.hsp;

import java.util.ArrayList;
import java.util.List;

public class HSPMessage {
    public interface HSPReceiveMessageListener {
        void onMessageReceive(HSPMessage message);
    }

    private static final List<HSPReceiveMessageListener> sListeners = new ArrayList<HSPReceiveMessageListener>();

    private final String mContent;

    public HSPMessage(String content) {
        mContent = content;
    }

    public static synchronized void addMessageReceiveListener(HSPReceiveMessageListener listener) {
        sListeners.add(listener);
    }

    public static synchronized void removeMessageReceiveListener(HSPReceiveMessageListener listener) {
        sListeners.remove(listener);
    }

    /** A message arrives: every registered listener receives it. */
    public static void arrive(HSPMessage message) {
        List<HSPReceiveMessageListener> listeners;
        synchronized (HSPMessage.class) {
            listeners = new ArrayList<HSPReceiveMessageListener>(sListeners);
        }
        for (HSPReceiveMessageListener listener : listeners) {
            listener.onMessageReceive(message);
        }
    }

    @Override
    public String toString() {
        return "HSPMessage{content=" + mContent + "}";
    }
}
