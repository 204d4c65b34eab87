// Stand-in for the uni-app runtime.
package io.dcloud.common.DHInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeatureMessageDispatcher {
    // Safe when a listener unregisters itself.
    private static final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    public static void registerListener(MessageListener listener) {
        listeners.add(listener);
    }

    public static void unregisterListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public static void dispatchMessage(Object message) {
        listeners.forEach(listener -> listener.onReceiver(message));
    }

    public interface MessageListener {
        void onReceiver(Object obj);
    }
}
