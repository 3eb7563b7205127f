// Stand-in for Maps SDK v3 beta (com.google.android.libraries.maps:maps, not served by any registry; a
// plain stand-in: the map keeps its markers, circles and camera, nothing is drawn): makes camera moves.
package com.google.android.libraries.maps;

import com.google.android.libraries.maps.model.CameraPosition;
import com.google.android.libraries.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(new CameraPosition(latLng, zoom));
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }
}
