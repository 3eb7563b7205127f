// Stand-in for Maps SDK v3 beta (com.google.android.libraries.maps:maps, not served by any registry; a
// plain stand-in: the map keeps its markers, circles and camera, nothing is drawn): what a new marker is made with.
package com.google.android.libraries.maps.model;

public final class MarkerOptions {

    LatLng position;
    String title;
    boolean draggable;
    boolean visible = true;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
