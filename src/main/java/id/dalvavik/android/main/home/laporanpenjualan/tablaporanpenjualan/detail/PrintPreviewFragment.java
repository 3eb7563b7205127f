/*
 * Builds a receipt preview for one sales report inside a bottom sheet, then prints it or shares it
 * as an image. The report, its detail and a printer profile arrive as arguments; onCreate decodes
 * them. setupDialog picks a layout from the paper width, binds every view in findIds and starts
 * showPreview. showPreview loads the outlet and optional logo on a background thread, then fills
 * the views on the UI thread through previewOutlet. Along the way previewOutlet builds two
 * parallel outputs: the visible views and a list of tagged text lines. Unless a share message was
 * set, addViews then hands one of these to PrintWorker, chosen by the printer's print mode, and
 * the sheet dismisses itself once printing starts.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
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
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.Detillaporan;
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
import java.util.concurrent.ExecutionException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.Dispatchers;

public class PrintPreviewFragment extends BottomSheetDialogFragment {
    private static final int REQ_PERMISSION_CODE = 123;
    /**
     * The view fields below are bound by findIds against whichever preview layout setupDialog
     * inflated, and previewOutlet fills them. addViews later reads their visibility to decide what
     * goes to the printer.
     */
    private LinearLayout mPrintView;
    private LoadingDots progress;
    private LinearLayout layoutMain;
    private ImageView mImageViewLogo;
    private TextView tvHeader;
    private LinearLayout layAlamatOutlet;
    private TextView tvNamaOutlet;
    private TextView tvLokasiOutlet;
    private TextView tvTelpOutlet;
    private LinearLayout layInfoPenjualan;
    private TextView tvTgl;
    private TextView tvTransactionId;
    private TextView tvNoInvoice;
    private TextView tvStatus;
    private TextView tvCustomerName;
    private TextView tvCashier;
    private TextView tvSales;
    private TextView tvNoPesanan;
    private LinearLayout layInfoPengiriman;
    private TextView mTxtTglPengiriman;
    private TextView mTxtKurir;
    private TextView mTxtJenisPengiriman;
    private TextView mTxtResi;
    private LinearLayout layProduk;
    private LinearLayout laySubTotal;
    private TextView tvSubTotal1;
    private LinearLayout layDiskonTambahan;
    private TextView tvDiskonTransaksiPersen;
    private TextView tvNominalDiskonTambahan;
    private TextView tvSubTotal2;
    private LinearLayout layBiayaTambahan;
    private FrameLayout layService;
    private TextView tvNominalService;
    private FrameLayout layPajak;
    private TextView tvNominalajak;
    private ConstraintLayout layTotal;
    private TextView tvTotal;
    private LinearLayout layPembayaran;
    private LinearLayout layKembalian;
    private TextView tvNominalKembalian;
    private TextView mTextViewCatatanInvoice;
    private FrameLayout mLayoutCatatanInvoice;
    private LinearLayout layoutRetur;
    private TextView tvNoRetur;
    private TextView tvTglRetur;
    private LinearLayout layoutTglRetur;
    private LinearLayout layoutTNR;
    private LinearLayout layoutInfoRetur;
    private TextView tvTotalNominalRetur;
    private ImageView mImageViewQrCode;
    private FrameLayout layBarcode;
    private FrameLayout layoutOngkir;
    private TextView tvOngkir;
    private FrameLayout layoutMdrFee;
    private TextView tvMdrFee;

    /**
     * Decoded in onCreate from the JSON string stored by newInstance. Its typePrinting,
     * paperWidth, printMode, setelanProduk and category list drive nearly every branch of the
     * preview and print paths.
     */
    private PrinterEntityUI printer;
    /**
     * The report being previewed, read from the "response" argument; previewOutlet takes almost
     * every printed value from it.
     */
    private DetailLaporanResponse response;
    /**
     * Read from the "detail" argument; in this class only its total shipping cost is used, for the
     * ongkir line.
     */
    private Detillaporan detillaporan;
    /**
     * Views in print order, rebuilt by each addViews call and handed to PrintWorker when the print
     * mode is 1.
     */
    private List<View> list;
    private TextView tvPowered;

    /**
     * Hiding the sheet by swiping it down only changes the behaviour's state, so this callback
     * turns the hidden state into a real dismiss of the fragment.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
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
    private String tanggal;
    private String idtrx;
    private String total;
    private String pelanggan;
    private String outlet;
    private String noPenjualan;
    private String code;
    /**
     * Written on the background thread in showPreview and read on the UI thread only after the
     * posted runnable starts, so the preview never sees a half-loaded value.
     */
    private OutletDetailEntity outletDetail;
    private boolean isLogoLoaded = false;
    /**
     * An empty string means print mode. A non-empty message switches setupDialog to the 80 layout
     * and makes previewOutlet share a rendered image instead of printing.
     */
    private String shareMessage = "";
    /**
     * Holds plain strings with tag prefixes such as [L], [R] or [C], printer-generated separator
     * lines, and ImageView entries for the logo and QR code; that mix is why the element type is
     * Object. The print-mode-2 path sends it to PrintWorker in insertion order.
     */
    private List<Object> listFormatedText = new ArrayList<>();
    /**
     * The status row is made visible only for printing types other than 2, and only then does the
     * status line enter the text list.
     */
    private View rowStatus;

    public PrintPreviewFragment() {
        // Required empty public constructor
    }

    /**
     * The printer is stored as its toString output, which onCreate parses back as JSON. The two
     * report objects travel as parcelables under the keys "response" and "detail".
     */
    public static PrintPreviewFragment newInstance(DetailLaporanResponse response, Detillaporan detillaporan, PrinterEntityUI printer) {
        PrintPreviewFragment fragment = new PrintPreviewFragment();
        Bundle args = new Bundle();
        args.putParcelable("response", response);
        args.putParcelable("detail", detillaporan);
        args.putString("extra_printer_entity_ui", printer.toString());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restores the arguments written by newInstance. It must run before setupDialog, since layout
     * choice and findIds both read printer.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            response = getArguments().getParcelable("response");
            detillaporan = getArguments().getParcelable("detail");
        }
        String printerEntityUIJSON = getArguments().getString("extra_printer_entity_ui", "");
        // Only a string starting with "{" is handed to Gson, so a non-JSON toString result leaves
        // printer unset.
        if (printerEntityUIJSON.startsWith("{")) {
            Gson gson = new Gson();
            printer = gson.fromJson(printerEntityUIJSON, PrinterEntityUI.class);
        }

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Builds the sheet content, stretches it to the full screen height, binds the views and starts
     * loading. Each dialog setup therefore begins a fresh preview and a fresh print or share.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView;
        // Sharing always uses the 80 layout. For printing, a paper width of 376 selects the 58
        // layout, 200 selects the dot-matrix layout, and any other width falls back to the 80
        // layout.
        if (!shareMessage.isEmpty()) {
            contentView = View.inflate(getContext(), R.layout.activity_lap_jual_preview_80, null);
        } else {
            if (printer.getPaperWidth() == 376f) {
                contentView = View.inflate(getContext(), R.layout.activity_lap_jual_preview_58, null);
            } else if (printer.getPaperWidth() == 200f) {
                contentView = View.inflate(getContext(), R.layout.activity_lap_jual_preview_dotmatrix75, null);
            } else {
                contentView = View.inflate(getContext(), R.layout.activity_lap_jual_preview_80, null);
            }
        }
        // The bottom sheet wraps the content in a parent inside a CoordinatorLayout, so the
        // parent's layout params and behaviour are only reachable after setContentView.
        dialog.setContentView(contentView);
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);
        // The behaviour is fetched from the same parent view whose layout params are changed
        // below.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        contentView.measure(0, 0);

        // The peek height and the parent height are both set to the display height in pixels, so
        // the sheet opens already showing the whole preview rather than a partial peek.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        bottomSheetBehavior.setPeekHeight(height);
        if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(mBottomSheetBehaviorCallback);

        }
        layoutParams.height = height;

        parent.setLayoutParams(layoutParams);

        // findIds must run before showPreview, because the posted UI work writes into the bound
        // fields.
        findIds(contentView);
        showPreview();
    }

    /**
     * Runs the database read and the logo download on ThreadExecutor, because both block, and then
     * moves to the UI thread to fill the views.
     */
    private void showPreview() {
        ThreadExecutor.getInstance().execute(() -> {
            // The outlet row is looked up by the currently selected outlet id, converted to a
            // string.
            outletDetail = AppDatabase.Companion.getInstance().outletDao().getOutletDetail(String.valueOf(Util.INSTANCE.getSelectedOutletId()));
            Bitmap bmLogo = null;
            if (outletDetail != null) {
                // A logo is fetched only when the outlet has a logo URL, logo printing is enabled
                // and the printing type is not 2; otherwise bmLogo stays null and previewOutlet
                // shrinks the logo view.
                if (!outletDetail.getLOGOOUTLET().isEmpty()) {
                    if (Util.INSTANCE.isCetakLogoOutlet()
                            && printer.getTypePrinting() != 2
                    ) {
                        // submit() followed by get() blocks this worker thread until Glide
                        // finishes decoding the bitmap. A failed or interrupted load only prints
                        // the stack trace and continues with a null logo.
                        final FutureTarget<Bitmap> futureTarget =
                                Glide.with(this)
                                        .asBitmap()
                                        .load(outletDetail.getLOGOOUTLET())
                                        .submit();
                        try {
                            bmLogo = futureTarget.get();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
            // Copied into an effectively final local so the UI-thread lambda can capture it.
            Bitmap finalBmLogo = bmLogo;
            // The sheet may be closed, or the screen left, before the load ends: there is then
            // no preview to fill.
            FragmentActivity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(() -> {
                // isAdded is checked again on the UI thread, since the fragment can be detached
                // between posting and running.
                if (isAdded()) previewOutlet(outletDetail, finalBmLogo);
            });
        });
    }

    /**
     * Fills every section of the preview from the report and, for each visible piece, appends the
     * matching line to listFormatedText in receipt order. It then either calls addViews to print
     * or renders the print view to a bitmap and shares it. The order of the appends is the order
     * of the printed text receipt.
     */
    private void previewOutlet(OutletDetailEntity outletDetail, Bitmap bmLogo) {
        // The plain header shows only when no outlet row was found. The address block shows when
        // an outlet exists or for printing type 2, which reuses the outlet-name view for the
        // current timestamp.
        setVisible(tvHeader, outletDetail == null);
        setVisible(layAlamatOutlet, (outletDetail != null) || printer.getTypePrinting() == 2);
        // Type 2 skips the logo, address and phone and prints only the current time, formatted
        // like "dd-MM-yyyy H:mm:ss", centred.
        if (printer.getTypePrinting() == 2) {
            String text = new SimpleDateFormat("dd-MM-yyyy H:mm:ss", Locale.getDefault()).format(System.currentTimeMillis());
            tvNamaOutlet.setText(text);
            listFormatedText.add("[C]" + text);
            setVisible(tvLokasiOutlet, false);
            setVisible(tvTelpOutlet, false);
        } else {
            if (outletDetail != null) {
                if (bmLogo != null) {
                    mImageViewLogo.setImageBitmap(bmLogo);
                } else {
                    // Without a bitmap the logo view is squeezed to 30 pixels high instead of
                    // being removed, and it is still added to the text list.
                    mImageViewLogo.getLayoutParams().height = 30;
                }
                listFormatedText.add(mImageViewLogo);

                tvNamaOutlet.setText(outletDetail.getNAMAOUTLET());
                listFormatedText.add("[CB]" + outletDetail.getNAMAOUTLET());

                tvLokasiOutlet.setText(outletDetail.getALAMAT());
                listFormatedText.add("[C]" + outletDetail.getALAMAT());

                tvTelpOutlet.setText(outletDetail.getTELEPON1());
                listFormatedText.add("[C]" + outletDetail.getTELEPON1());
            } else {
                setVisible(layAlamatOutlet, false);
            }
        }
        if (printer.getTypePrinting() != 2) {
            // The QR code encodes the invoice number at 300 by 300 pixels. It enters the printed
            // output only later, when barcode printing is enabled.
            Bitmap bitmap = Util.INSTANCE.generateQrCode(response.getNopenjualan(), 300, 300, BarcodeFormat.QR_CODE);
            mImageViewQrCode.setImageBitmap(bitmap);
        }
        listFormatedText.add(printer.generateHorizontalLine('='));


        tanggal = response.getTanggal();
        idtrx = response.getNorekap();
        total = MyExtensionsKt.toRupiahString(response.getTotalpembayaran());
        pelanggan = response.getNamapelanggan();
        outlet = response.getNamapenerima();
        // getTanggal turns "dd-MM-yyyy HH:mm" into "dd MMM yyyy - HH:mm". Splitting on "-" then
        // separates the date from the time, and only the date is bolded. The printed text line
        // keeps the raw report date instead.
        String formatedTanggal = getTanggal(response.getTanggal());
        String[] split = formatedTanggal.split("-");
        formatedTanggal = "<b>" + split[0].trim() + "</b> - " + split[1].trim();
        tvTgl.setText(Html.fromHtml(formatedTanggal));
        listFormatedText.add("[L]Tgl & jam[R]" + response.getTanggal());

        tvTransactionId.setText(idtrx);
        listFormatedText.add("[L]ID Trx[R]" + idtrx);

        tvNoInvoice.setText(response.getNopenjualan());
        listFormatedText.add("[L]No Invoice[R]" + response.getNopenjualan());

        // A status value of "1" shows "Sukses" and anything else shows "Batal".
        boolean isBatal = response.getStatuskeaktifan().equals("1");
        tvStatus.setText(isBatal ? "Sukses" : "Batal");
        if (printer.getTypePrinting() != 2) {
            setVisible(rowStatus, true);
            listFormatedText.add("[L]Status[R]" + tvStatus.getText().toString());
        }

        tvCustomerName.setText(response.getNamapelanggan());
        // Customer, sales and order-number views are always filled, but each enters the text list
        // only when non-empty. Cashier and ID lines are always added.
        if (!response.getNamapelanggan().isEmpty()) {
            listFormatedText.add("[L]Pelanggan[R]" + response.getNamapelanggan());
        }

        tvCashier.setText(response.getNamakasir());
        listFormatedText.add("[L]Kasir[R]" + response.getNamakasir());

        tvSales.setText(response.getNamasales());
        if (!response.getNamasales().isEmpty()) {
            listFormatedText.add("[L]Sales[R]" + response.getNamasales());
        }

        tvNoPesanan.setText(response.getNokontrakpenjualan());
        if (!response.getNokontrakpenjualan().isEmpty()) {
            listFormatedText.add("[L]No. Pesanan[R]" + response.getNokontrakpenjualan());
        }

        // The shipping block is shown only for "1" and never for type 2. Its text lines, however,
        // are appended whenever shipping is used, whatever the printing type.
        boolean isUseOngkir = response.getUseongkir().equals("1");
        setVisible(layInfoPengiriman, isUseOngkir && printer.getTypePrinting() != 2);

        if (isUseOngkir) {
            listFormatedText.add(printer.generateHorizontalLine('-'));
            mTxtTglPengiriman.setText(response.getTanggalkirim());
            listFormatedText.add("[L]Tgl Kirim[R]" + response.getTanggalkirim());

            mTxtKurir.setText(MyExtensionsKt.orStrip(response.getNamalogistik()));
            listFormatedText.add("[L]Dikirim Melalui[R]" + response.getNamalogistik());

            mTxtJenisPengiriman.setText(MyExtensionsKt.orStrip(response.getNamaservislogistik()));
            listFormatedText.add("[L]Jenis Kiriman[R]" + response.getNamaservislogistik());

            mTxtResi.setText(response.getNoresi());
            listFormatedText.add("[L]No Resi[R]" + response.getNoresi());
        }

        // A separator line opens the product section, then one row view and its text lines are
        // produced per product. The labelled loop lets the category filter skip to the next
        // product.
        List<Detilproduk> detilproduks = response.getDetilproduk();
        Log.d("LISTSIZE", String.valueOf(detilproduks.size()));
        listFormatedText.add(printer.generateHorizontalLine('-'));
        nextProduct:
        for (int i = 0; i < detilproduks.size(); i++) {
            Detilproduk detilproduk = detilproduks.get(i);

            // Only print products whose category is assigned to this printer
            if (printer.getSetelanProduk() == 2) {
                // With product setting 2, a product is printed only if its category id matches,
                // ignoring case, one of the categories assigned to this printer.
                List<KategoriProdukPrinterEntity> listKategoriProdukPrinter = printer.getListKategoriProdukPrinter();
                boolean isKategoriProdukPrinter = false;
                for (KategoriProdukPrinterEntity listKateg : listKategoriProdukPrinter) {
                    if (listKateg.getIdKategoriProduk().equalsIgnoreCase(detilproduk.idkategoriproduk)) {
                        isKategoriProdukPrinter = true;
                        break;
                    }
                }
                if (!isKategoriProdukPrinter) {
                    continue nextProduct;
                }
            }

            View view;
            // Type 2 uses the kitchen row layout with name, variant, quantity and note only, with
            // no prices. The other types use the full row with price, subtotal, discount and price
            // cut.
            if (printer.getTypePrinting() == 2) {
                view = getLayoutInflater().inflate(R.layout.item_print_produk_kitchen, null);
                TextView tvRowNamaProduk = view.findViewById(R.id.tvKitchenNamaProduk);
                TextView tvRowVarian = view.findViewById(R.id.tvKitchenVarian);
                TextView tvRowCatatan = view.findViewById(R.id.tvKitchenCatatan);
                TextView tvRowJumlah = view.findViewById(R.id.tvKitchenJumlah);

                // Width 200 uses 11 sp text and width 560 uses 26 sp; any other width keeps the
                // layout's own sizes. The same rule is repeated for product, payment and retur
                // rows.
                if (printer.getPaperWidth() == 200f) {
                    tvRowNamaProduk.setTextSize(11f);
                    tvRowVarian.setTextSize(11f);
                    tvRowJumlah.setTextSize(11f);
                    tvRowCatatan.setTextSize(11f);
                } else if (printer.getPaperWidth() == 560) {
                    tvRowNamaProduk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                    tvRowVarian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                    tvRowJumlah.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                    tvRowCatatan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                }

                String namaProduk = detilproduk.getNamaproduk();
                tvRowNamaProduk.setText(namaProduk);
                // In the kitchen text, the quantity sits on the product line itself after an "x".
                listFormatedText.add("[L]" + namaProduk + "[R]" + "x" + MyExtensionsKt.toRupiahString(detilproduk.getJumlah()));

                // Both variants are joined with ", " even when empty, and in the kitchen path this
                // line is always added to the text list.
                String varian = String.format("%s, %s", detilproduk.getVarian1(), detilproduk.getVarian2());
                tvRowVarian.setText(varian);
                listFormatedText.add("[L]" + tvRowVarian.getText().toString());

                String jumlah = String.format(Locale.getDefault(), "x%s", MyExtensionsKt.toRupiahString(detilproduk.getJumlah()));
                tvRowJumlah.setText(jumlah);

                String catatan = detilproduk.getCatatan();
                if (catatan != null && catatan.length() != 0) {
                    MyExtensionsKt.show(tvRowCatatan);
                    tvRowCatatan.setText(String.format("Catatan : %s", detilproduk.getCatatan()));
                    listFormatedText.add("[L]" + tvRowCatatan.getText().toString());
                } else {
                    MyExtensionsKt.gone(tvRowCatatan);
                }
            } else {
                // Full product rows put up to five text lines into the list: name, variants when
                // the first is set, then price, quantity and subtotal, then discount, price cut
                // and note when present.
                view = getLayoutInflater().inflate(R.layout.item_lp_detail_produk, null);
                LinearLayout tvRowDiskonLayout = view.findViewById(R.id.tvRowDiskonLayout);
                LinearLayout tvRowPotonganHargaLayout = view.findViewById(R.id.tvRowPotonganHargaLayout);
                TextView tvRowNamaProduk = view.findViewById(R.id.tvRowNamaProduk);
                TextView tvRowVarian = view.findViewById(R.id.tvRowVarian);
                TextView tvRowHarga = view.findViewById(R.id.tvRowHarga);
                TextView tvRowJumlah = view.findViewById(R.id.tvRowJumlah);
                TextView tvRowSubtotal = view.findViewById(R.id.tvRowSubtotal);
                TextView tvRowDiskon = view.findViewById(R.id.tvRowDiskon);
                TextView tvRowDiskonNominal = view.findViewById(R.id.tvRowDiskonNominal);
                TextView tvRowPotonganHarga = view.findViewById(R.id.tvRowPotonganHarga);

                if (printer.getPaperWidth() == 200f) {
                    tvRowNamaProduk.setTextSize(11f);
                    tvRowVarian.setTextSize(11f);
                    tvRowHarga.setTextSize(11f);
                    tvRowJumlah.setTextSize(11f);
                    tvRowSubtotal.setTextSize(11f);
                    tvRowDiskon.setTextSize(11f);
                    tvRowDiskonNominal.setTextSize(11f);
                    tvRowPotonganHarga.setTextSize(11f);
                } else if (printer.getPaperWidth() == 560) {
                    tvRowNamaProduk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                    tvRowVarian.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                    tvRowHarga.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                    tvRowJumlah.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                    tvRowSubtotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                    tvRowDiskon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                    tvRowDiskonNominal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                    tvRowPotonganHarga.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                    TextView tvRowPotonganHargaLable = view.findViewById(R.id.tvRowPotonganHargaLable);
                    tvRowPotonganHargaLable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                }

                String namaProduk = detilproduk.getNamaproduk();
                tvRowNamaProduk.setText(namaProduk);
                listFormatedText.add("[L]" + namaProduk);

                String varian = String.format("%s, %s", detilproduk.getVarian1(), detilproduk.getVarian2());
                tvRowVarian.setText(varian);

                // The price text is "@" followed by the formatted unit price.
                String harga = String.format("%s%s", '@', MyExtensionsKt.toRupiahString(detilproduk.getHargajual()));
                tvRowHarga.setText(harga);

                String jumlah = String.format(Locale.getDefault(), "x%s", MyExtensionsKt.toRupiahString(detilproduk.getJumlah()));
                tvRowJumlah.setText(jumlah);
                if (!detilproduk.getVarian1().isEmpty()) {
                    listFormatedText.add("[L]" + tvRowVarian.getText().toString());
                }

                // The row subtotal is unit price times quantity before any discount; for example a
                // price of 15000 with quantity 2 gives 30000.
                String textSubtotal = MyExtensionsKt.toRupiahString(detilproduk.getHargajual() * detilproduk.getJumlah());
                tvRowSubtotal.setText(textSubtotal);
                listFormatedText.add("[L]" + tvRowHarga.getText().toString() + "[C]" + tvRowJumlah.getText().toString() + "[R]" + tvRowSubtotal.getText().toString());

                // A flag of "0" hides the discount row; any other value shows it and adds a
                // discount line.
                String useDiskon = detilproduk.getUsediskon();
                if (useDiskon.equals("0")) {
                    MyExtensionsKt.gone(tvRowDiskonLayout);
                } else {
                    MyExtensionsKt.show(tvRowDiskonLayout);
                    String diskonProduk = MyExtensionsKt.toRupiahString(detilproduk.getTotaldiskonmanual());
                    String diskon1 = MyExtensionsKt.toRupiahString(detilproduk.getDiskon1());
                    String diskon2 = MyExtensionsKt.toRupiahString(detilproduk.getDiskon2());
                    // Zero checks compare the formatted strings with "0". If the manual discount
                    // total formats as "0", the label is just "Diskon"; otherwise the percentages
                    // are appended.
                    boolean isUseDiscon1 = diskonProduk.equals("0");
                    boolean isZeroDiscon1 = diskon1.equals("0");
                    boolean isZeroDiscon2 = diskon2.equals("0");
                    // If diskon1 formats as "10" and diskon2 as "5", the label reads "Diskon   10%
                    // + 5%".
                    tvRowDiskon.setText(isUseDiscon1 ? "Diskon" : ("Diskon   " + (isZeroDiscon1 ? "" : diskon1 + "%") + (isZeroDiscon2 ? "" : " + " + diskon2) + "%"));
                    tvRowDiskonNominal.setText(diskonProduk);
                    listFormatedText.add("[L]" + tvRowDiskon.getText().toString() + "[R]" + tvRowDiskonNominal.getText().toString());
                }

                // The price-cut row follows the same rule: the flag "0" hides it, anything else
                // shows it and adds a "Potongan harga" line.
                String isUsePotonganHarga = detilproduk.getUsepotonganharga();
                if (isUsePotonganHarga.equals("0")) {
                    MyExtensionsKt.gone(tvRowPotonganHargaLayout);
                } else {
                    MyExtensionsKt.show(tvRowPotonganHargaLayout);
                    tvRowPotonganHarga.setText(MyExtensionsKt.toRupiahString(detilproduk.getPotonganharga()));
                    listFormatedText.add("[L]Potongan harga[R]" + tvRowPotonganHarga.getText().toString());
                }

                String catatan = detilproduk.getCatatan();
                TextView tvRowCatatan = view.findViewById(R.id.tvRowCatatan);
                if (catatan != null && catatan.length() != 0) {
                    MyExtensionsKt.show(tvRowCatatan);
                    tvRowCatatan.setText(String.format("Catatan : %s", detilproduk.getCatatan()));
                    listFormatedText.add("[L]" + tvRowCatatan.getText().toString());
                } else {
                    MyExtensionsKt.gone(tvRowCatatan);
                }
            }
            // Rows are appended to layProduk in report order. addViews later copies these children
            // one by one into the print list.
            layProduk.addView(view);
        }


        // The total is rebuilt from its parts rather than read from the report. For example,
        // subtotal 100000 minus manual discounts 10000 gives 90000; minus extra discount 5000
        // gives 85000; adding service 2000, tax 8500, shipping 10000 and other costs 0 gives
        // 105500.
        double subtotalSeluruhProduk = response.getSubtotal();
        double totalDiskonManual = response.getTotaldiskonmanualperproduk();
        double subTotal1 = subtotalSeluruhProduk - totalDiskonManual;
        double totalDiskonTambahan = response.getTotaldiskontambahan();
        double subTotal2 = subTotal1 - totalDiskonTambahan;
        double totalService = response.getTotalservis();
        double totalTax = response.getTotaltax();
        double totalLain = response.getTotallainlain();
        // Here both "1" and "1.0" count as shipping used. Shipping then adds the detail's total
        // shipping cost; otherwise it adds zero.
        boolean useOngkir = response.getUseongkir().equals("1") || response.getUseongkir().equals("1.0");
        double ongkir = useOngkir ? detillaporan.getTotalongkir() : 0.0;
        double total = totalService + subTotal2 + totalTax + ongkir + totalLain;

        String textPajak = MyExtensionsKt.toRupiahString(response.getTotaltax());
        String textService = MyExtensionsKt.toRupiahString(response.getTotalservis());
        String textMdrFee = MyExtensionsKt.toRupiahString(response.getTotallainlain());
        // Tax, service and MDR fee lines are shown only when their formatted amount is not "0".
        boolean useTax = !textPajak.equals("0");
        boolean useService = !textService.equals("0");
        boolean useMdrFee = !textMdrFee.equals("0");
        String diskonTambahan = MyExtensionsKt.toRupiahString(response.getTotaldiskontambahan());
        String diskonTambahanPersen1 = MyExtensionsKt.toRupiahString(response.getDiskontambahan1());
        String diskonTambahanPersen2 = MyExtensionsKt.toRupiahString(response.getDiskontambahan2());
        String kembalian = MyExtensionsKt.toRupiahString(response.getKembalian());
        boolean isDiskonTambahanNol = diskonTambahan.equals("0");
        boolean isDiskonTambahanPersen1Nol = diskonTambahanPersen1.equals("0");
        boolean isDiskonTambahanPersen2Nol = diskonTambahanPersen2.equals("0");
        boolean isKembalianNol = kembalian.equals("0");
        // These flags are computed once, here, and reused below for the payment, change and note
        // sections.
        boolean isTidakAdaListOfPembayarans = response.getDetilpembayaran().isEmpty();
        boolean isCatatanEmpty = response.getCatatan().length() == 0;


        tvSubTotal1.setText(MyExtensionsKt.toRupiahString(subTotal1));
        // The extra-discount row hides when both percentages format as "0" or for printing type 2.
        // Its visibility later decides whether its text line is printed.
        layDiskonTambahan.setVisibility(isDiskonTambahanPersen1Nol && isDiskonTambahanPersen2Nol || printer.getTypePrinting() == 2 ? View.GONE : View.VISIBLE);
        // With percentages "10" and "5" this reads "Diskon Tambahan 10%  +  5%"; a zero percentage
        // drops its part.
        tvDiskonTransaksiPersen.setText(String.format("Diskon Tambahan %s%s", isDiskonTambahanPersen1Nol ? "" : String.format("%s%%", diskonTambahanPersen1), isDiskonTambahanPersen2Nol ? "" : String.format("  +  %s%%", diskonTambahanPersen2)));
        // A zero extra discount is shown as "-" rather than a formatted zero.
        tvNominalDiskonTambahan.setText(isDiskonTambahanNol ? "-" : diskonTambahan);

        tvSubTotal2.setText(MyExtensionsKt.toRupiahString(subTotal2));
        setVisible(tvNominalajak, useTax);
        tvNominalajak.setText(MyExtensionsKt.toRupiahString(response.getTotaltax()));

        setVisible(tvNominalService, useService);
        tvNominalService.setText(MyExtensionsKt.toRupiahString(response.getTotalservis()));

        setVisible(layoutMdrFee, useMdrFee);
        tvMdrFee.setText(textMdrFee);

        setVisible(layoutOngkir, useOngkir);
        tvOngkir.setText(MyExtensionsKt.toRupiahString(ongkir));

        tvTotal.setText(MyExtensionsKt.toRupiahString(total));

        // Type 2 hides all money detail and adds no subtotal lines, but it still prints the TOTAL
        // line appended after this block.
        if (printer.getTypePrinting() == 2) {
            setVisible(tvSubTotal1, false);
            setVisible(tvSubTotal2, false);
            setVisible(tvNominalajak, false);
            setVisible(tvNominalService, false);
            setVisible(layoutMdrFee, false);
            setVisible(layoutOngkir, false);
        } else {
            listFormatedText.add(printer.generateHorizontalLine('-'));
            listFormatedText.add("[L]SUBTOTAL[R]" + tvSubTotal1.getText().toString());

            if (layDiskonTambahan.getVisibility() == View.VISIBLE) {
                listFormatedText.add("[L]" + tvDiskonTransaksiPersen.getText().toString() + "[R]" + tvNominalDiskonTambahan.getText().toString());
            }

            if (useService) {
                listFormatedText.add("[L]Service[R]" + tvNominalService.getText().toString());
            }
            if (useTax) {
                listFormatedText.add("[L]Pajak[R]" + tvNominalajak.getText().toString());
            }
            if (useMdrFee) {
                listFormatedText.add("[L]MDR fee[R]" + tvMdrFee.getText().toString());
            }
            if (useOngkir) {
                listFormatedText.add("[L]Ongkir[R]" + tvOngkir.getText().toString());
            }
        }
        // The TOTAL line is always printed between two separators, whatever the printing type.
        listFormatedText.add(printer.generateHorizontalLine('-'));
        listFormatedText.add("[LB]TOTAL[RB]" + tvTotal.getText().toString());
        listFormatedText.add(printer.generateHorizontalLine('-'));

        // Payment rows are built only when the report has payments and the type is not 2. Each
        // adds its name and amount line, and the note as an extra untagged line when present.
        if (!isTidakAdaListOfPembayarans && printer.getTypePrinting() != 2) {
            List<Detilpembayaran> detilpembayarans = response.getDetilpembayaran();
            for (int i = 0; i < detilpembayarans.size(); i++) {
                Detilpembayaran detilpembayaran = detilpembayarans.get(i);
                View v = getLayoutInflater().inflate(R.layout.item_tipe_pembayaran, null);
                TextView tvTipeBayar = v.findViewById(R.id.tvTipeBayar);
                TextView tvTipeBayarNominal = v.findViewById(R.id.tvTipeBayarNominal);
                TextView tvTipeBayarCatatan = v.findViewById(R.id.tvTipeBayarCatatan);

                if (printer != null) {
                    if (printer.getPaperWidth() == 200f) {
                        tvTipeBayar.setTextSize(11f);
                        tvTipeBayarNominal.setTextSize(11f);
                        tvTipeBayarCatatan.setTextSize(11f);
                    } else if (printer.getPaperWidth() == 560) {
                        tvTipeBayar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                        tvTipeBayarNominal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                        tvTipeBayarCatatan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                    }
                }

                // An empty payment note hides its view and adds no extra text line.
                boolean isViewCatatan = !detilpembayaran.getCatatan().equals("");
                setVisible(tvTipeBayarCatatan, isViewCatatan);
                tvTipeBayar.setText(detilpembayaran.getNamatipepembayaran());
                tvTipeBayarCatatan.setText(detilpembayaran.getCatatan());
                tvTipeBayarNominal.setText(MyExtensionsKt.toRupiahString(detilpembayaran.getJumlah()));
                layPembayaran.addView(v);
                listFormatedText.add("[L]" + tvTipeBayar.getText().toString() + "[R]" + tvTipeBayarNominal.getText().toString());
                if (!detilpembayaran.getCatatan().isEmpty()) {
                    listFormatedText.add(detilpembayaran.getCatatan());
                }
            }
        }
        // Change is shown only when it does not format as "0" and the type is not 2. The text line
        // follows the resulting visibility.
        setVisible(layKembalian, !isKembalianNol && (printer.getTypePrinting() != 2));

        tvNominalKembalian.setText(isKembalianNol ? "-" : MyExtensionsKt.toRupiahString(response.getKembalian()));
        if (layKembalian.getVisibility() == View.VISIBLE) {
            listFormatedText.add("[L]Kembalian[R]" + tvNominalKembalian.getText().toString());
        }

        // The invoice note block appears only for a non-empty note, prefixed with "Catatan: " and
        // preceded by a separator in the text list.
        setVisible(mLayoutCatatanInvoice, !isCatatanEmpty);
        mTextViewCatatanInvoice.setText(isCatatanEmpty ? "" : "Catatan: " + response.getCatatan());
        if (!isCatatanEmpty) {
            listFormatedText.add(printer.generateHorizontalLine('-'));
            listFormatedText.add("[L]" + mTextViewCatatanInvoice.getText().toString());
        }

        // Retur info needs a type other than 2, a non-empty retur list, and a first retur whose
        // total is non-zero. Otherwise the whole retur block is hidden.
        boolean isNotNullInfoRetur = (printer.getTypePrinting() != 2)
                && (response.getDetilretur() != null) &&
                (!response.getDetilretur().isEmpty()) &&
                response.getDetilretur().get(0).getTotalretur() != 0d;
        if (isNotNullInfoRetur) {
            List<Detilretur> detilreturs = response.getDetilretur();
            boolean isTotalRoturNol = detilreturs.get(0).getTotalretur() == 0d;
            setVisible(layoutInfoRetur, !isTotalRoturNol);
            if (!isTotalRoturNol) {
                listFormatedText.add(printer.generateHorizontalLine('-'));
                listFormatedText.add("[L]Info Retur:");

                // Each retur writes its number, date and total into the shared header views, and
                // then adds one row view per returned product.
                for (Detilretur detilretur : detilreturs) {
                    tvNoRetur.setText(detilretur.getNoreturpenjualan());
                    tvTglRetur.setText(detilretur.getTanggal());
                    tvTotalNominalRetur.setText(MyExtensionsKt.toRupiahString(detilretur.getTotalretur()));

                    for (int j = 0; j < detilretur.getDetilreturproduk().size(); j++) {
                        Detilreturproduk detilreturproduk = detilretur.getDetilreturproduk().get(j);
                        View vRetur = getLayoutInflater().inflate(R.layout.item_lp_retur_produk, null);
                        TextView tvRowNamaProdukRetur = vRetur.findViewById(R.id.tvRowNamaProduk);
                        TextView tvRowVarianRetur = vRetur.findViewById(R.id.tvRowVarian);
                        TextView tvRowHargaRetur = vRetur.findViewById(R.id.tvRowHarga);
                        // The unit price is hidden in retur rows; they show only quantity and
                        // subtotal.
                        tvRowHargaRetur.setVisibility(View.GONE);
                        TextView tvRowJumlahRetur = vRetur.findViewById(R.id.tvRowJumlah);
                        TextView tvRowSubtotalRetur = vRetur.findViewById(R.id.tvRowSubtotal);
                        TextView tvRowCatatan = vRetur.findViewById(R.id.tvRowCatatan);

                        tvRowNamaProdukRetur.setText(detilreturproduk.getNamaproduk());

                        String varianRetur = String.format("%s, %s", detilreturproduk.getVarian1(), detilreturproduk.getVarian2());
                        tvRowVarianRetur.setText(varianRetur);

                        String hargaRetur = String.format("%s%s", '@', MyExtensionsKt.toRupiahString(detilreturproduk.getHargajual()));
                        tvRowHargaRetur.setText(hargaRetur);

                        String jumlahRetur = String.format("x%s", MyExtensionsKt.toRupiahString(detilreturproduk.getJumlah()));
                        tvRowJumlahRetur.setText(jumlahRetur);

                        // The retur subtotal is unit price times returned quantity, for example
                        // 12000 times 3 gives 36000.
                        double hargaRetured = detilreturproduk.getHargajual();
                        double jumlahRetured = detilreturproduk.getJumlah();
                        String subtotalRetur = MyExtensionsKt.toRupiahString(hargaRetured * jumlahRetured);
                        tvRowSubtotalRetur.setText(subtotalRetur);

                        String catatanRetur = detilreturproduk.getCatatan();
                        // TextUtils.isEmpty treats both null and "" as empty, so a missing note
                        // hides the view.
                        setVisible(tvRowCatatan, !TextUtils.isEmpty(catatanRetur));
                        tvRowCatatan.setText(String.format("Catatan : %s", detilreturproduk.getCatatan()));

                        layoutRetur.addView(vRetur);

                        // The text line joins name and variants with " - ", so "Nasi", "Pedas",
                        // "Besar" becomes "Nasi - Pedas - Besar". The second variant is only added
                        // when the first is set.
                        String namaProduk = detilreturproduk.getNamaproduk();
                        if (!detilreturproduk.getVarian1().isEmpty()) {
                            namaProduk += (" - " + detilreturproduk.getVarian1());
                            if (!detilreturproduk.getVarian2().isEmpty()) {
                                namaProduk += (" - " + detilreturproduk.getVarian2());
                            }
                        }
                        listFormatedText.add("[L]" + namaProduk);
                        listFormatedText.add("[L]" + tvRowJumlahRetur.getText().toString() + "[R]" + tvRowSubtotalRetur.getText().toString());
                        if (printer.getPaperWidth() == 200f) {
                            tvRowNamaProdukRetur.setTextSize(11f);
                            tvRowVarianRetur.setTextSize(11f);
                            tvRowHargaRetur.setTextSize(11f);
                            tvRowJumlahRetur.setTextSize(11f);
                            tvRowSubtotalRetur.setTextSize(11f);
                            tvRowCatatan.setTextSize(11f);
                            tvRowNamaProdukRetur.setTextSize(11f);
                        } else if (printer.getPaperWidth() == 560) {
                            tvRowNamaProdukRetur.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                            tvRowVarianRetur.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                            tvRowHargaRetur.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                            tvRowJumlahRetur.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                            tvRowSubtotalRetur.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                            tvRowCatatan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                            tvRowNamaProdukRetur.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
                        }
                    }
                }
            }
        } else {
            setVisible(layoutInfoRetur, false);
        }
        // Swaps the loading dots for the filled preview once every section is populated.
        setVisible(layoutMain, true);
        setVisible(progress, false);
        // The QR image is appended near the end of the text list only when barcode printing is on
        // and the type is not 2, matching the layBarcode rule in addViews.
        if (Util.INSTANCE.isCetakBarcode() && printer.getTypePrinting() != 2) {
            listFormatedText.add(mImageViewQrCode);
        }
        // The credit line always closes the text list, just as tvPowered always closes the view
        // list.
        listFormatedText.add("[C]Powered by ExamplePOS");
        // Print mode calls addViews. Share mode instead pads the print view, renders it to a
        // bitmap and shares it, so nothing is sent to a printer.
        if (shareMessage.isEmpty()) {
            addViews();
        } else {
            // Sixteen dp converted to pixels with the screen density; at density 2.0 the padding
            // is 32 pixels on each side.
            int sixteenDp = (int) (16 * getResources().getDisplayMetrics().density);
            mPrintView.setPadding(sixteenDp, sixteenDp, sixteenDp, sixteenDp);
            mPrintView.requestLayout();
            // The 200 ms delay gives the pending layout pass time to apply the new padding, so
            // getWidth and getHeight reflect the final size before the view is drawn into the
            // bitmap.
            mPrintView.postDelayed(() -> {
                Bitmap bitmap = Bitmap.createBitmap(mPrintView.getWidth(), mPrintView.getHeight(), Bitmap.Config.ARGB_8888);
                mPrintView.draw(new Canvas(bitmap));
                // The continuation is called when the share call finishes, and it dismisses the
                // sheet whatever result it receives.
                ShareInvoice.INSTANCE.shareTextAndBitmapToWa(shareMessage, bitmap, requireContext(), new Continuation<Unit>() {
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
     * Collects the visible sections in receipt order and hands either these views or
     * listFormatedText to PrintWorker, based on the print mode. It reads visibility, so it must
     * run after previewOutlet has set every section.
     */
    private void addViews() {
        list = new ArrayList<>();
        // The logo view is added whenever logo printing is enabled, even if no bitmap was loaded
        // and the view was squeezed.
        if (Util.INSTANCE.isCetakLogoOutlet()) {
            list.add(mImageViewLogo);
        }
        // Container sections are added only when visible, so sections hidden by findIds or
        // previewOutlet are left out of the print.
        if (layAlamatOutlet.getVisibility() == View.VISIBLE) {
            list.add(layAlamatOutlet);
        }
        if (layInfoPenjualan.getVisibility() == View.VISIBLE) {
            list.add(layInfoPenjualan);
        }
        if (layInfoPengiriman.getVisibility() == View.VISIBLE) {
            list.add(layInfoPengiriman);
        }
        // Product, payment and retur rows are added as individual children rather than whole
        // containers, so PrintWorker receives each row separately.
        for (int i = 0; i < layProduk.getChildCount(); i++) {
            View view = layProduk.getChildAt(i);
            list.add(view);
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
            View view = layPembayaran.getChildAt(i);
            list.add(view);
        }
        if (layKembalian.getVisibility() == View.VISIBLE) {
            list.add(layKembalian);
        }
        if (mLayoutCatatanInvoice.getVisibility() == View.VISIBLE) {
            list.add(mLayoutCatatanInvoice);
        }
        // Retur pieces are considered only when the retur block itself is visible; the date and
        // total rows also keep their own visibility checks.
        if (layoutInfoRetur.getVisibility() == View.VISIBLE) {
            if (layoutTglRetur.getVisibility() == View.VISIBLE) {
                list.add(layoutTglRetur);
            }
            for (int i = 0; i < layoutRetur.getChildCount(); i++) {
                View view = layoutRetur.getChildAt(i);
                list.add(view);
            }
            if (layoutTNR.getVisibility() == View.VISIBLE) {
                list.add(layoutTNR);
            }
        }
        if (Util.INSTANCE.isCetakBarcode() && printer.getTypePrinting() != 2) {
            list.add(layBarcode);
        }

        // The credit view is always the last item.
        list.add(tvPowered);
        // Mode 1 prints the collected views and mode 2 prints the tagged text list. In both, the
        // sheet dismisses one second after startPrint is called.
        if (printer.getPrintMode() == 1) {
            MainUiThread.getInstance().post(() -> {
                // Queuing is posted to the main thread. The callback starts printing only after
                // the views are queued.
                PrintWorker.Companion.addViewsToQueu(printer, list, () -> {
                    Log.d("Print", "addViews");
                    PrintWorker.Companion.startPrint(printer);
                    // postDelayed on a view is used only to get a main-thread delay; the 1000 ms
                    // gives startPrint time to begin before the sheet closes.
                    mTextViewCatatanInvoice.postDelayed(this::dismiss, 1000);
                }, 0);
            });
        } else if (printer.getPrintMode() == 2) {
            // The continuation reports the main dispatcher as its context, and resumeWith starts
            // printing only after the formatted list has been added.
            PrintWorker.Companion.addFormatedTextOrView(listFormatedText, printer, true, new Continuation<Unit>() {
                @NonNull
                @Override
                public CoroutineContext getContext() {
                    return Dispatchers.getMain();
                }

                @Override
                public void resumeWith(@NonNull Object o) {
                    PrintWorker.Companion.startPrint(printer);
                    mTextViewCatatanInvoice.postDelayed(PrintPreviewFragment.this::dismiss, 1000);
                }
            });
        }
    }

    /**
     * Binds every field against the inflated layout and, for printing type 2, hides all price,
     * total, payment and change sections up front. This must happen before previewOutlet and
     * addViews check these visibilities.
     */
    private void findIds(View v) {
        mPrintView = v.findViewById(R.id.lay_print_view);
        progress = v.findViewById(R.id.progress_preview);
        layoutMain = v.findViewById(R.id.layout_preview);
        mImageViewLogo = v.findViewById(R.id.iv_logo);
        tvHeader = v.findViewById(R.id.tvHeader);
        layAlamatOutlet = v.findViewById(R.id.lay_alamat_outlet);
        tvNamaOutlet = v.findViewById(R.id.tv_nama_outlet);
        tvLokasiOutlet = v.findViewById(R.id.tv_lokasi_outlet);
        tvTelpOutlet = v.findViewById(R.id.tv_nomor_telepon);
        layInfoPenjualan = v.findViewById(R.id.layoutInfoPenjualan);
        tvTgl = v.findViewById(R.id.txtTgl);
        tvTransactionId = v.findViewById(R.id.tvTransactionId);
        tvNoInvoice = v.findViewById(R.id.tv_no_invoice);
        tvStatus = v.findViewById(R.id.tv_status);

        rowStatus = v.findViewById(R.id.rowStatus);
        tvCustomerName = v.findViewById(R.id.tvCustomerName);
        tvCashier = v.findViewById(R.id.tvCashier);
        tvSales = v.findViewById(R.id.tvSales);
        tvNoPesanan = v.findViewById(R.id.tv_no_pesanan);
        layInfoPengiriman = v.findViewById(R.id.layoutInfoPengiriman);
        mTxtTglPengiriman = v.findViewById(R.id.txtTglPengiriman);
        mTxtKurir = v.findViewById(R.id.txtKurir);
        mTxtJenisPengiriman = v.findViewById(R.id.txtJenisPengiriman);
        mTxtResi = v.findViewById(R.id.txtResi);
        layProduk = v.findViewById(R.id.layout_produk);
        laySubTotal = v.findViewById(R.id.lay_subtotal_1);
        tvSubTotal1 = v.findViewById(R.id.subtotal_1);
        layDiskonTambahan = v.findViewById(R.id.layoutDiskonTambahan);
        tvDiskonTransaksiPersen = v.findViewById(R.id.tv_diskon_transaksi_persen);
        tvNominalDiskonTambahan = v.findViewById(R.id.tv_nominal_diskon_tambahan);
        tvSubTotal2 = v.findViewById(R.id.tv_subtotal_2);
        layBiayaTambahan = v.findViewById(R.id.layoutBiayaTambahan);
        layService = v.findViewById(R.id.lay_service);
        tvNominalService = v.findViewById(R.id.tv_nominal_service);
        layPajak = v.findViewById(R.id.lay_pajak);
        tvNominalajak = v.findViewById(R.id.tv_nominal_pajak);
        layoutMdrFee = v.findViewById(R.id.layoutMdrFee);
        tvMdrFee = v.findViewById(R.id.tvMdrFee);
        layoutOngkir = v.findViewById(R.id.layoutOngkir);
        tvOngkir = v.findViewById(R.id.tvOngkir);
        layTotal = v.findViewById(R.id.lay_total);
        tvTotal = v.findViewById(R.id.value_total);
        layPembayaran = v.findViewById(R.id.layout_pembayaran);
        layKembalian = v.findViewById(R.id.layout_kembalian);
        tvNominalKembalian = v.findViewById(R.id.tv_nominal_kembalian);
        mTextViewCatatanInvoice = v.findViewById(R.id.tv_catatan_invoice);
        mLayoutCatatanInvoice = v.findViewById(R.id.lay_catatan_invoice);
        layoutInfoRetur = v.findViewById(R.id.layoutInfoRetur);
        tvTglRetur = v.findViewById(R.id.tvTglRetur);
        tvNoRetur = v.findViewById(R.id.tvNoRetur);
        layoutTglRetur = v.findViewById(R.id.layoutTglRetur);
        layoutTNR = v.findViewById(R.id.layoutTNR);
        layoutRetur = v.findViewById(R.id.layoutRetur);
        tvTotalNominalRetur = v.findViewById(R.id.tvTotalNominalRetur);
        mImageViewQrCode = v.findViewById(R.id.iv_qr_code);
        layBarcode = v.findViewById(R.id.lay_barcode);
        tvPowered = v.findViewById(R.id.tv_powered);


        if (printer.getTypePrinting() == 2) {
            laySubTotal.setVisibility(View.GONE);
            layDiskonTambahan.setVisibility(View.GONE);
            layBiayaTambahan.setVisibility(View.GONE);
            layTotal.setVisibility(View.GONE);
            layKembalian.setVisibility(View.GONE);
            layPembayaran.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a "dd-MM-yyyy HH:mm" string into "dd MMM yyyy - HH:mm" using the default locale's
     * month names.
     */
    private String getTanggal(String tanggal) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat tanggalDiKasir = new SimpleDateFormat(
                "dd-MM-yyyy HH:mm", Locale.getDefault());
        @SuppressLint("SimpleDateFormat") SimpleDateFormat tanggalDiApp = new SimpleDateFormat(
                "dd MMM yyyy - HH:mm", Locale.getDefault());
        // A null input returns a single space instead of a date.
        if ((tanggal != null)) {
            Date parsedDate;
            try {
                parsedDate = tanggalDiKasir.parse(tanggal);
            } catch (ParseException e) {
                Log.d("PARSER", "parse tanggal bermasalah");
                // An unparseable string is returned unchanged, so the caller receives the raw
                // text.
                return tanggal;
            }
            return tanggalDiApp.format(parsedDate);
        } else {
            return " ";
        }
    }

    /**
     * Switches only between VISIBLE and GONE: an INVISIBLE view stays INVISIBLE either way, and a
     * null view is ignored, so callers may pass views that a layout lacks.
     */
    private void setVisible(View v, boolean visible) {
        if (visible) {
            if (v != null) {
                if (v.getVisibility() == View.GONE) {
                    v.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (v != null) {
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Must be called before the dialog is set up; setupDialog and previewOutlet read the message
     * once to choose the share path over printing.
     */
    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }
}
