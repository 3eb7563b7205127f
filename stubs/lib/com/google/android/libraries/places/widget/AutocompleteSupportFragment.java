// Stand-in for Places SDK (com.google.android.libraries.places:places; the served 6.x lacks these
// calls; a plain stand-in that answers nothing on its own): the place search box. It shows its text
// and keeps the fields and listener it is given; no search runs.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.List;

public class AutocompleteSupportFragment extends Fragment {

    private List<Place.Field> placeFields;
    private PlaceSelectionListener listener;
    private CharSequence text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText search = new EditText(inflater.getContext());
        search.setText(text);
        return search;
    }

    public void setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (getView() instanceof EditText) {
            ((EditText) getView()).setText(text);
        }
    }
}
