/*
 * Binds the activity_update_hargajual layout to typed view fields. inflate builds the view tree
 * and hands its root to bind, which looks up each child by id and passes the results to the
 * private constructor. Six children are required, while layoutButton may be absent and is then
 * stored as null. A missing required child stops construction with a NullPointerException that
 * names its resource id, so a caller gets either a complete binding or none.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ActivityUpdateHargajualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btPembulatanHarga;

  @NonNull
  public final CardView btSimpan;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatImageView imageViewBack;

  /**
   * Stays null when bind finds no view with this id, so any code that touches it must check for
   * null first.
   */
  @Nullable
  public final ConstraintLayout layoutButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Only bind calls this, after every required lookup has succeeded; the arguments are stored as
   * given, with no further checks.
   */
  private ActivityUpdateHargajualBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btPembulatanHarga, @NonNull CardView btSimpan,
      @NonNull RelativeLayout header, @NonNull AppCompatImageView imageViewBack,
      @Nullable ConstraintLayout layoutButton, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.btPembulatanHarga = btPembulatanHarga;
    this.btSimpan = btSimpan;
    this.header = header;
    this.imageViewBack = imageViewBack;
    this.layoutButton = layoutButton;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
  }

  /**
   * Returns the exact view that bind received and cast, the top of the tree that every field lies
   * inside.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateHargajualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateHargajualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, but parent still lets it build layout params
    // for the root; attaching, if wanted, happens on the next lines. With attachToParent true the
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_update_hargajual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateHargajualBinding bind(@NonNull View rootView) {
    // Each required lookup records its id first, so the error can name the missing view.
    int id;
    // Labeled block: any break jumps past the return to the throw below, with id still holding the
    // lookup that failed. For example, if btPembulatanHarga is found and btSimpan is not, id
    // equals R.id.btSimpan at the break and the message names that entry.
    missingId: {
      id = R.id.btPembulatanHarga;
      CardView btPembulatanHarga = ViewBindings.findChildViewById(rootView, id);
      if (btPembulatanHarga == null) {
        break missingId;
      }

      id = R.id.btSimpan;
      CardView btSimpan = ViewBindings.findChildViewById(rootView, id);
      if (btSimpan == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      ConstraintLayout layoutButton = ViewBindings.findChildViewById(rootView, R.id.layoutButton);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityUpdateHargajualBinding((ConstraintLayout) rootView, btPembulatanHarga,
          btSimpan, header, imageViewBack, layoutButton, recyclerView, textTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
