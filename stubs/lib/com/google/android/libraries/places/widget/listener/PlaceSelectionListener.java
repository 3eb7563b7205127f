// Stand-in for Places SDK (com.google.android.libraries.places:places; the served 6.x lacks these
// calls; a plain stand-in that answers nothing on its own): told when the user picks a place.
package com.google.android.libraries.places.widget.listener;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

public interface PlaceSelectionListener {

    void onPlaceSelected(Place place);

    void onError(Status status);
}
