// Stand-in for Maps SDK v3 beta (com.google.android.libraries.maps:maps, not served by any registry; a
// plain stand-in: the map keeps its markers, circles and camera, nothing is drawn): an image for a marker.
package com.google.android.libraries.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
