/*
 * Binds the activity_hutang_lain_deatil layout to a holder whose fields match the hutang detail
 * holder in name, type and order. Inflate creates the tree from this layout resource, and bind
 * walks twenty required ids one by one, stopping at the first absent view and naming it in a
 * NullPointerException. The view under R.id.layoutBottomSheet is wrapped in its own
 * BottomSheetManajemenHutangBinding instead of being stored directly, so its inner views are
 * reached through that nested holder. Only after every lookup succeeds does the private
 * constructor store the results, with the root cast to CoordinatorLayout.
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

public final class ActivityHutangLainDeatilBinding implements ViewBinding {
  /**
   * Root view of this layout; private, so callers reach it only through getRoot.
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
   * Nested holder, not a view: bind builds it from the view found under R.id.layoutBottomSheet by
   * calling that class's bind.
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
   * Typed as plain View, so the layout may place any view class under R.id.viewDim without failing
   * the binding.
   */
  @NonNull
  public final View viewDim;

  /**
   * Private so that instances come only from bind, which guarantees that each argument was found
   * and is non-null before any field is set.
   */
  private ActivityHutangLainDeatilBinding(@NonNull CoordinatorLayout rootView,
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
   * Return type narrowed from View to CoordinatorLayout, matching the cast that bind performs on
   * the root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHutangLainDeatilBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent-derived layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHutangLainDeatilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so it returns this layout's root rather than the
    // parent, and bind works on the right view. attachToParent then decides separately whether to
    // add the root. In that case parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_hutang_lain_deatil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHutangLainDeatilBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress. A failed null check breaks out of the labelled
    // block with id unchanged, so the code after the block knows which view was missing.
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
      // Kept as plain View because it is handed straight to the nested binding, which resolves the
      // bottom sheet's own children.
      View layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheet == null) {
        break missingId;
      }
      // The nested binding is built here, between the layoutActionMenu and layoutCatatan lookups.
      // A failure inside the sub-layout comes from the nested bind and not from this method's
      // missing-id message.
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

      // Runs only after all twenty lookups found a view. The cast to CoordinatorLayout throws
      // ClassCastException for any other root type.
      return new ActivityHutangLainDeatilBinding((CoordinatorLayout) rootView, cardInfoHutang,
          cardInfoPembayaran, header, imageViewBack, ivMore, kontentSearch, layoutActionMenu,
          binding_layoutBottomSheet, layoutCatatan, mainClear, mainEtSearch, mainImgSearchToggle,
          recyclerViewDetail, recyclerViewInfoHutang, recyclerViewInfoPembayaran, textTitle,
          tvCatatanInfoHutang, tvTotalHutang, tvTotalPembayaran, viewDim);
    }
    // Example: if mainEtSearch is absent, the lookups up to mainClear and the nested bind have
    // already run. The block exits with id equal to R.id.mainEtSearch, getResourceName gives its
    // full package:type/entry name for the message, and the eight ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
