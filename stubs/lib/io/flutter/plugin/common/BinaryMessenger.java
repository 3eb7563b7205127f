// Stand-in for the Flutter engine (io.flutter:flutter_embedding, not served by any registry; no Dart
// runs and no Dart UI is drawn): an engine's messenger, holding the handlers of its channels
// by name. A test playing the Dart side reaches the messenger of the engine created last through
// BinaryMessenger.current, sends calls with sendFromDart and reads what the app sent in sentToDart.
package io.flutter.plugin.common;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BinaryMessenger {

    /** The messenger of the engine created last. */
    public static volatile BinaryMessenger current;

    /** Every call the app made to Dart through a MethodChannel.invokeMethod, in order. */
    public final List<MethodCall> sentToDart = new CopyOnWriteArrayList<>();
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();

    public BinaryMessenger() {
        current = this;
    }

    void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * Plays Dart calling the app: the channel's handler gets the call on the calling thread (call it
     * from the main thread, as Flutter does) and answers through result. With no handler set the
     * answer is notImplemented; a handler that throws answers error("error", message, null).
     */
    public void sendFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(call, result);
        } catch (RuntimeException e) {
            result.error("error", e.getMessage(), null);
        }
    }
}
