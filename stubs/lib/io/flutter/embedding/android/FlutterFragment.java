// Stand-in for the Flutter engine (io.flutter:flutter_embedding, not served by any registry; no Dart
// runs and no Dart UI is drawn): the fragment showing a Flutter UI.
package io.flutter.embedding.android;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class FlutterFragment extends Fragment {

    /** Flutter hands new intents to its plugins; no engine is attached to this fragment, so none gets it. */
    public void onNewIntent(Intent intent) {
    }
}
