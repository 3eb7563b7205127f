/*
 * Binds layout dialog_batal_inout, rooted at a ConstraintLayout, to 13 final fields for its child
 * views: two CardViews, two image views, two LoadingDots and seven text views. inflate inflates
 * without attaching, optionally adds the root to parent, then calls bind, which finds each view by
 * id and builds the binding only when none is missing. The fields are set once by the private
 * constructor and carry no other state.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eyalbira.loadingdots.LoadingDots;

import id.dalvavik.android.R;

/**
 * Every field of an existing instance is non-null, since construction happens only after all 13
 * lookups in bind succeed.
 */
public final class DialogBatalInoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBatalkan;

  @NonNull
  public final CardView cardTutup;

  @NonNull
  public final AppCompatImageView ivArrowDown;

  @NonNull
  public final AppCompatImageView ivArrowDown2;

  /**
   * loadingDot and loadingDotUpdateKodeCoaKosong are separate LoadingDots instances with distinct
   * ids, so each must be present in the layout on its own.
   */
  @NonNull
  public final LoadingDots loadingDot;

  @NonNull
  public final LoadingDots loadingDotUpdateKodeCoaKosong;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvKeluarMasuk;

  @NonNull
  public final AppCompatTextView tvKeluarMasukLable;

  @NonNull
  public final AppCompatTextView tvKeterangan;

  @NonNull
  public final AppCompatTextView tvKeteranganLable;

  @NonNull
  public final AppCompatTextView tvNoFaktur;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private: bind is the only caller, and its argument list must follow this parameter order; the
   * seven AppCompatTextView parameters and the pairs of same-typed parameters would accept a
   * swapped order silently.
   */
  private DialogBatalInoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBatalkan, @NonNull CardView cardTutup,
      @NonNull AppCompatImageView ivArrowDown, @NonNull AppCompatImageView ivArrowDown2,
      @NonNull LoadingDots loadingDot, @NonNull LoadingDots loadingDotUpdateKodeCoaKosong,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvKeluarMasuk,
      @NonNull AppCompatTextView tvKeluarMasukLable, @NonNull AppCompatTextView tvKeterangan,
      @NonNull AppCompatTextView tvKeteranganLable, @NonNull AppCompatTextView tvNoFaktur,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cardBatalkan = cardBatalkan;
    this.cardTutup = cardTutup;
    this.ivArrowDown = ivArrowDown;
    this.ivArrowDown2 = ivArrowDown2;
    this.loadingDot = loadingDot;
    this.loadingDotUpdateKodeCoaKosong = loadingDotUpdateKodeCoaKosong;
    this.tvError = tvError;
    this.tvKeluarMasuk = tvKeluarMasuk;
    this.tvKeluarMasukLable = tvKeluarMasukLable;
    this.tvKeterangan = tvKeterangan;
    this.tvKeteranganLable = tvKeteranganLable;
    this.tvNoFaktur = tvNoFaktur;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root typed as ConstraintLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout_ attributes on the root element are not turned into
   * LayoutParams.
   */
  @NonNull
  public static DialogBatalInoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatalInoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned View is the inflated root, not parent; parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.dialog_batal_inout, parent, false);
    // When true, parent must be non-null; the root is added before bind runs, so a bind failure
    // leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatalInoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with id still set to
    // that lookup's resource id.
    missingId: {
      // Order decides which id is reported: with cardBatalkan and tvTitle both missing, the
      // message names cardBatalkan.
      id = R.id.cardBatalkan;
      CardView cardBatalkan = ViewBindings.findChildViewById(rootView, id);
      if (cardBatalkan == null) {
        break missingId;
      }

      id = R.id.cardTutup;
      CardView cardTutup = ViewBindings.findChildViewById(rootView, id);
      if (cardTutup == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      AppCompatImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.ivArrowDown2;
      AppCompatImageView ivArrowDown2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown2 == null) {
        break missingId;
      }

      id = R.id.loadingDot;
      LoadingDots loadingDot = ViewBindings.findChildViewById(rootView, id);
      if (loadingDot == null) {
        break missingId;
      }

      id = R.id.loadingDotUpdateKodeCoaKosong;
      LoadingDots loadingDotUpdateKodeCoaKosong = ViewBindings.findChildViewById(rootView, id);
      if (loadingDotUpdateKodeCoaKosong == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvKeluarMasuk;
      AppCompatTextView tvKeluarMasuk = ViewBindings.findChildViewById(rootView, id);
      if (tvKeluarMasuk == null) {
        break missingId;
      }

      id = R.id.tvKeluarMasukLable;
      AppCompatTextView tvKeluarMasukLable = ViewBindings.findChildViewById(rootView, id);
      if (tvKeluarMasukLable == null) {
        break missingId;
      }

      id = R.id.tvKeterangan;
      AppCompatTextView tvKeterangan = ViewBindings.findChildViewById(rootView, id);
      if (tvKeterangan == null) {
        break missingId;
      }

      id = R.id.tvKeteranganLable;
      AppCompatTextView tvKeteranganLable = ViewBindings.findChildViewById(rootView, id);
      if (tvKeteranganLable == null) {
        break missingId;
      }

      id = R.id.tvNoFaktur;
      AppCompatTextView tvNoFaktur = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFaktur == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type surfaces as ClassCastException only after
      // every child view was found.
      return new DialogBatalInoutBinding((ConstraintLayout) rootView, cardBatalkan, cardTutup,
          ivArrowDown, ivArrowDown2, loadingDot, loadingDotUpdateKodeCoaKosong, tvError,
          tvKeluarMasuk, tvKeluarMasukLable, tvKeterangan, tvKeteranganLable, tvNoFaktur, tvTitle);
    }
    // Converts the numeric id to its package:type/entry name for the message, e.g.
    // id.dalvavik.android:id/tvTitle when tvTitle is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
