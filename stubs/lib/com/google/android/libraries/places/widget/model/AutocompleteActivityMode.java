// Stand-in for Places SDK (com.google.android.libraries.places:places; the served 6.x lacks these
// calls; a plain stand-in that answers nothing on its own): how the search screen shows.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    OVERLAY
}
