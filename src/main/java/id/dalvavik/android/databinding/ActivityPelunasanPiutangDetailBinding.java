/*
 * Gives typed access to the views of the activity_pelunasan_piutang_detail layout, whose root is a
 * CoordinatorLayout. Both inflate overloads end in bind, and bind can also be called on an already
 * inflated root. bind resolves each required child by id in a fixed order, wraps the included
 * bottom sheet in BottomSheetManajemenHutangBinding, and only then builds the instance through the
 * private constructor. A missing child ends the lookup with a NullPointerException naming that id,
 * so no partly filled binding is ever returned.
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
 * Every public field is non-null once an instance exists, because the constructor is reached only
 * after every lookup in bind has succeeded.
 */
public final class ActivityPelunasanPiutangDetailBinding implements ViewBinding {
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
   * The included sheet is held as a BottomSheetManajemenHutangBinding, so its children are reached
   * through that binding's fields rather than through this class.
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

  /**
   * The three RecyclerView fields hold only the views; no adapter or layout manager is attached by
   * this class.
   */
  @NonNull
  public final RecyclerView recyclerViewDetail;

  @NonNull
  public final RecyclerView recyclerViewInfoPembayaran;

  @NonNull
  public final RecyclerView recyclerViewInfoPiutang;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final AppCompatTextView tvCatatanInfoPiutang;

  /**
   * tvTotalPembayaran and tvTotalPiutang are plain AppCompatTextView references; this class sets
   * no text on them.
   */
  @NonNull
  public final AppCompatTextView tvTotalPembayaran;

  @NonNull
  public final AppCompatTextView tvTotalPiutang;

  @NonNull
  public final View viewDim;

  /**
   * Private, so instances come only from bind, which supplies only non-null views.
   */
  private ActivityPelunasanPiutangDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardInfoHutang, @NonNull CardView cardInfoPembayaran,
      @NonNull RelativeLayout header, @NonNull AppCompatImageView imageViewBack,
      @NonNull AppCompatImageView ivMore, @NonNull CardView kontentSearch,
      @NonNull LinearLayout layoutActionMenu,
      @NonNull BottomSheetManajemenHutangBinding layoutBottomSheet,
      @NonNull LinearLayout layoutCatatan, @NonNull ImageView mainClear,
      @NonNull EditText mainEtSearch, @NonNull ImageView mainImgSearchToggle,
      @NonNull RecyclerView recyclerViewDetail,
      @NonNull RecyclerView recyclerViewInfoPembayaran,
      @NonNull RecyclerView recyclerViewInfoPiutang, @NonNull TextView textTitle,
      @NonNull AppCompatTextView tvCatatanInfoPiutang,
      @NonNull AppCompatTextView tvTotalPembayaran, @NonNull AppCompatTextView tvTotalPiutang,
      @NonNull View viewDim) {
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
    this.recyclerViewInfoPembayaran = recyclerViewInfoPembayaran;
    this.recyclerViewInfoPiutang = recyclerViewInfoPiutang;
    this.textTitle = textTitle;
    this.tvCatatanInfoPiutang = tvCatatanInfoPiutang;
    this.tvTotalPembayaran = tvTotalPembayaran;
    this.tvTotalPiutang = tvTotalPiutang;
    this.viewDim = viewDim;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPelunasanPiutangDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the layout's root element have no container to
    // produce LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPelunasanPiutangDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only to obtain LayoutParams; attachToRoot stays false so the inflater returns
    // the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_pelunasan_piutang_detail, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, addView is
    // called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPelunasanPiutangDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still set to the id that was not found.
    // Checks stop at the first miss. For example, if recyclerViewDetail is absent, the three later
    // RecyclerView lookups and the text views are skipped, and recyclerViewDetail is named in the
    // exception.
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

      // The header id constant is taken from the maps library's R class rather than the app's R,
      // so the lookup uses whatever value that constant holds.
      id = com.google.android.libraries.maps.R.id.header;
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

      id = R.id.layout_action_menu;
      LinearLayout layoutActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionMenu == null) {
        break missingId;
      }

      id = R.id.layoutBottomSheet;
      View layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheet == null) {
        break missingId;
      }
      // Binding the included layout runs that class's own lookups first; they can throw their own
      // missing-view exception before layoutCatatan and the later views are checked.
      BottomSheetManajemenHutangBinding binding_layoutBottomSheet = BottomSheetManajemenHutangBinding.bind(layoutBottomSheet);

      id = R.id.layoutCatatan;
      LinearLayout layoutCatatan = ViewBindings.findChildViewById(rootView, id);
      if (layoutCatatan == null) {
        break missingId;
      }

      id = R.id.main_clear;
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

      id = R.id.recyclerViewInfoPembayaran;
      RecyclerView recyclerViewInfoPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInfoPembayaran == null) {
        break missingId;
      }

      id = R.id.recyclerViewInfoPiutang;
      RecyclerView recyclerViewInfoPiutang = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInfoPiutang == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tvCatatanInfoPiutang;
      AppCompatTextView tvCatatanInfoPiutang = ViewBindings.findChildViewById(rootView, id);
      if (tvCatatanInfoPiutang == null) {
        break missingId;
      }

      id = R.id.tvTotalPembayaran;
      AppCompatTextView tvTotalPembayaran = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPembayaran == null) {
        break missingId;
      }

      id = R.id.tvTotalPiutang;
      AppCompatTextView tvTotalPiutang = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPiutang == null) {
        break missingId;
      }

      id = R.id.viewDim;
      View viewDim = ViewBindings.findChildViewById(rootView, id);
      if (viewDim == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after all lookups have succeeded, so a root of
      // another type fails with ClassCastException rather than the missing-view exception.
      return new ActivityPelunasanPiutangDetailBinding((CoordinatorLayout) rootView, cardInfoHutang,
          cardInfoPembayaran, header, imageViewBack, ivMore, kontentSearch, layoutActionMenu,
          binding_layoutBottomSheet, layoutCatatan, mainClear, mainEtSearch, mainImgSearchToggle,
          recyclerViewDetail, recyclerViewInfoPembayaran, recyclerViewInfoPiutang, textTitle,
          tvCatatanInfoPiutang, tvTotalPembayaran, tvTotalPiutang, viewDim);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name in the form
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
