/*
 * Maps the item_laporan_hutang_lainnya_child layout onto ten public final view fields under a
 * RelativeLayout root: a Barrier, two plain Views (divider and spacer), an image view and six text
 * views. Instances come only from bind, reached directly or through either inflate overload. bind
 * finds each view below the root by id and passes them all to the private constructor. The
 * constructor runs only after every lookup succeeds, so callers can use any field without null
 * checks. A layout lacking any of the ten ids throws instead of yielding a partial binding.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ItemLaporanHutangLainnyaChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivTitikTiga;

  @NonNull
  public final View spacer;

  @NonNull
  public final AppCompatTextView tvNama;

  @NonNull
  public final AppCompatTextView tvNoHutang;

  @NonNull
  public final AppCompatTextView tvRef;

  @NonNull
  public final AppCompatTextView tvRefLable;

  @NonNull
  public final AppCompatTextView tvSisa;

  @NonNull
  public final AppCompatTextView tvTotal;

  /**
   * Only bind calls this, and only with ten non-null views, so each field is set once and never
   * reassigned.
   */
  private ItemLaporanHutangLainnyaChildBinding(@NonNull RelativeLayout rootView,
      @NonNull Barrier barrier3, @NonNull View divider, @NonNull AppCompatImageView ivTitikTiga,
      @NonNull View spacer, @NonNull AppCompatTextView tvNama, @NonNull AppCompatTextView tvNoHutang,
      @NonNull AppCompatTextView tvRef, @NonNull AppCompatTextView tvRefLable,
      @NonNull AppCompatTextView tvSisa, @NonNull AppCompatTextView tvTotal) {
    this.rootView = rootView;
    this.barrier3 = barrier3;
    this.divider = divider;
    this.ivTitikTiga = ivTitikTiga;
    this.spacer = spacer;
    this.tvNama = tvNama;
    this.tvNoHutang = tvNoHutang;
    this.tvRef = tvRef;
    this.tvRefLable = tvRefLable;
    this.tvSisa = tvSisa;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLaporanHutangLainnyaChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). With a null parent the inflater has no parent
    // type to build layout params for, so layout_* attributes on the root element are not applied
    // and the caller must supply params when adding the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLaporanHutangLainnyaChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the call would return the
    // parent rather than the layout root that bind searches and casts. A null parent combined with
    // attachToParent true fails at addView below.
    View root = inflater.inflate(R.layout.item_laporan_hutang_lainnya_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLaporanHutangLainnyaChildBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its id.
    int id;
    // Each break leaves this block with id still set to the view just looked up, skipping the
    // return; the return at the end is the only way out on success. Example: a root lacking both
    // divider and tvRef reports divider, because divider is checked second and tvRef seventh.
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

      id = R.id.ivTitikTiga;
      AppCompatImageView ivTitikTiga = ViewBindings.findChildViewById(rootView, id);
      if (ivTitikTiga == null) {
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

      id = R.id.tvNoHutang;
      AppCompatTextView tvNoHutang = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHutang == null) {
        break missingId;
      }

      id = R.id.tvRef;
      AppCompatTextView tvRef = ViewBindings.findChildViewById(rootView, id);
      if (tvRef == null) {
        break missingId;
      }

      id = R.id.tvRefLable;
      AppCompatTextView tvRefLable = ViewBindings.findChildViewById(rootView, id);
      if (tvRefLable == null) {
        break missingId;
      }

      id = R.id.tvSisa;
      AppCompatTextView tvSisa = ViewBindings.findChildViewById(rootView, id);
      if (tvSisa == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; another root type raises
      // ClassCastException here even though every lookup passed.
      return new ItemLaporanHutangLainnyaChildBinding((RelativeLayout) rootView, barrier3, divider,
          ivTitikTiga, spacer, tvNama, tvNoHutang, tvRef, tvRefLable, tvSisa, tvTotal);
    }
    // id was last set by the failed lookup, so the message names that view, e.g.
    // "id.dalvavik.android:id/tvSisa".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
