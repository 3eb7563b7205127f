/*
 * Wraps the item_coa layout, whose root is a ConstraintLayout, in an object that holds its four
 * text views and a line view as final fields. inflate creates the view tree and always ends in
 * bind. bind looks up the children in a fixed order and either builds the binding or throws for
 * the first id it cannot find. After construction, callers read the views through the public
 * fields and the root through getRoot.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ItemCoaBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind's cast throws ClassCastException if the layout root is of
   * another class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvNama;

  @NonNull
  public final AppCompatTextView tvNamaGroup;

  @NonNull
  public final AppCompatTextView tvNamaKategori;

  /**
   * Declared as View, so any widget class with this id satisfies bind.
   */
  @NonNull
  public final View viewHorizontalLine;

  /**
   * Reachable only through bind, which guarantees that none of the arguments is null.
   */
  private ItemCoaBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvCode,
      @NonNull AppCompatTextView tvNama, @NonNull AppCompatTextView tvNamaGroup,
      @NonNull AppCompatTextView tvNamaKategori, @NonNull View viewHorizontalLine) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvNama = tvNama;
    this.tvNamaGroup = tvNamaGroup;
    this.tvNamaKategori = tvNamaKategori;
    this.viewHorizontalLine = viewHorizontalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root unattached and without parent-derived layout params.
   */
  @NonNull
  public static ItemCoaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent;
    // the attach, if asked for, happens through addView on the next lines.
    View root = inflater.inflate(R.layout.item_coa, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup breaks out with id still set to the id it searched for; for example,
    // a missing tvNamaGroup stops the search before tvNamaKategori and viewHorizontalLine are
    // examined.
    missingId: {
      id = R.id.tvCode;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvNamaGroup;
      AppCompatTextView tvNamaGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaGroup == null) {
        break missingId;
      }

      id = R.id.tvNamaKategori;
      AppCompatTextView tvNamaKategori = ViewBindings.findChildViewById(rootView, id);
      if (tvNamaKategori == null) {
        break missingId;
      }

      id = R.id.viewHorizontalLine;
      View viewHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontalLine == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeed.
      return new ItemCoaBinding((ConstraintLayout) rootView, tvCode, tvNama, tvNamaGroup,
          tvNamaKategori, viewHorizontalLine);
    }
    // Builds the message from the resource name of the id that failed, then throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
