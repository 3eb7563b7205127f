// Stand-in for Maps SDK v3 beta (com.google.android.libraries.maps:maps, not served by any registry; a
// plain stand-in: the map keeps its markers, circles and camera, nothing is drawn): told when the map can be used.
package com.google.android.libraries.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
