// Stand-in for the Flutter engine (io.flutter:flutter_embedding, not served by any registry; no Dart
// runs and no Dart UI is drawn): a call on a MethodChannel: the method name and its arguments.
package io.flutter.plugin.common;

/**
 * Unlike Flutter's MethodCall, this one has no argument(key) or hasArgument(key) lookups.
 */
public final class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T arguments() {
        return (T) arguments;
    }
}
