// Stand-in for Places SDK (com.google.android.libraries.places:places; the served 6.x lacks these
// calls; a plain stand-in that answers nothing on its own): the place search screen. The intent it
// builds opens no screen here; a result that carries a Place under EXTRA_PLACE (as whatever plays the
// user puts it) is read back as a success, any other as cancelled.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {

    public static final String ACTION = "com.google.android.libraries.places.widget.AUTOCOMPLETE";
    public static final String EXTRA_PLACE = "places/selected_place";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return (Place) intent.getSerializableExtra(EXTRA_PLACE);
    }

    public static Status getStatusFromIntent(Intent intent) {
        return intent.hasExtra(EXTRA_PLACE) ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public Intent build(Context context) {
            return new Intent(ACTION).putExtra("mode", mode.name()).putExtra("fields", new ArrayList<>(fields));
        }
    }
}
