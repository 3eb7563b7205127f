/*
 * Gives typed access to the two views of the dialog_harga_bertingkat layout, a RecyclerView and a
 * text view. inflate creates the layout and passes its root to bind, which checks both children
 * and constructs the binding only when each was found.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class DialogHargaBertingkatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvHarga;

  /**
   * Private; bind is the only caller, and only after both children were found.
   */
  private DialogHargaBertingkatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvHarga) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvHarga = tvHarga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHargaBertingkatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static DialogHargaBertingkatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself rather than parent,
    // and parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_harga_bertingkat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHargaBertingkatBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // If recycler_view is absent, tvHarga is never looked up and the error names recycler_view.
    missingId: {
      // The resource id is recycler_view while the field is recyclerView; renaming the id in the
      // layout requires changing this constant.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvHarga;
      AppCompatTextView tvHarga = ViewBindings.findChildViewById(rootView, id);
      if (tvHarga == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogHargaBertingkatBinding((ConstraintLayout) rootView, recyclerView, tvHarga);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
