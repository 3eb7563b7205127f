// Stand-in for Maps SDK v3 beta (com.google.android.libraries.maps:maps, not served by any registry; a
// plain stand-in: the map keeps its markers, circles and camera, nothing is drawn): where a camera move ends.
package com.google.android.libraries.maps;

import com.google.android.libraries.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
