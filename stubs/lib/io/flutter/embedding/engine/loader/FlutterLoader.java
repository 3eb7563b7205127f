// Stand-in for the Flutter engine (io.flutter:flutter_embedding, not served by any registry; no Dart
// runs and no Dart UI is drawn): finds the Dart bundle.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {

    /** The assets folder the Dart bundle is packed in. */
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
