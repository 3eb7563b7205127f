/*
 * Binds the item_kontak layout: a ConstraintLayout root holding a divider, three image views and
 * four text views. inflate builds the tree and always delegates to bind. bind checks the eight
 * children in a fixed order and either builds the binding or throws, naming the first id it did
 * not find. Afterwards the children are reachable through final public fields and the root through
 * getRoot, each bound to the single tree bind received.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ItemKontakBinding implements ViewBinding {
  /**
   * bind casts the incoming view to ConstraintLayout, so a root of any other class throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so any widget class with this id passes.
   */
  @NonNull
  public final View divider;

  /**
   * imageView, ivDelete and ivEdit must be AppCompatImageView. A view with a matching id but
   * another class throws ClassCastException at its assignment in bind.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivEdit;

  /**
   * The four text fields are typed as TextView, so an AppCompatTextView or any other TextView
   * subclass in the layout also satisfies the lookup.
   */
  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewHp;

  @NonNull
  public final TextView textViewNama;

  @NonNull
  public final TextView tvSisa;

  /**
   * Private, so instances come only from bind, which passes nothing null.
   */
  private ItemKontakBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivEdit, @NonNull TextView textViewEmail,
      @NonNull TextView textViewHp, @NonNull TextView textViewNama, @NonNull TextView tvSisa) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageView = imageView;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.textViewEmail = textViewEmail;
    this.textViewHp = textViewHp;
    this.textViewNama = textViewNama;
    this.tvSisa = tvSisa;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved and the view stays
   * detached.
   */
  @NonNull
  public static ItemKontakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKontakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching still lets the inflater build the root's layout params for
    // that parent; the attach is done by addView when requested.
    View root = inflater.inflate(R.layout.item_kontak, parent, false);
    // Needs a non-null parent when the flag is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKontakBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is recorded before its lookup. If ivEdit and tvSisa are both absent, the break at
    // ivEdit leaves id equal to R.id.ivEdit, so the message names ivEdit and the remaining four
    // lookups never run.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.textViewEmail;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewHp;
      TextView textViewHp = ViewBindings.findChildViewById(rootView, id);
      if (textViewHp == null) {
        break missingId;
      }

      id = R.id.textViewNama;
      TextView textViewNama = ViewBindings.findChildViewById(rootView, id);
      if (textViewNama == null) {
        break missingId;
      }

      id = R.id.tvSisa;
      TextView tvSisa = ViewBindings.findChildViewById(rootView, id);
      if (tvSisa == null) {
        break missingId;
      }

      // All eight children were found, so the constructor receives only non-null views.
      return new ItemKontakBinding((ConstraintLayout) rootView, divider, imageView, ivDelete,
          ivEdit, textViewEmail, textViewHp, textViewNama, tvSisa);
    }
    // The full resource name of the failing id becomes part of the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
