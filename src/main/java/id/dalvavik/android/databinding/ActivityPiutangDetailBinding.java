/*
 * Binds the receivable detail layout, R.layout.activity_piutang_detail, whose root is a
 * CoordinatorLayout. bind resolves twenty IDs in a fixed order and stops at the first one it
 * cannot find. The element with ID layoutBottomSheet is not stored as a view: its view is passed
 * to BottomSheetManajemenHutangBinding.bind, and the resulting nested binding becomes a field.
 * Callers therefore reach the bottom sheet's children through that object, while everything else
 * is a direct view reference, and getRoot hands back the CoordinatorLayout for display.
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

public final class ActivityPiutangDetailBinding implements ViewBinding {
  /**
   * The CoordinatorLayout returned by getRoot. bind obtains it by casting the view it was given,
   * so the layout must have a CoordinatorLayout at the top.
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
   * A nested binding rather than a view. It wraps the included element's view, and its own fields
   * give typed access to the views inside the bottom sheet layout.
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
   * Typed as plain View, so any view class in the layout satisfies the lookup and no cast can fail
   * for this field.
   */
  @NonNull
  public final View viewDim;

  /**
   * Private, so instances exist only through bind. The nested bottom sheet binding arrives already
   * built and is stored as given.
   */
  private ActivityPiutangDetailBinding(@NonNull CoordinatorLayout rootView,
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

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPiutangDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The resulting root has no container to resolve its
    // layout params against until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPiutangDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag defers attaching to the addView call below. This way bind sees the same
    // freshly inflated root whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_piutang_detail, parent, false);
    // When the flag is true, parent has to be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPiutangDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // The checks run in declaration order. With cardInfoHutang and cardInfoPembayaran present
      // but header absent, id holds R.id.header when the block is left, and that name ends up in
      // the exception.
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
      // Looked up as a plain View first. The null check has to come before the nested bind call,
      // so that a missing include is reported under its own ID.
      View layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheet == null) {
        break missingId;
      }
      // Any exception thrown inside this call propagates straight out of this bind, before the
      // lookups for layoutCatatan and the later views run.
      BottomSheetManajemenHutangBinding binding_layoutBottomSheet = BottomSheetManajemenHutangBinding.bind(layoutBottomSheet);

      id = R.id.layoutCatatan;
      LinearLayout layoutCatatan = ViewBindings.findChildViewById(rootView, id);
      if (layoutCatatan == null) {
        break missingId;
      }

      // The resource ID uses underscores while the field is in camelCase, so code searching for
      // this view by name must use main_clear in the layout and mainClear in Java.
      id = R.id.main_clear;
      ImageView mainClear = ViewBindings.findChildViewById(rootView, id);
      if (mainClear == null) {
        break missingId;
      }

      id = R.id.main_et_search;
      EditText mainEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (mainEtSearch == null) {
        break missingId;
      }

      id = R.id.main_img_search_toggle;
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

      // This is the twentieth and last lookup. It succeeds for any view type, but it is still
      // required to be present.
      id = R.id.viewDim;
      View viewDim = ViewBindings.findChildViewById(rootView, id);
      if (viewDim == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded and the nested binding was built. The cast to
      // CoordinatorLayout can still throw if the root has a different type.
      return new ActivityPiutangDetailBinding((CoordinatorLayout) rootView, cardInfoHutang,
          cardInfoPembayaran, header, imageViewBack, ivMore, kontentSearch, layoutActionMenu,
          binding_layoutBottomSheet, layoutCatatan, mainClear, mainEtSearch, mainImgSearchToggle,
          recyclerViewDetail, recyclerViewInfoHutang, recyclerViewInfoPembayaran, textTitle,
          tvCatatanInfoHutang, tvTotalHutang, tvTotalPembayaran, viewDim);
    }
    // Converts the numeric id left by the break into its package:type/entry resource name.
    // NullPointerException is the only exception this method raises itself for a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
