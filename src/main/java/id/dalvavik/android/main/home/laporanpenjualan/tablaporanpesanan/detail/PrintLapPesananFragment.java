/*
 * Builds a receipt for one order report, both as an on-screen preview in a full-height bottom
 * sheet and as the content sent to a printer or to a share target. The JSON arguments are parsed
 * in onCreate, setupDialog inflates a layout chosen by paper width and binds the views, and then a
 * background database read of the selected outlet hands off to setLogo on the UI thread. setLogo
 * triggers previewStruk, at once or after the logo image loads or fails. previewStruk fills the
 * views and appends the same content to listFormatedText, a mixed list of tagged strings,
 * characters and views. It then either queues the result for printing through addViews or renders
 * the preview to a bitmap for sharing, and the sheet dismisses itself afterwards.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.eyalbira.loadingdots.LoadingDots;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;

import id.dalvavik.android.R;
import id.dalvavik.android.common.MyExtensionsKt;
import id.dalvavik.android.common.ShareInvoice;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.database.AppDatabase;
import id.dalvavik.android.common.database.OutletDetailEntity;
import id.dalvavik.android.main.home.laporanpenjualan.MainUiThread;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.Detilpembayaran;
import id.dalvavik.android.main.home.laporantransferproduk.ThreadExecutor;
import id.dalvavik.android.main.home.printer.PrintWorker;
import id.dalvavik.android.main.home.printer.PrinterEntityUI;
import id.dalvavik.android.main.home.printer.setting.KategoriProdukPrinterEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Dialog fragment that must be created through newInstance so its arguments hold the order JSON
 * and the printer JSON. setShareMessage has to be called before the dialog is set up, because
 * setupDialog and previewStruk read shareMessage to choose between the share path and the print
 * path.
 */
