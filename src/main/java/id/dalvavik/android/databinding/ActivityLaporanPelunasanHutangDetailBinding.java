/*
 * Gives typed access to the views of the activity_laporan_pelunasan_hutang_detail layout, whose
 * root must be a CoordinatorLayout. Either inflate overload builds that layout and passes the root
 * to bind, which looks up twenty required children by ID in a fixed order and builds the binding
 * only when all are present. One child, layoutBottomSheet, is wrapped in its own
 * BottomSheetManajemenHutangBinding, so its inner views are reached through that nested object
 * rather than through fields here. The first absent child stops the lookup and throws a
 * NullPointerException naming its resource.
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

/**
 * Fields are final and set once by the private constructor, so the references stay fixed for the
 * binding's lifetime.
 */
public final class ActivityLaporanPelunasanHutangDetailBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same view passed to bind, cast to
   * CoordinatorLayout.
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
   * Holds a nested binding built from the view with ID layoutBottomSheet, not the view itself; the
   * children of that included view are reached through this object's own fields.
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
   * Typed as plain View, so the lookup places no class requirement on it.
   */
  @NonNull
  public final View viewDim;

  /**
   * Only bind calls this, once every lookup has returned a view, which is what backs the NonNull
   * marks on the fields.
   */
  private ActivityLaporanPelunasanHutangDetailBinding(@NonNull CoordinatorLayout rootView,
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
   * Narrows the interface's View return type to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaporanPelunasanHutangDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no layout parameters generated
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaporanPelunasanHutangDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent is passed only so layout parameters are
    // generated for it, and the view is added below when requested.
    View root = inflater.inflate(R.layout.activity_laporan_pelunasan_hutang_detail, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaporanPelunasanHutangDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break leaves this block with id holding the ID that failed, skipping the return and
    // landing on the throw; if ivMore is absent, for example, kontentSearch and every later view
    // are never looked up and the message names ivMore.
    missingId: {
      id = R.id.cardInfoHutang;
      // findChildViewById searches below rootView; the local's type comes from generic inference,
      // so a view of another class under this ID throws ClassCastException instead of breaking.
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
      // Looked up as a plain View since its typed fields come from the nested binding; a null here
      // uses the same break as the other views.
      View layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheet == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here, and any exception it throws
      // propagates as is, not through this method's missingId handling.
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

      // The cast comes after all twenty children are found, so a root of another type fails with
      // ClassCastException here rather than with the missing-view error.
      return new ActivityLaporanPelunasanHutangDetailBinding((CoordinatorLayout) rootView,
          cardInfoHutang, cardInfoPembayaran, header, imageViewBack, ivMore, kontentSearch,
          layoutActionMenu, binding_layoutBottomSheet, layoutCatatan, mainClear, mainEtSearch,
          mainImgSearchToggle, recyclerViewDetail, recyclerViewInfoHutang,
          recyclerViewInfoPembayaran, textTitle, tvCatatanInfoHutang, tvTotalHutang,
          tvTotalPembayaran, viewDim);
    }
    // Turns the numeric ID left in id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
