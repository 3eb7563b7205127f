// Stand-in for the Flutter engine (io.flutter:flutter_embedding, not served by any registry; no Dart
// runs and no Dart UI is drawn): makes the engines of the app's Flutter screens.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngineGroup {

    public FlutterEngineGroup(Context context) {
    }

    /** A new engine; the entrypoint and route would start Dart, which does not run here. */
    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint dartEntrypoint, String initialRoute) {
        // Engines made here share nothing, unlike Flutter's group, which spawns later engines from
        // its first.
        return new FlutterEngine(context);
    }
}
