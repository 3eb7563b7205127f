/*
 * Holds typed references to the twelve views of the item_laporan_kontrabon_child layout, whose
 * root is a ConstraintLayout. Among them are a radio button, a FrameLayout, an image view and six
 * text views. The two inflate overloads and bind form one path: inflate builds the view tree, bind
 * resolves each id under the root, and the private constructor stores the results in final fields.
 * An instance therefore exists only when all twelve views were found; otherwise bind throws a
 * NullPointerException naming the first id it could not find.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ItemLaporanKontrabonChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameIcon;

  @NonNull
  public final AppCompatImageView ivTitikTiga;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final View spacer;

  @NonNull
  public final AppCompatTextView tvNama;

  @NonNull
  public final AppCompatTextView tvNoFaktur;

  @NonNull
  public final AppCompatTextView tvSisa;

  @NonNull
  public final AppCompatTextView tvSisaLable;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvTotalLable;

  /**
   * Receives views that bind has already checked for null; nothing else constructs this class, so
   * every field is set exactly once.
   */
  private ItemLaporanKontrabonChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier3, @NonNull View divider, @NonNull FrameLayout frameIcon,
      @NonNull AppCompatImageView ivTitikTiga, @NonNull AppCompatRadioButton radioButton,
      @NonNull View spacer, @NonNull AppCompatTextView tvNama,
      @NonNull AppCompatTextView tvNoFaktur, @NonNull AppCompatTextView tvSisa,
      @NonNull AppCompatTextView tvSisaLable, @NonNull AppCompatTextView tvTotal,
      @NonNull AppCompatTextView tvTotalLable) {
    this.rootView = rootView;
    this.barrier3 = barrier3;
    this.divider = divider;
    this.frameIcon = frameIcon;
    this.ivTitikTiga = ivTitikTiga;
    this.radioButton = radioButton;
    this.spacer = spacer;
    this.tvNama = tvNama;
    this.tvNoFaktur = tvNoFaktur;
    this.tvSisa = tvSisa;
    this.tvSisaLable = tvSisaLable;
    this.tvTotal = tvTotal;
    this.tvTotalLable = tvTotalLable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLaporanKontrabonChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The caller gets a detached root
    // whose layout params were not built from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLaporanKontrabonChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true, inflate would return the
    // parent instead of the layout root. bind would then search the parent and cast it to
    // ConstraintLayout. Passing the parent still lets the inflater apply layout params for the
    // parent's type.
    View root = inflater.inflate(R.layout.item_laporan_kontrabon_child, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent here throws a
      // NullPointerException, so attaching needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLaporanKontrabonChildBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    // Lookups run in the order the fields are declared. Example: for a layout without radioButton,
    // the fifth step breaks with id = R.id.radioButton and the remaining seven lookups never run.
    missingId: {
      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.frameIcon;
      FrameLayout frameIcon = ViewBindings.findChildViewById(rootView, id);
      if (frameIcon == null) {
        break missingId;
      }

      id = R.id.ivTitikTiga;
      AppCompatImageView ivTitikTiga = ViewBindings.findChildViewById(rootView, id);
      if (ivTitikTiga == null) {
        break missingId;
      }

      id = R.id.radioButton;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tvNama;
      AppCompatTextView tvNama = ViewBindings.findChildViewById(rootView, id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvNoFaktur;
      AppCompatTextView tvNoFaktur = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFaktur == null) {
        break missingId;
      }

      id = R.id.tvSisa;
      AppCompatTextView tvSisa = ViewBindings.findChildViewById(rootView, id);
      if (tvSisa == null) {
        break missingId;
      }

      id = R.id.tvSisaLable;
      AppCompatTextView tvSisaLable = ViewBindings.findChildViewById(rootView, id);
      if (tvSisaLable == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalLable;
      AppCompatTextView tvTotalLable = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLable == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null; the cast assumes the layout's root
      // element is a ConstraintLayout.
      return new ItemLaporanKontrabonChildBinding((ConstraintLayout) rootView, barrier3, divider,
          frameIcon, ivTitikTiga, radioButton, spacer, tvNama, tvNoFaktur, tvSisa, tvSisaLable,
          tvTotal, tvTotalLable);
    }
    // The name is in the full package:type/entry form, e.g.
    // "id.dalvavik.android:id/tvTotalLable".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
