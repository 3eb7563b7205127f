/*
 * Binds the activity_hutang_detail layout to typed fields. Inflate builds the view tree, bind
 * resolves twenty required children by id, and the private constructor stores them in final
 * fields. One child, found under R.id.layoutBottomSheet, is not kept as a raw view; it is wrapped
 * in a BottomSheetManajemenHutangBinding, so callers reach the bottom sheet's inner views through
 * that nested holder. Lookups run in field order and stop at the first missing id, which is named
 * in a NullPointerException. The root passed to bind must be a CoordinatorLayout, since bind casts
 * it.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import id.dalvavik.android.R;

public final class ActivityHutangDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree; private and returned by getRoot as a CoordinatorLayout rather than a
   * plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardInfoHutang;

  @NonNull
  public final CardView cardInfoPembayaran;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final CardView kontentSearch;

  @NonNull
  public final LinearLayout layoutActionMenu;

  /**
   * Nested holder rather than a view, built by passing the view found under R.id.layoutBottomSheet
   * to that class's bind.
   */
  @NonNull
  public final BottomSheetManajemenHutangBinding layoutBottomSheet;

  @NonNull
  public final LinearLayout layoutCatatan;

  @NonNull
  public final ImageView mainClear;

  @NonNull
  public final EditText mainEtSearch;

  @NonNull
  public final ImageView mainImgSearchToggle;

  @NonNull
  public final RecyclerView recyclerViewDetail;

  @NonNull
  public final RecyclerView recyclerViewInfoHutang;

  @NonNull
  public final RecyclerView recyclerViewInfoPembayaran;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final AppCompatTextView tvCatatanInfoHutang;

  @NonNull
  public final AppCompatTextView tvTotalHutang;

  @NonNull
  public final AppCompatTextView tvTotalPembayaran;

  /**
   * Declared as plain View, so any view class under R.id.viewDim satisfies bind; no narrower type
   * is checked.
   */
  @NonNull
  public final View viewDim;

  /**
   * Only bind calls this, and only after all lookups and the nested bottom-sheet bind have
   * succeeded, so no field here is ever null.
   */
  private ActivityHutangDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardInfoHutang, @NonNull CardView cardInfoPembayaran,
      @NonNull RelativeLayout header, @NonNull AppCompatImageView imageViewBack,
      @NonNull AppCompatImageView ivMore, @NonNull CardView kontentSearch,
      @NonNull LinearLayout layoutActionMenu,
      @NonNull BottomSheetManajemenHutangBinding layoutBottomSheet,
      @NonNull LinearLayout layoutCatatan, @NonNull ImageView mainClear,
      @NonNull EditText mainEtSearch, @NonNull ImageView mainImgSearchToggle,
      @NonNull RecyclerView recyclerViewDetail, @NonNull RecyclerView recyclerViewInfoHutang,
      @NonNull RecyclerView recyclerViewInfoPembayaran, @NonNull TextView textTitle,
      @NonNull AppCompatTextView tvCatatanInfoHutang, @NonNull AppCompatTextView tvTotalHutang,
      @NonNull AppCompatTextView tvTotalPembayaran, @NonNull View viewDim) {
    this.rootView = rootView;
    this.cardInfoHutang = cardInfoHutang;
    this.cardInfoPembayaran = cardInfoPembayaran;
    this.header = header;
    this.imageViewBack = imageViewBack;
    this.ivMore = ivMore;
    this.kontentSearch = kontentSearch;
    this.layoutActionMenu = layoutActionMenu;
    this.layoutBottomSheet = layoutBottomSheet;
    this.layoutCatatan = layoutCatatan;
    this.mainClear = mainClear;
    this.mainEtSearch = mainEtSearch;
    this.mainImgSearchToggle = mainImgSearchToggle;
    this.recyclerViewDetail = recyclerViewDetail;
    this.recyclerViewInfoHutang = recyclerViewInfoHutang;
    this.recyclerViewInfoPembayaran = recyclerViewInfoPembayaran;
    this.textTitle = textTitle;
    this.tvCatatanInfoHutang = tvCatatanInfoHutang;
    this.tvTotalHutang = tvTotalHutang;
    this.tvTotalPembayaran = tvTotalPembayaran;
    this.viewDim = viewDim;
  }

  /**
   * Overrides the ViewBinding contract with the narrower CoordinatorLayout type, so callers can
   * use coordinator-specific methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHutangDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: no layout params come from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHutangDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the returned view is this layout's own root and not the parent,
    // which is what bind expects. The parent still lets the inflater build matching layout params.
    // Attaching is then done separately, and it requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_hutang_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHutangDetailBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a check fails and breaks out of the labelled
    // block, it names exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.cardInfoHutang;
      CardView cardInfoHutang = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoHutang == null) {
        break missingId;
      }

      id = R.id.cardInfoPembayaran;
      CardView cardInfoPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoPembayaran == null) {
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

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.kontentSearch;
      CardView kontentSearch = ViewBindings.findChildViewById(rootView, id);
      if (kontentSearch == null) {
        break missingId;
      }

      id = R.id.layoutActionMenu;
      LinearLayout layoutActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionMenu == null) {
        break missingId;
      }

      id = R.id.layoutBottomSheet;
      // Looked up as a plain View because it is only handed on to the nested binding below, which
      // does its own lookups inside it.
      View layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheet == null) {
        break missingId;
      }
      // The nested bind runs on this sub-view before the remaining lookups. Problems inside the
      // sub-layout are handled by that class's bind, not by this method's missing-id message.
      BottomSheetManajemenHutangBinding binding_layoutBottomSheet = BottomSheetManajemenHutangBinding.bind(layoutBottomSheet);

      id = R.id.layoutCatatan;
      LinearLayout layoutCatatan = ViewBindings.findChildViewById(rootView, id);
      if (layoutCatatan == null) {
        break missingId;
      }

      id = R.id.mainClear;
      ImageView mainClear = ViewBindings.findChildViewById(rootView, id);
      if (mainClear == null) {
        break missingId;
      }

      id = R.id.mainEtSearch;
      EditText mainEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (mainEtSearch == null) {
        break missingId;
      }

      id = R.id.mainImgSearchToggle;
      ImageView mainImgSearchToggle = ViewBindings.findChildViewById(rootView, id);
      if (mainImgSearchToggle == null) {
        break missingId;
      }

      id = R.id.recyclerViewDetail;
      RecyclerView recyclerViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDetail == null) {
        break missingId;
      }

      id = R.id.recyclerViewInfoHutang;
      RecyclerView recyclerViewInfoHutang = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInfoHutang == null) {
        break missingId;
      }

      id = R.id.recyclerViewInfoPembayaran;
      RecyclerView recyclerViewInfoPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInfoPembayaran == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tvCatatanInfoHutang;
      AppCompatTextView tvCatatanInfoHutang = ViewBindings.findChildViewById(rootView, id);
      if (tvCatatanInfoHutang == null) {
        break missingId;
      }

      id = R.id.tvTotalHutang;
      AppCompatTextView tvTotalHutang = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHutang == null) {
        break missingId;
      }

      id = R.id.tvTotalPembayaran;
      AppCompatTextView tvTotalPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPembayaran == null) {
        break missingId;
      }

      id = R.id.viewDim;
      View viewDim = ViewBindings.findChildViewById(rootView, id);
      if (viewDim == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast throws ClassCastException if the
      // given root is not a CoordinatorLayout. The nested holder is passed in where the
      // layoutBottomSheet field expects it.
      return new ActivityHutangDetailBinding((CoordinatorLayout) rootView, cardInfoHutang,
          cardInfoPembayaran, header, imageViewBack, ivMore, kontentSearch, layoutActionMenu,
          binding_layoutBottomSheet, layoutCatatan, mainClear, mainEtSearch, mainImgSearchToggle,
          recyclerViewDetail, recyclerViewInfoHutang, recyclerViewInfoPembayaran, textTitle,
          tvCatatanInfoHutang, tvTotalHutang, tvTotalPembayaran, viewDim);
    }
    // Example: if tvTotalHutang is missing, every earlier lookup and the nested bottom-sheet bind
    // have already run. id equals R.id.tvTotalHutang, so the message carries that entry's full
    // resource name, and tvTotalPembayaran and viewDim are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