public class PrintLapPesananFragment extends
    BottomSheetDialogFragment {

  /**
   * Parsed order detail from the "response" argument; every section of the receipt reads from it.
   */
  private LapPesananDetailResponse response;
  private final static int REQ_PERMISSION_CODE = 123;
  private ImageView mImageViewQrCode;

  private TextView tvHeader;
  private LinearLayout layAlamatOutlet;
  private TextView tvNamaOutlet, tvLokasiOutlet, tvTelpOutlet;
  private LinearLayout layInfoPenjualan;
  private TextView tvNoPesanan, tvStatus, tvTgl, tvCustomerName, tvCashier, tvSales;
  private ImageView mImageViewLogo;
  private LinearLayout layInfoPengiriman;
  private FrameLayout layBarcode;
  private LinearLayout layProduk;
  private ConstraintLayout layTotal;
  private LinearLayout layPembayaran;
  private View rowTanggalKirim;
  private TextView mTxtTglPengiriman, mTxtKurir, mTxtJenisPengiriman;
  private LinearLayout laySubTotal;
  private LinearLayout layDiskonTambahan;
  private LinearLayout layBiayaTambahan;
  private FrameLayout layService;
  private FrameLayout layPajak;
  private FrameLayout layoutMdrFee;
  private FrameLayout layoutOngkir;
  private LinearLayout layKembalian;
  private FrameLayout mLayoutCatatanInvoice;
  private TextView mTextViewCatatanInvoice;
  private TextView tvNominalService;
  private TextView tvNominalajak;
  private TextView tvMdrFee;
  private TextView tvOngkir;
  private TextView tvDiskonTransaksiPersen;
  private TextView tvNominalDiskonTambahan;
  private TextView tvNominalKembalian;
  private TextView tvSubTotal1;
  private TextView tvTotal;
  private TextView tvSubTotal2;
  private TextView tvPowered;
  private LoadingDots progress;
  private LinearLayout layoutMain;
  private OutletDetailEntity outletDetail;
  private PrinterEntityUI printer;
  private boolean isLogoLoaded = false;
  private String idtrx, tanggal, total, pelanggan, outlet, noPenjualan, code;

  private View layoutSisa;
  /**
   * Shared accumulator for the formatted-text print path. setLogo adds the optional logo view and
   * the outlet header lines, and previewStruk appends everything after them in print order.
   * Entries are Strings carrying markup prefixes such as [L], [C], [R] or [QRC], a Character
   * divider, horizontal lines from the printer, or the logo ImageView.
   */
  private List<Object> listFormatedText = new ArrayList<>();
  /**
   * Views collected by addViews for the image print mode, in top-to-bottom receipt order.
   */
  private List<View> list;

  /**
   * Root view that is drawn into a bitmap on the share path.
   */
  private LinearLayout mPrintView;

  /**
   * A non-empty value switches the fragment from printing to sharing a rendered image together
   * with this text.
   */
  private String shareMessage = "";

  /**
   * Serializes the printer with toString() and stores it next to the raw response JSON. onCreate
   * parses the printer text only when it starts with "{", so later steps need toString() to yield
   * JSON.
   */
  public static PrintLapPesananFragment newInstance(String response,
      PrinterEntityUI printer) {
    PrintLapPesananFragment fragment = new PrintLapPesananFragment();
    Bundle bundle = new Bundle();
    bundle.putString("response", response);
    bundle.putString("extra_printer_entity_ui", printer.toString());
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Keeps the fragment in step with the sheet: when the user drags the sheet to the hidden state,
   * the fragment is dismissed rather than left attached with no visible sheet.
   */
  private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
      new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
          if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss();
          }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
      };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Gson gson = new Gson();
    if (getArguments() != null) {
      // The response string is stored unparsed by newInstance and is turned into
      // LapPesananDetailResponse here, before any view is built.
      response = gson.fromJson(getArguments().getString("response"),
          LapPesananDetailResponse.class);
    }
    // setupDialog, findIds and previewStruk all dereference printer, so this branch has to succeed
    // for the sheet to build.
    if (getArguments().containsKey("extra_printer_entity_ui")) {
      String s = getArguments().getString("extra_printer_entity_ui", "");
      if (s.startsWith("{")) {
        printer = new Gson().fromJson(s, PrinterEntityUI.class);
      }
    }
  }


  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  /**
   * Inflates the preview, sizes the sheet to the full display height, binds every view field and
   * starts the asynchronous preview build. findIds must run before showPreview because setLogo and
   * previewStruk write into the bound fields.
   */
  @Override
  public void setupDialog(Dialog dialog, int style) {
    View contentView;

    // Sharing always uses the 80 layout. For printing, a paper width of 376 selects the 58 layout,
    // 200 selects the dot-matrix layout, and any other width falls back to the 80 layout.
    if (!shareMessage.isEmpty()) {
      contentView = View.inflate(getContext(), R.layout.print_lap_pesanan_preview_80, null);
    } else {
      if (printer.getPaperWidth() == 376) {
        contentView = View.inflate(getContext(), R.layout.print_lap_pesanan_preview_58, null);
      } else if (printer.getPaperWidth() == 200) {
        contentView = View.inflate(getContext(), R.layout.print_lap_pesanan_preview_dotmatrix75, null);
      } else {
        contentView = View.inflate(getContext(), R.layout.print_lap_pesanan_preview_80, null);
      }
    }

    // After setContentView the content is wrapped in the sheet container, so the container's
    // CoordinatorLayout params carry the BottomSheetBehavior that the following lines configure.
    dialog.setContentView(contentView);
    CoordinatorLayout.LayoutParams layoutParams =
        (CoordinatorLayout.LayoutParams) ((View) contentView
            .getParent())
            .getLayoutParams();
    CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

    if (behavior != null && behavior instanceof BottomSheetBehavior) {
      ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
    }
    ((View) contentView.getParent()).setFitsSystemWindows(true);
    BottomSheetBehavior behavior1 = BottomSheetBehavior.from((View) contentView.getParent());
    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

    DisplayMetrics metrics = new DisplayMetrics();
    // Peek height and container height are both set to the display height in pixels, so the sheet
    // opens showing the whole receipt instead of a partial peek.
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int height = metrics.heightPixels;
    behavior1.setPeekHeight(height);

    if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
      ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(
          mBottomSheetBehaviorCallback);
    }

    layoutParams.height = height;
    ((View) contentView.getParent()).setLayoutParams(layoutParams);

    findIds(contentView);
    showPreview();
  }

  /**
   * The outlet lookup runs on the ThreadExecutor because it is a database read. Its result is
   * stored in outletDetail and passed back to the UI thread, since setLogo touches views.
   */
  private void showPreview() {
    ThreadExecutor.getInstance().execute(() -> {
      outletDetail = AppDatabase.Companion.getInstance()
          .outletDao().getOutletDetail(String.valueOf(Util.INSTANCE.getSelectedOutletId()));
      getActivity().runOnUiThread(() -> setLogo(outletDetail));
    });
  }

  /**
   * Draws the QR code of the order number, fills either the plain header or the outlet block, and
   * makes sure previewStruk runs exactly once on every branch. With a logo URL it runs from the
   * image callback, otherwise it runs directly.
   */
  private void setLogo(OutletDetailEntity outletDetailEntity) {

    // qr-code
    Bitmap mQrCode =
        Util.INSTANCE.generateQrCode(response.getNokontrakpenjualan(), 300, 300, BarcodeFormat.QR_CODE);
    // The preview always gets a 300 by 300 QR bitmap. Whether a QR line is printed on the
    // formatted path is decided separately near the end of previewStruk.
    mImageViewQrCode.setImageBitmap(mQrCode);

    // A null outlet shows only tvHeader and adds no outlet lines to listFormatedText. With an
    // outlet, the address block replaces the header.
    setVisible(tvHeader, outletDetailEntity == null);
    setVisible(layAlamatOutlet, outletDetailEntity != null);
    if (outletDetailEntity != null) {
      tvNamaOutlet.setText(outletDetailEntity.getNAMAOUTLET());
      tvLokasiOutlet.setText(outletDetailEntity.getALAMAT());
      tvTelpOutlet.setText(outletDetailEntity.getTELEPON1());
      if (!TextUtils.isEmpty(outletDetailEntity.getLOGOOUTLET())) {
        // The logo ImageView goes first in the formatted list, so that path prints the image above
        // the centred outlet name, address and phone lines.
        listFormatedText.add(mImageViewLogo);
        listFormatedText.add("[CB]" + tvNamaOutlet.getText());
        listFormatedText.add("[C]" + tvLokasiOutlet.getText());
        listFormatedText.add("[C]" + tvTelpOutlet.getText());
        // Both callbacks return false, so the image library still places the drawable into
        // mImageViewLogo on success. On failure the receipt is built anyway.
        Glide.with(this)
            .load(outletDetailEntity.getLOGOOUTLET())
            .listener(new RequestListener<Drawable>() {
              @Override
              public boolean onLoadFailed(GlideException e, Object model,
                  Target<Drawable> target, boolean isFirstResource) {
                previewStruk();
                return false;
              }

              @Override
              public boolean onResourceReady(Drawable resource, Object model,
                  Target<Drawable> target, DataSource dataSource,
                  boolean isFirstResource) {
                previewStruk();
                return false;
              }
            }).into(mImageViewLogo);
      } else {
        listFormatedText.add("[CB]" + tvNamaOutlet.getText());
        listFormatedText.add("[C]" + tvLokasiOutlet.getText());
        listFormatedText.add("[C]" + tvTelpOutlet.getText());
        // Without a logo the image view is given a fixed height of 30 pixels through its
        // LayoutParams, and the preview is built immediately.
        ViewGroup.LayoutParams layoutParams = mImageViewLogo.getLayoutParams();
        layoutParams.height = 30;
        previewStruk();
      }
    } else {
      ViewGroup.LayoutParams layoutParams = mImageViewLogo.getLayoutParams();
      layoutParams.height = 30;
      previewStruk();
    }
  }

  /**
   * Builds the rest of the receipt in print order: sale info, optional shipping, products, totals,
   * payments, change, remaining balance, note, QR and footer. Each section is written to its views
   * and mirrored into listFormatedText, and the formatted entries are mostly added only when the
   * matching view is visible. It ends by handing off to addViews or to the share rendering.
   */
  private void previewStruk() {
    // Divider

    listFormatedText.add(printer.generateHorizontalLine('='));

    tanggal = response.getTanggal();
    idtrx = response.getNorekap();
    total = MyExtensionsKt.toRupiahString(response.getTotal());
    pelanggan = response.getNamapelanggan();
    outlet = response.getNamaoutlet();

    // Informasi Penjualan //

    String[] sTgl = getTanggal(response.getTanggal()).split("-");
    // getTanggal yields "dd MMM yyyy - HH:mm", so splitting on "-" gives the date part, shown in
    // bold, and the time part.
    String mHtml = "<b>" + sTgl[0].trim() + "</b> - " + sTgl[1].trim();
    tvTgl.setText(Html.fromHtml(mHtml));
    // The printed line uses the raw tanggal with all spaces removed, not the reformatted preview
    // text.
    listFormatedText.add("[L]Tanggal & jam[R]" + response.getTanggal().replaceAll(" ", ""));
    tvNoPesanan.setText(response.getNokontrakpenjualan());
    listFormatedText.add("[L]No. Pesanan[R]" + response.getNokontrakpenjualan());
    boolean isAktif = true;
    // A statuskeaktifan of "1" maps to the label Sukses; any other value maps to Batal.
    if (response.getStatuskeaktifan().equals("1")) {
      isAktif = true;
    } else {
      isAktif = false;
    }

    String statusText = isAktif ? "Sukses" : "Batal";
    tvStatus.setText(statusText);
    listFormatedText.add("[L]Status[R]" + tvStatus.getText());
    tvCustomerName.setText(response.getNamapelanggan());
    listFormatedText.add("[L]Pelanggan[R]" + response.getNamapelanggan());
    tvCashier.setText(response.getNamakasir());
    listFormatedText.add("[L]Kasir[R]" + response.getNamakasir());
    tvSales.setText(response.getNamasales());
    // The sales row is always filled in the preview but is printed only when a sales name is
    // present.
    if (!response.getNamasales().isEmpty()) {
      listFormatedText.add("[L]Sales[R]" + response.getNamasales());
    }

    // Informasi Pengiriman //
    boolean useOngkir = true;
    // Only the exact string "1" turns on the shipping section here. The cost calculation further
    // down also accepts "1.0".
    if (response.getUseongkir().equals("1")) {
      useOngkir = true;
    } else {
      useOngkir = false;
    }
    setVisible(layInfoPengiriman, useOngkir);

    if (useOngkir) {
      mTxtKurir.setText(MyExtensionsKt.orStrip(response.getNamalogistik()));
      mTxtJenisPengiriman.setText(MyExtensionsKt.orStrip(response.getNamaservislogistik()));
      // Divider
      listFormatedText.add('-');
      // An empty delivery date, or one containing "0000", is treated as having no date: the row is
      // hidden and no deadline line is printed.
      if (response.getTanggalkirim().isEmpty() || response.getTanggalkirim().contains("0000")) {
        rowTanggalKirim.setVisibility(View.GONE);
      } else {
        mTxtTglPengiriman.setText(response.getTanggalkirim());
        listFormatedText.add("[L]Deadline pengiriman[R]" + response.getTanggalkirim());
      }
      listFormatedText.add("[L]Jenis Pengiriman[R]" + mTxtJenisPengiriman.getText());
      listFormatedText.add("[L]Dikirim Melalui[R]" + mTxtKurir.getText());
    }

    //Divider
    listFormatedText.add(printer.generateHorizontalLine('-'));

    // produk

    List<DetilprodukItem> detilprodukItems = response.getDetilproduk();
    // Each product is inflated as its own row view and added to layProduk, and its text lines are
    // appended to listFormatedText at the same time.
    for (int i = 0; i < detilprodukItems.size(); i++) {
      DetilprodukItem item = detilprodukItems.get(i);

      //kategori printer
      boolean printLama = false;
      // With setelanProduk equal to 2, a product is kept only when its idkategoriproduk matches,
      // ignoring case, an id in the printer's category list. An empty list therefore skips every
      // product. Any other setting keeps all products.
      if (printer.getSetelanProduk() == 2) {
        for (KategoriProdukPrinterEntity entity : printer.getListKategoriProdukPrinter())
          if (entity.getIdKategoriProduk().equalsIgnoreCase(item.idkategoriproduk)) {
            printLama = true;
            break;
          }
        if (!printLama) {
          continue;
        }
      }

      View layProduk;

      // Widths 376 and 200 use the narrow product row; every other width uses the 80 row.
      if (printer.getPaperWidth() == 376 || printer.getPaperWidth() == 200) {
        layProduk = getLayoutInflater().inflate(R.layout.item_lp_pesanan_detail_produk, null);
      } else {
        layProduk = getLayoutInflater().inflate(R.layout.item_lp_pesanan_detail_produk_80, null);
      }

      LinearLayout layDiskon = layProduk.findViewById(R.id.layDiskon);
      LinearLayout layPotonganHarga = layProduk.findViewById(R.id.layPotonganHarga);
      TextView tvNamaProduk = layProduk.findViewById(R.id.tvNamaProduk);
      TextView tvVarian = layProduk.findViewById(R.id.tvVarian);
      TextView tvHarga = layProduk.findViewById(R.id.tvHarga);
      TextView tvJumlah = layProduk.findViewById(R.id.tvJumlah);
      TextView tvHargaXJumlahcoy = layProduk.findViewById(R.id.tvHargaXJumlah);
      TextView tvDiskon = layProduk.findViewById(R.id.tvDiskon);
      TextView tvNominalDiskonProduk = layProduk.findViewById(R.id.tvNominalDiskonProduk);
      TextView tvPotonganHargaProduct = layProduk.findViewById(R.id.tvPotonganHargaProduct);
      TextView tvKirim = layProduk.findViewById(R.id.tvKirim);
      TextView tvRetur = layProduk.findViewById(R.id.tvNominalRetur);
      TextView tvSisa = layProduk.findViewById(R.id.tvNominalSisa);

      // Width 200 sets text sizes to 11 through the one-argument setTextSize, which uses
      // scaled-pixel units. Width 560 sets 26 sp explicitly. Other widths keep the sizes from the
      // layout.
      if (printer.getPaperWidth() == 200) {
        tvNamaProduk.setTextSize(11);
        tvVarian.setTextSize(11);
        tvHarga.setTextSize(11);
        tvJumlah.setTextSize(11);
        tvHargaXJumlahcoy.setTextSize(11);
        tvDiskon.setTextSize(11);
        tvNominalDiskonProduk.setTextSize(11);
        tvPotonganHargaProduct.setTextSize(11);
        tvKirim.setTextSize(11);
        tvRetur.setTextSize(11);
        tvSisa.setTextSize(11);
        ((TextView) layProduk.findViewById(R.id.textViewX)).setTextSize(11);
        ((TextView) layProduk.findViewById(R.id.tvRetur)).setTextSize(11);
        ((TextView) layProduk.findViewById(R.id.tvSisa)).setTextSize(11);
      } else if (printer.getPaperWidth() == 560) {
        tvNamaProduk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        tvVarian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        tvHarga.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        tvJumlah.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        tvHargaXJumlahcoy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        tvDiskon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        tvNominalDiskonProduk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        tvPotonganHargaProduct.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        tvKirim.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        tvRetur.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        tvSisa.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        ((TextView) layProduk.findViewById(R.id.textViewX)).setTextSize(TypedValue.COMPLEX_UNIT_SP,
            26);
        ((TextView) layProduk.findViewById(R.id.tvRetur)).setTextSize(TypedValue.COMPLEX_UNIT_SP,
            26);
        ((TextView) layProduk.findViewById(R.id.tvSisa)).setTextSize(TypedValue.COMPLEX_UNIT_SP,
            26);
      }

      tvNamaProduk.setText(item.getNamaproduk());
      // The preview always shows "varian1, varian2", even when either part is empty. The printed
      // line below includes varian1 only when it is non-empty, and adds " - varian2" only when
      // varian2 is also non-empty.
      tvVarian.setText(String.format("%s, %s", item.getVarian1(), item.getVarian2()));
      tvHarga.setText(String.format("%s%s", '@', MyExtensionsKt.toRupiahString(
          item.getHargajual())));
      tvJumlah.setText(String.format(Locale.getDefault(), "x%s",
          MyExtensionsKt.toRupiahString(item.getJumlah())));
      // The line amount is price times quantity before any discount; for example, hargajual 15000
      // and jumlah 3 give a line amount of 45000.
      tvHargaXJumlahcoy.setText(
          MyExtensionsKt.toRupiahString((item.getHargajual() * item.getJumlah())));

      listFormatedText.add("[L]" + item.getNamaproduk());
      if (!item.getVarian1().isEmpty()) {
        String varian = item.getVarian1();
        if (!item.getVarian2().isEmpty()) {
          varian += " - " + item.getVarian2();
        }
        listFormatedText.add("[L]" + varian);
      }

      if (!item.getCatatan().isEmpty()) {
        listFormatedText.add("[L]" + item.getCatatan());
      }

      // One printed line carries the unit price on the left, the quantity in the centre and the
      // line amount on the right, reusing the exact texts set on the preview views.
      listFormatedText.add("[L]" + tvHarga.getText() + "[C]" + tvJumlah.getText() + "[R]"
          + tvHargaXJumlahcoy.getText());

      // usediskon "0" hides the discount row; any other value shows it and prints a discount line.
      if (item.getUsediskon().equals("0")) {
        MyExtensionsKt.gone(layDiskon);
      } else {

        MyExtensionsKt.show(layDiskon);
        String hasilTotalDiskonmanual = MyExtensionsKt.toRupiahString(item.getTotaldiskonmanual());
        String hasilDiskon1 = MyExtensionsKt.toRupiahString(item.getDiskon1());
        String hasilDiskon2 = MyExtensionsKt.toRupiahString(item.getDiskon2());
        // A formatted value of "0" counts as absent. For example, diskon1 10 and diskon2 5 give
        // the label "Diskon   10% + 5%", diskon2 0 gives "Diskon   10%", and a zero manual total
        // gives just "Diskon".
        boolean isDiskon = hasilTotalDiskonmanual.equals("0");
        boolean isDiskon1 = hasilDiskon1.equals("0");
        boolean isDiskon2 = hasilDiskon2.equals("0");

        String dis;
        if (isDiskon) {
          dis = "Diskon";
        } else {
          dis = "Diskon" + "   " + (isDiskon1 ? "" : hasilDiskon1 + "%") +
              (isDiskon2 ? "" : " + " + hasilDiskon2)
              + "%";
        }
        tvDiskon.setText(dis);
        tvNominalDiskonProduk.setText("-" + hasilTotalDiskonmanual);
        tvNominalDiskonProduk.setTextColor(Color.BLACK);

        listFormatedText.add("[L]" + tvDiskon.getText() + "[R]" + tvNominalDiskonProduk.getText());
      }

      // usepotonganharga "0" hides the price-cut row; any other value shows it as a negative
      // amount and prints it.
      if (item.getUsepotonganharga().equals("0")) {
        MyExtensionsKt.gone(layPotonganHarga);
      } else {
        MyExtensionsKt.show(layPotonganHarga);

        tvPotonganHargaProduct.setTextColor(Color.BLACK);
        tvPotonganHargaProduct.setText(
            "-" + MyExtensionsKt.toRupiahString(item.getPotonganharga()));

        listFormatedText.add("[L]Potongan harga[R]" + tvPotonganHargaProduct.getText());
      }

      String catatan = item.getCatatan();

      TextView tvCatatan = layProduk.findViewById(R.id.tvCatatan);
      // The note row is hidden for null or empty notes. The printed note line was already added
      // above whenever catatan is non-empty.
      if (catatan == null || catatan.length() == 0) {
        MyExtensionsKt.gone(tvCatatan);
      } else {
        MyExtensionsKt.show(tvCatatan);
        tvCatatan.setText(String.format("Catatan : %s", item.getCatatan()));
      }

      tvKirim.setText(MyExtensionsKt.toRupiahString(item.getJumlahkirim()));
      tvRetur.setText(MyExtensionsKt.toRupiahString(item.getJumlahretur()));
      tvSisa.setText(MyExtensionsKt.toRupiahString(item.getSisa()));

      // The sent, returned and remaining quantities share one line, split into left, centre and
      // right parts.
      listFormatedText.add(
          "[L]Kirim: " + tvKirim.getText() + "[C]Retur: " + tvRetur.getText() + "[R]Sisa: " + tvSisa.getText());
      this.layProduk.addView(layProduk);
    }

    //Divider
    listFormatedText.add(printer.generateHorizontalLine('-'));

    // Worked example: subtotal 100000 minus per-product discount 10000 gives subTotal1 90000.
    // Extra discount 5000 gives subTotal2 85000. Adding service 2000, tax 8500, shipping 10000 and
    // other fees 0 gives a total of 105500.
    double subTotal1 = (response.getSubtotal() - response.getTotaldiskonmanualperproduk());
    tvSubTotal1.setText(MyExtensionsKt.toRupiahString(subTotal1));
    listFormatedText.add("[LB]SUBTOTAL[RB]" + tvSubTotal1.getText());

    double subTotal2 = subTotal1 - response.getTotaldiskontambahan();
    tvSubTotal2.setText(MyExtensionsKt.toRupiahString(subTotal2));
    double totalService = response.getTotalservis();
    double totalPajak = response.getTotaltax();
    boolean isUseOngkir = response.getUseongkir().equals("1") || response.getUseongkir().equals("1.0");
    // totalongkir arrives as a String and is parsed only when shipping is on; otherwise it counts
    // as 0.
    double totalOngkir = isUseOngkir ? Double.parseDouble(response.getTotalongkir()) : 0;
    double totalLainLain = response.getTotallainlain();
    double totalPenjualan =
        subTotal2 + totalService + totalPajak + totalOngkir + totalLainLain;

    String hasilTotalPajak = MyExtensionsKt.toRupiahString(response.getTotaltax());
    String hasilTotalService = MyExtensionsKt.toRupiahString(response.getTotalservis());
    String hasilTotalLainLain = MyExtensionsKt.toRupiahString(response.getTotallainlain());

    boolean isPajak = hasilTotalPajak.equals("0");
    boolean isService = hasilTotalService.equals("0");
    boolean isLainLain = hasilTotalLainLain.equals("0");

    String totalDiskonTambahan =
        MyExtensionsKt.toRupiahString(response.getTotaldiskontambahan());
    String diskonTambahan1 = MyExtensionsKt.toRupiahString(response.getDiskontambahan1());
    String diskonTambahan2 = MyExtensionsKt.toRupiahString(response.getDiskontambahan2());
    String kembalian = MyExtensionsKt.toRupiahString(response.getKembalian());

    boolean isDiskonTambahan = totalDiskonTambahan.equals("0");
    boolean isDiskonTambahan1 = diskonTambahan1.equals("0");
    boolean isDiskonTambahan2 = diskonTambahan2.equals("0");
    boolean isKembalian = kembalian.equals("0");
    boolean isPembayaranKosong = response.getDetilpembayaran().isEmpty();
    boolean isCatatanInvoiceKosong = response.getCatatan().length() == 0;

    // The extra-discount row is shown when at least one of the two percentages formats to
    // something other than "0". Its nominal shows just "-" when the total extra discount is zero.
    layDiskonTambahan.setVisibility(isDiskonTambahan1 && isDiskonTambahan2 ? View.GONE : View.VISIBLE);
    tvDiskonTransaksiPersen.setText(String.format("Diskon Tambahan %s%s",
        isDiskonTambahan1 ? "" : String.format("%s%%", diskonTambahan1),
        isDiskonTambahan2 ? "" : String.format("  +  %s%%", diskonTambahan2)));
    tvNominalDiskonTambahan.setText(isDiskonTambahan ? "-" : ("-" + totalDiskonTambahan));

    // When the extra-discount row is visible, the printout gets the discount line, a divider and a
    // second SUBTOTAL line holding subTotal2.
    if (layDiskonTambahan.getVisibility() == View.VISIBLE) {
        listFormatedText.add("[L]" + tvDiskonTransaksiPersen.getText() + "[R]" + tvNominalDiskonTambahan.getText());

        //Divider
      listFormatedText.add(printer.generateHorizontalLine('-'));
      listFormatedText.add("[LB]SUBTOTAL[RB]" + tvSubTotal2.getText());
      }

    // Service, tax, MDR fee and shipping each print a line only when their view ends up visible,
    // so zero amounts are left out of the printout.
    setVisible(tvNominalService, !isService);
    tvNominalService.setText(
        MyExtensionsKt.toRupiahString(response.getTotalservis()));
    if (tvNominalService.getVisibility() == View.VISIBLE) {
      listFormatedText.add("[L]Service[R]" + tvNominalService.getText());
    }

    setVisible(tvNominalajak, !isPajak);
    tvNominalajak.setText(MyExtensionsKt.toRupiahString(response.getTotaltax()));
    if (tvNominalajak.getVisibility() == View.VISIBLE) {
      listFormatedText.add("[L]Pajak[R]" + tvNominalajak.getText());
    }

    setVisible(layoutMdrFee, !isLainLain);
    tvMdrFee.setText(hasilTotalLainLain);
    if (layoutMdrFee.getVisibility() == View.VISIBLE) {
      listFormatedText.add("[L]MDR fee[R]" + tvMdrFee.getText());
    }

    setVisible(layoutOngkir, isUseOngkir);
    tvOngkir.setText(MyExtensionsKt.toRupiahString(totalOngkir));
    if (layoutOngkir.getVisibility() == View.VISIBLE) {
      listFormatedText.add("[L]Ongkir[R]" + tvOngkir.getText());
    }

    tvTotal.setText(MyExtensionsKt.toRupiahString(totalPenjualan));

    // Any fee above subTotal2 puts a divider and the TOTAL line below the fee lines.
    if (totalPenjualan != subTotal2) {
      // Divider
      listFormatedText.add(printer.generateHorizontalLine('-'));

      listFormatedText.add("[LB]TOTAL[RB]" + tvTotal.getText());
    } else {
      // nothing added on top of the subtotal: its line is replaced by the total
      listFormatedText.remove(listFormatedText.size() - 1);
      listFormatedText.add("[LB]TOTAL[RB]" + tvTotal.getText());
    }

    // Each payment gets an inflated row in layPembayaran. Width 376 uses the narrow row; other
    // widths use the 80 row.
    if (!isPembayaranKosong) {
      List<Detilpembayaran> detilpembayaran = response.getDetilpembayaran();
      for (int i = 0; i < detilpembayaran.size(); i++) {
        Detilpembayaran detil = detilpembayaran.get(i);

        View view;
        if (printer.getPaperWidth() == 376) {
          view = getLayoutInflater().inflate(R.layout.item_tipe_pembayaran, null);
        } else {
          view = getLayoutInflater().inflate(R.layout.item_tipe_pembayaran_80, null);
        }
        TextView tvTipePembayaran = view.findViewById(R.id.tvTipePembayaran);
        TextView tvNominal = view.findViewById(R.id.tvNominal);
        TextView tvTipeBayarCatatan = view.findViewById(R.id.tvTipeBayarCatatan);

        // The payment note view is visible only for a non-empty note, and the note is then printed
        // as an untagged line under its payment.
        setVisible(tvTipeBayarCatatan, !detil.getCatatan().equals(""));

        tvTipePembayaran.setText(detil.getNamatipepembayaran());
        tvTipeBayarCatatan.setText(detil.getCatatan());
        tvNominal.setText(MyExtensionsKt.toRupiahString(detil.getJumlah()));

        if (printer.getPaperWidth() == 200) {
          tvTipePembayaran.setTextSize(11);
          tvNominal.setTextSize(11);
          tvTipeBayarCatatan.setTextSize(11);
        }

        layPembayaran.addView(view);
        listFormatedText.add("[L]" + tvTipePembayaran.getText() + "[R]" + tvNominal.getText());
        if (!tvTipeBayarCatatan.getText().toString().isEmpty()) {
          listFormatedText.add(tvTipeBayarCatatan.getText().toString());
        }
      }
    }

    // cetak kembalian
    if (isKembalian) {
      setVisible(layKembalian, false);
    } else {
      setVisible(layKembalian, true);
    }
    // A change amount that formats to "0" hides the change row and leaves it out of the printout.
    tvNominalKembalian.setText(isKembalian ? "-" :
        MyExtensionsKt.toRupiahString(response.getKembalian()));
    if (layKembalian.getVisibility() == View.VISIBLE) {
      listFormatedText.add("[L]Kembalian[R]" + tvNominalKembalian.getText());
    }

    // cetak sisa
    if (response.sisa != 0) {
      // The remaining-balance row appears only when sisa is non-zero, and its amount is printed as
      // well.
      layoutSisa.setVisibility(View.VISIBLE);
      TextView textViewNominalSisa = layoutSisa.findViewById(R.id.textViewNominalSisa);
      textViewNominalSisa.setText(MyExtensionsKt.toRupiahString(response.sisa));
      listFormatedText.add("[L]Sisa[R]" + textViewNominalSisa.getText());
    }

    // Divider
    listFormatedText.add(printer.generateHorizontalLine('='));

    // Catatan Invoice
    setVisible(mLayoutCatatanInvoice, !isCatatanInvoiceKosong);

    // The invoice note is prefixed with "Catatan: " and printed as an untagged line only when the
    // order has a note.
    mTextViewCatatanInvoice.setText(isCatatanInvoiceKosong ? "" : "Catatan: " +
        response.getCatatan());
    if (mLayoutCatatanInvoice.getVisibility() == View.VISIBLE) {
      listFormatedText.add(mTextViewCatatanInvoice.getText().toString());
    }

    // The QR line is added to the formatted print only when the barcode setting is on, although
    // the preview QR was drawn earlier regardless.
    if (Util.INSTANCE.isCetakBarcode()) {
      listFormatedText.add("[QRC]" + response.getNokontrakpenjualan());
    }

    // Fixed footer text; it is always the last formatted entry.
    listFormatedText.add("[C]" + "Powered by Kasira");

    // The progress indicator is replaced by the finished preview before either hand-off.
    setVisible(layoutMain, true);
    setVisible(progress, false);

    if (shareMessage.isEmpty()) {
      addViews();
    } else {
      // 16 dp of padding is converted to pixels; at a density of 2.0 that is 32 px on each side.
      int paddingPx = (int) (16 * getResources().getDisplayMetrics().density);
      mPrintView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
      mPrintView.requestLayout();
      // The 200 ms delay lets the padding change go through a layout pass, so the bitmap is
      // created from the view's updated width and height.
      mPrintView.postDelayed(() -> {
        Bitmap bitmap = Bitmap.createBitmap(mPrintView.getWidth(), mPrintView.getHeight(),
            Bitmap.Config.ARGB_8888);
        mPrintView.draw(new Canvas(bitmap));
        // The rendered receipt and shareMessage go to the share helper, and its continuation
        // dismisses the sheet once the helper resumes it.
        ShareInvoice.INSTANCE.shareTextAndBitmapToWa(shareMessage, bitmap,
            requireContext(), new Continuation<Unit>() {
              @NonNull
              @Override
              public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
              }

              @Override
              public void resumeWith(@NonNull Object o) {
                dismiss();
              }
            });
      }, 200);
    }
  }

  /**
   * Collects the receipt views in display order for the image print mode, or hands
   * listFormatedText to the formatted-text mode. Then it starts printing and closes the sheet.
   */
  private void addViews() {
    list = new ArrayList<>();
    // The logo view is always first, even when no logo loaded, and the barcode layout and footer
    // are always last. Sections in between are added only when visible.
    list.add(mImageViewLogo);
    if (layAlamatOutlet.getVisibility() == View.VISIBLE) {
      list.add(layAlamatOutlet);
    }
    if (layInfoPenjualan.getVisibility() == View.VISIBLE) {
      list.add(layInfoPenjualan);
    }
    if (layInfoPengiriman.getVisibility() == View.VISIBLE) {
      list.add(layInfoPengiriman);
    }
    // Product and payment rows are added one by one instead of their containers, so each row
    // becomes its own entry in the print queue.
    for (int i = 0; i < layProduk.getChildCount(); i++) {
      View prod = layProduk.getChildAt(i);
      list.add(prod);
    }
    if (laySubTotal.getVisibility() == View.VISIBLE) {
      list.add(laySubTotal);
    }
    if (layDiskonTambahan.getVisibility() == View.VISIBLE) {
      list.add(layDiskonTambahan);
    }
    if (layBiayaTambahan.getVisibility() == View.VISIBLE) {
      list.add(layBiayaTambahan);
    }
    if (layTotal.getVisibility() == View.VISIBLE) {
      list.add(layTotal);
    }
    for (int i = 0; i < layPembayaran.getChildCount(); i++) {
      View prod = layPembayaran.getChildAt(i);
      list.add(prod);
    }
    if (layKembalian.getVisibility() == View.VISIBLE) list.add(layKembalian);
    if (layoutSisa.getVisibility() == View.VISIBLE) list.add(layoutSisa);
    if (mLayoutCatatanInvoice.getVisibility() == View.VISIBLE) {
      list.add(mLayoutCatatanInvoice);
    }

    list.add(layBarcode);
    list.add(tvPowered);

    // Print mode 1 queues the collected views; any other mode sends the formatted-text list. Both
    // post to the main thread and start printing in the completion callback.
    if (printer.getPrintMode() == 1) {
      MainUiThread.getInstance().post(
          () -> PrintWorker.Companion.addViewsToQueu(printer, list, () -> {
            Log.d("Print", "addViews");
            PrintWorker.Companion.startPrint(printer);
            // The 1000 ms delay is scheduled through a view's handler, which runs the dismissal on
            // the UI thread after printing has been started.
            mTextViewCatatanInvoice.postDelayed(PrintLapPesananFragment.this::dismiss, 1000);
          }, 0));
    } else {
      MainUiThread.getInstance().post(
          () -> PrintWorker.Companion.addFormatedTextOrView(listFormatedText, printer, true, new Continuation<Unit>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
              return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(@NonNull Object o) {
              PrintWorker.Companion.startPrint(printer);
              mTextViewCatatanInvoice.postDelayed(PrintLapPesananFragment.this::dismiss, 1000);
            }
          })
      );
    }
  }

  /**
   * Binds every view the preview and print paths use. It must run before setLogo, because all
   * later steps write into these fields.
   */
  private void findIds(View view) {
    mPrintView = view.findViewById(R.id.printView);

    progress = view.findViewById(R.id.progress_preview);
    layoutMain = view.findViewById(R.id.layout_preview);
    mImageViewLogo = view.findViewById(R.id.ivLogo);
    tvHeader = view.findViewById(R.id.tvHeader);
    layAlamatOutlet = view.findViewById(R.id.alamatOutlet);
    tvNamaOutlet = view.findViewById(R.id.tvNamaOutlet);
    tvLokasiOutlet = view.findViewById(R.id.tvLokasiOutlet);
    tvTelpOutlet = view.findViewById(R.id.tvTelpOutlet);
    layInfoPenjualan = view.findViewById(R.id.layoutInfoPenjualan);
    tvNoPesanan = view.findViewById(R.id.tvNoPesanan);
    tvStatus = view.findViewById(R.id.tvStatus);
    tvTgl = view.findViewById(R.id.txtTgl);
    tvCustomerName = view.findViewById(R.id.tvCustomerName);
    tvCashier = view.findViewById(R.id.tvCashier);
    tvSales = view.findViewById(R.id.tvSales);
    layInfoPengiriman = view.findViewById(R.id.layoutInfoPengiriman);
    mTxtTglPengiriman = view.findViewById(R.id.txtTglPengiriman);
    rowTanggalKirim = view.findViewById(R.id.rowTanggalKirim);
    mTxtKurir = view.findViewById(R.id.txtKurir);
    mTxtJenisPengiriman = view.findViewById(R.id.txtJenisPengiriman);
    layProduk = view.findViewById(R.id.layProduk);
    laySubTotal = view.findViewById(R.id.laySubTotal);
    tvSubTotal1 = view.findViewById(R.id.tvSubTotal1);
    layDiskonTambahan = view.findViewById(R.id.layoutDiskonTambahan);
    tvDiskonTransaksiPersen = view.findViewById(R.id.tvDiskonTransaksiPersen);
    tvNominalDiskonTambahan = view.findViewById(R.id.tvNominalDiskonTambahan);
    tvSubTotal2 = view.findViewById(R.id.tvSubTotal2);
    layBiayaTambahan = view.findViewById(R.id.layoutBiayaTambahan);
    layService = view.findViewById(R.id.layService);
    tvNominalService = view.findViewById(R.id.tvNominalService);
    layPajak = view.findViewById(R.id.layPajak);
    tvNominalajak = view.findViewById(R.id.tvNominalPajak);
    layoutMdrFee = view.findViewById(R.id.layoutMdrFee);
    tvMdrFee = view.findViewById(R.id.tvMdrFee);
    layoutOngkir = view.findViewById(R.id.ongkir);
    tvOngkir = view.findViewById(R.id.tvOngkir);
    layTotal = view.findViewById(R.id.layoutTotal);
    tvTotal = view.findViewById(R.id.tvTotal);
    layPembayaran = view.findViewById(R.id.layPembayaran);
    layKembalian = view.findViewById(R.id.laySisaPembayaranKembalian);
    tvNominalKembalian = view.findViewById(R.id.tvNominalKembalian);
    mTextViewCatatanInvoice = view.findViewById(R.id.tvCatatanInvoice);
    mLayoutCatatanInvoice = view.findViewById(R.id.layoutCatatanInvoice);
    mImageViewQrCode = view.findViewById(R.id.qr_code);
    layBarcode = view.findViewById(R.id.layoutBarcode);
    tvPowered = view.findViewById(R.id.tvPowered);
    layoutSisa = view.findViewById(R.id.layoutSisa);

    // typePrinting 2 hides the subtotal, extra-discount, extra-fee, total and change sections.
    // addViews leaves out hidden sections from the image print.
    if (printer.getTypePrinting() == 2) {
      laySubTotal.setVisibility(View.GONE);
      layDiskonTambahan.setVisibility(View.GONE);
      layBiayaTambahan.setVisibility(View.GONE);
      layTotal.setVisibility(View.GONE);
      layKembalian.setVisibility(View.GONE);
    }

  }

  /**
   * Converts "dd-MM-yyyy HH:mm" into "dd MMM yyyy - HH:mm" with month names from the default
   * locale. A string that fails to parse is returned unchanged, and a null input returns a single
   * space.
   */
  private String getTanggal(String tanggal) {
    SimpleDateFormat simpleDateFormat =
        new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
    SimpleDateFormat outputDateFormat =
        new SimpleDateFormat("dd MMM yyyy - HH:mm", Locale.getDefault());

    Date date;
    if (tanggal != null) {
      try {
        date = simpleDateFormat.parse(tanggal);
      } catch (ParseException e) {
        Log.d("PARSER", "parse tanggal bermasalah");
        return tanggal;
      }
      return outputDateFormat.format(date);
    }
    return " ";
  }

  /**
   * Switches only between GONE and VISIBLE: an INVISIBLE view is left as it is, and a null view is
   * ignored.
   */
  private void setVisible(View v, boolean visible) {
    if (visible) {
      if (v != null && v.getVisibility() == View.GONE) {
        v.setVisibility(View.VISIBLE);
      }
    } else {
      if (v != null && v.getVisibility() == View.VISIBLE) {
        v.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Has to be called before the dialog is shown, because setupDialog and previewStruk read the
   * message when the sheet is built.
   */
  public void setShareMessage(String shareMessage) {
    this.shareMessage = shareMessage;
  }
}
