/*
 * Binds the views of the layout activity_rekap_harian_uang_tunai to typed fields, so callers reach
 * them without looking them up by id. Callers get an instance from either inflate overload or from
 * bind on a view that is already inflated. Both inflate paths end in bind, which resolves every
 * required view in a fixed order and passes them all to the private constructor. Each field is
 * final and set once, so an instance keeps the same view references for the life of that view
 * tree. The viewFilter field wraps an included layout in its own binding, which is built during
 * the same bind call.
 */
package id.dalvavik.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eyalbira.loadingdots.LoadingDots;

import id.dalvavik.android.R;
import id.dalvavik.android.common.view.UnAuthorizedView;

/**
 * Instances come only from the static factories, because the constructor is private. An instance
 * never holds a null view, since bind refuses to construct one when any lookup fails.
 */
public final class ActivityRekapHarianUangTunaiBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout. bind casts the given root to this type, so a root of any other class fails
   * with ClassCastException before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field below, this is assigned from a lookup that bind has already
   * checked for null, which is what lets the NonNull annotation hold.
   */
  @NonNull
  public final UnAuthorizedView blockerView;

  @NonNull
  public final LinearLayout checkAuthProgress;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatImageView imageFilter;

  @NonNull
  public final AppCompatImageView imageMoreTablet;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final AppCompatTextView itemRekapTanggal;

  @NonNull
  public final TextView itemRekapTotal;

  @NonNull
  public final LinearLayout layoutActionMenu;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final LinearLayout layoutRincian;

  @NonNull
  public final LoadingDots loading;

  @NonNull
  public final RecyclerView rvTransferMain;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshing;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final AppCompatTextView total;

  @NonNull
  public final TextView tvDpPelangganTunai;

  @NonNull
  public final TextView tvPemasukanKas;

  @NonNull
  public final TextView tvPembayaranHutangPemasokTunai;

  @NonNull
  public final TextView tvPembayaranPenerimaanTunai;

  @NonNull
  public final TextView tvPembayaranPiutangTunai;

  @NonNull
  public final TextView tvPengeluaranDariKas;

  @NonNull
  public final TextView tvTotalPenjualanTunai;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Holds a nested binding rather than a raw View. bind finds the included layout's root by the
   * viewFilter id and hands it to that binding's own bind, so the included children are reached
   * through viewFilter's fields.
   */
  @NonNull
  public final IncludeFilterRekapLapPenjualanBinding viewFilter;

  /**
   * Only stores its arguments, because all lookup and null checking happen in bind before this
   * runs. The argument order must match the field list exactly: many parameters share the TextView
   * type, so a swap would still compile.
   */
  private ActivityRekapHarianUangTunaiBinding(@NonNull RelativeLayout rootView,
      @NonNull UnAuthorizedView blockerView, @NonNull LinearLayout checkAuthProgress,
      @NonNull RelativeLayout header, @NonNull AppCompatImageView imageFilter,
      @NonNull AppCompatImageView imageMoreTablet, @NonNull ImageView imageViewBack,
      @NonNull AppCompatTextView itemRekapTanggal, @NonNull TextView itemRekapTotal,
      @NonNull LinearLayout layoutActionMenu, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout layoutRincian, @NonNull LoadingDots loading,
      @NonNull RecyclerView rvTransferMain, @NonNull SwipeRefreshLayout swipeRefreshing,
      @NonNull TextView textTitle, @NonNull AppCompatTextView total,
      @NonNull TextView tvDpPelangganTunai, @NonNull TextView tvPemasukanKas,
      @NonNull TextView tvPembayaranHutangPemasokTunai,
      @NonNull TextView tvPembayaranPenerimaanTunai, @NonNull TextView tvPembayaranPiutangTunai,
      @NonNull TextView tvPengeluaranDariKas, @NonNull TextView tvTotalPenjualanTunai,
      @NonNull TextView txtEmpty, @NonNull IncludeFilterRekapLapPenjualanBinding viewFilter) {
    this.rootView = rootView;
    this.blockerView = blockerView;
    this.checkAuthProgress = checkAuthProgress;
    this.header = header;
    this.imageFilter = imageFilter;
    this.imageMoreTablet = imageMoreTablet;
    this.imageViewBack = imageViewBack;
    this.itemRekapTanggal = itemRekapTanggal;
    this.itemRekapTotal = itemRekapTotal;
    this.layoutActionMenu = layoutActionMenu;
    this.layoutMain = layoutMain;
    this.layoutRincian = layoutRincian;
    this.loading = loading;
    this.rvTransferMain = rvTransferMain;
    this.swipeRefreshing = swipeRefreshing;
    this.textTitle = textTitle;
    this.total = total;
    this.tvDpPelangganTunai = tvDpPelangganTunai;
    this.tvPemasukanKas = tvPemasukanKas;
    this.tvPembayaranHutangPemasokTunai = tvPembayaranHutangPemasokTunai;
    this.tvPembayaranPenerimaanTunai = tvPembayaranPenerimaanTunai;
    this.tvPembayaranPiutangTunai = tvPembayaranPiutangTunai;
    this.tvPengeluaranDariKas = tvPengeluaranDariKas;
    this.tvTotalPenjualanTunai = tvTotalPenjualanTunai;
    this.txtEmpty = txtEmpty;
    this.viewFilter = viewFilter;
  }

  /**
   * Returns the same root object that bind received and cast, with no further lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root gets no layout params from a parent and
   * is left for the caller to place.
   */
  @NonNull
  public static ActivityRekapHarianUangTunaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required whenever attachToParent is true, because the parent is then
   * dereferenced for addView. With attachToParent false the parent may be null.
   */
  @NonNull
  public static ActivityRekapHarianUangTunaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching is wanted, so the inflater returns
    // the layout's own root rather than the parent. A non-null parent still lets the inflater
    // build layout params for that root.
    View root = inflater.inflate(R.layout.activity_rekap_harian_uang_tunai, parent, false);
    // Attaching is done by hand after inflation so that root stays the inflated view bind needs.
    // It happens before bind, so if a view is missing, the exception comes after the root is
    // already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required ids one by one and stops at the first that resolves to null. Each result is
   * assigned to a local of the expected class, so a view of an unexpected class fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityRekapHarianUangTunaiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in field order, so only the first missing id is reported. For example, if
    // blockerView and checkAuthProgress are found but header is not, id still holds R.id.header
    // when the break leaves the block, and the later lookups never run.
    missingId: {
      id = R.id.blockerView;
      UnAuthorizedView blockerView = ViewBindings.findChildViewById(rootView, id);
      if (blockerView == null) {
        break missingId;
      }

      id = R.id.checkAuthProgress;
      LinearLayout checkAuthProgress = ViewBindings.findChildViewById(rootView, id);
      if (checkAuthProgress == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageFilter;
      AppCompatImageView imageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.imageMoreTablet;
      AppCompatImageView imageMoreTablet = ViewBindings.findChildViewById(rootView, id);
      if (imageMoreTablet == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.item_rekap_tanggal;
      AppCompatTextView itemRekapTanggal = ViewBindings.findChildViewById(rootView, id);
      if (itemRekapTanggal == null) {
        break missingId;
      }

      id = R.id.item_rekap_total;
      TextView itemRekapTotal = ViewBindings.findChildViewById(rootView, id);
      if (itemRekapTotal == null) {
        break missingId;
      }

      id = R.id.layoutActionMenu;
      LinearLayout layoutActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionMenu == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutRincian;
      LinearLayout layoutRincian = ViewBindings.findChildViewById(rootView, id);
      if (layoutRincian == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingDots loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rvTransferMain;
      RecyclerView rvTransferMain = ViewBindings.findChildViewById(rootView, id);
      if (rvTransferMain == null) {
        break missingId;
      }

      id = R.id.swipe_refreshing;
      SwipeRefreshLayout swipeRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshing == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.total;
      AppCompatTextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tvDpPelangganTunai;
      TextView tvDpPelangganTunai = ViewBindings.findChildViewById(rootView, id);
      if (tvDpPelangganTunai == null) {
        break missingId;
      }

      id = R.id.tvPemasukanKas;
      TextView tvPemasukanKas = ViewBindings.findChildViewById(rootView, id);
      if (tvPemasukanKas == null) {
        break missingId;
      }

      id = R.id.tvPembayaranHutangPemasokTunai;
      TextView tvPembayaranHutangPemasokTunai = ViewBindings.findChildViewById(rootView, id);
      if (tvPembayaranHutangPemasokTunai == null) {
        break missingId;
      }

      id = R.id.tvPembayaranPenerimaanTunai;
      TextView tvPembayaranPenerimaanTunai = ViewBindings.findChildViewById(rootView, id);
      if (tvPembayaranPenerimaanTunai == null) {
        break missingId;
      }

      id = R.id.tvPembayaranPiutangTunai;
      TextView tvPembayaranPiutangTunai = ViewBindings.findChildViewById(rootView, id);
      if (tvPembayaranPiutangTunai == null) {
        break missingId;
      }

      id = R.id.tvPengeluaranDariKas;
      TextView tvPengeluaranDariKas = ViewBindings.findChildViewById(rootView, id);
      if (tvPengeluaranDariKas == null) {
        break missingId;
      }

      id = R.id.tvTotalPenjualanTunai;
      TextView tvTotalPenjualanTunai = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPenjualanTunai == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.viewFilter;
      // Fetched as a plain View because only its presence is checked here; typed access comes from
      // the nested binding built next.
      View viewFilter = ViewBindings.findChildViewById(rootView, id);
      if (viewFilter == null) {
        break missingId;
      }
      // The nested bind runs only after every other lookup has passed. Any exception it raises
      // propagates out of this method uncaught, so no outer binding is built.
      IncludeFilterRekapLapPenjualanBinding binding_viewFilter = IncludeFilterRekapLapPenjualanBinding.bind(viewFilter);

      // Reached only when all lookups succeeded; the cast of rootView assumes the layout's root is
      // a RelativeLayout.
      return new ActivityRekapHarianUangTunaiBinding((RelativeLayout) rootView, blockerView,
          checkAuthProgress, header, imageFilter, imageMoreTablet, imageViewBack, itemRekapTanggal,
          itemRekapTotal, layoutActionMenu, layoutMain, layoutRincian, loading, rvTransferMain,
          swipeRefreshing, textTitle, total, tvDpPelangganTunai, tvPemasukanKas,
          tvPembayaranHutangPemasokTunai, tvPembayaranPenerimaanTunai, tvPembayaranPiutangTunai,
          tvPengeluaranDariKas, tvTotalPenjualanTunai, txtEmpty, binding_viewFilter);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message names
    // the view. In the case traced above, the name ends in id/header.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException and not caught here, so a layout that lacks any required view
    // fails at bind time instead of handing out a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
