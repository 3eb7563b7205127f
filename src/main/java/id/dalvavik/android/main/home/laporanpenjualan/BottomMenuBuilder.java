/*
 * Builds the lists of bottom menu items for the sales, order, online and balance report screens,
 * and makes each item from a string resource, a drawable and three boolean flags passed to
 * BottomMenuNavigation.BottomItem. One shared instance comes from getInstance, and init must give
 * it a Context before any builder method runs, because every item reads its label through that
 * Context. Each builder call creates fresh items, and many of them set a string tag that a screen
 * can match on. Lists from Arrays.asList are fixed-size, while those built in an ArrayList can be
 * extended by the caller.
 */
package id.dalvavik.android.main.home.laporanpenjualan;

import android.content.Context;

import id.dalvavik.android.R;
import id.dalvavik.android.common.view.BottomMenuNavigation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BottomMenuBuilder {
    /**
     * Set only by init and kept across calls; while it is null, every builder method throws
     * NullPointerException at its first getResources call.
     */
    private Context context;
    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static BottomMenuBuilder instance;

    /**
     * Hands back the shared builder without setting its Context, so init has to run before the
     * first menu is built.
     */
    public static BottomMenuBuilder getInstance() {
        if (instance == null) {
            instance = new BottomMenuBuilder();
        }
        return instance;
    }

    /**
     * Each call replaces the stored Context, so resources are read from whichever Context was
     * passed last.
     */
    public void init(Context context) {
        this.context = context;
    }

    /**
     * Returns update_resi, update_status and sync in that order, and with isPilihData false it
     * inserts request_pickup and status_pickup before sync. Example: isPilihData true gives 3
     * items, false gives 5.
     */
    public List<BottomMenuNavigation.BottomItem> getBottomMainLapPenjualan(boolean isPilihData) {
        List<BottomMenuNavigation.BottomItem> items = new ArrayList<>();

        // Every item in this class passes true, false, true as the three flags, except in
        // getBottomMainLapPenjualanLainnya, which passes true for all three.
        BottomMenuNavigation.BottomItem mUpdateResi = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.update_resi),
                R.drawable.ic_update_resi,
                true,
                false,
                true
        );
        // Tags are plain string literals set after construction, so a handler that compares
        // against them must change together with any renamed tag here.
        mUpdateResi.tag = "update_resi";
        items.add(mUpdateResi);

        BottomMenuNavigation.BottomItem mUpdateStatus = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.update_status),
                R.drawable.ic_update_status,
                true,
                false,
                true
        );
        mUpdateStatus.tag = "update_status";
        items.add(mUpdateStatus);

        if (!isPilihData) {
            BottomMenuNavigation.BottomItem mRequestPickup = new BottomMenuNavigation.BottomItem(
                    context.getResources().getString(R.string.request_pickup),
                    R.drawable.ic_request_pickup,
                    true,
                    false,
                    true
            );
            mRequestPickup.tag = "request_pickup";
            items.add(mRequestPickup);

            BottomMenuNavigation.BottomItem mTracking = new BottomMenuNavigation.BottomItem(
                    context.getResources().getString(R.string.tracking),
                    R.drawable.ic_status_logistik,
                    true,
                    false,
                    true
            );
            // It carries the tracking label but the tag status_pickup, the same tag as the status
            // pickup entry in getBottomDetailLapPenjualan.
            mTracking.tag = "status_pickup";
            items.add(mTracking);
        }

        // Sync is added last whatever the value of isPilihData.
        BottomMenuNavigation.BottomItem mSync = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.sync),
                R.drawable.ic_more_sync,
                true,
                false,
                true
        );
        mSync.tag = "sync";
        items.add(mSync);


        return items;
    }
   /**
    * Order report menu of sync then export, tagged sync and export, in a list that the caller may
    * extend.
    */
   public List<BottomMenuNavigation.BottomItem> getBottomMainLapPesanan() {
        List<BottomMenuNavigation.BottomItem> mItems = new ArrayList<>();


        BottomMenuNavigation.BottomItem mSync = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.sync),
                R.drawable.ic_more_sync,
                true,
                false,
                true
        );
        mSync.tag = "sync";
        mItems.add(mSync);

        BottomMenuNavigation.BottomItem mExport = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.export),
                R.drawable.ic_export_grey,
                true,
                false,
                true
        );
        mExport.tag = "export";
        mItems.add(mExport);
        return mItems;
    }

    /**
     * A single sync item in a resizable list.
     */
    public List<BottomMenuNavigation.BottomItem> getBottomMainLapPenjualanOri() {
        List<BottomMenuNavigation.BottomItem> mItems = new ArrayList<>();

        // Added with no tag, unlike the sync item of getBottomMainLapPesanan, so only its position
        // or label identifies it.
        mItems.add(new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.sync),
                R.drawable.ic_more_sync,
                true,
                false,
                true
        ));

        return mItems;
    }

    /**
     * Builds all ten candidate items and then picks by isFailPos: true yields only the delete
     * entry, and false yields batal followed by the eight entries of the asList below, nine in
     * all.
     */
    public List<BottomMenuNavigation.BottomItem> getBottomDetailLapPenjualan(boolean isFailPos) {
        BottomMenuNavigation.BottomItem batalItem = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.batal),
                R.drawable.ic_more_icon_batal,
                true,
                false,
                true
        );
        batalItem.tag = "batal";

        BottomMenuNavigation.BottomItem delItem = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.hapus),
                R.drawable.ic_more_hapus_produk,
                true,
                false,
                true
        );
        delItem.tag = "delete";

        BottomMenuNavigation.BottomItem mShareInvoice = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.share_invoice),
                R.drawable.ic_more_icon_share_invoice,
                true,
                false,
                true
        );
        // Tagged share here, while getBottomDetailLapPesananPenjualan tags its share entry
        // share_invoice, so a tag check must use the string of the menu in use.
        mShareInvoice.tag = "share";

        BottomMenuNavigation.BottomItem mPrintInvoice = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.print_invoice),
                R.drawable.ic_more_print_invoice,
                true,
                false,
                true
        );
        mPrintInvoice.tag = "print_invoice";

        BottomMenuNavigation.BottomItem mPrintDapur = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.printer_kitchen),
                R.drawable.ic_more_print_kicthen,
                true,
                false,
                true
        );
        mPrintDapur.tag = "print_kitchen";
        BottomMenuNavigation.BottomItem mPrintResi = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.print_resi),
                R.drawable.bt_print_resi,
                true,
                false,
                true
        );
        mPrintResi.tag = "print_resi";

        BottomMenuNavigation.BottomItem mSync = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.sync),
                R.drawable.ic_more_sync,
                true,
                false,
                true
        );
        mSync.tag = "sync";

        BottomMenuNavigation.BottomItem mRequestPickupItem = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.request_pickup),
                R.drawable.ic_request_pickup,
                true,
                false,
                true
        );
        mRequestPickupItem.tag = "request_pickup";

        BottomMenuNavigation.BottomItem mUpdateStatusItem = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.update_status),
                R.drawable.ic_update_status,
                true,
                false,
                true
        );
        mUpdateStatusItem.tag = "update_status";

        BottomMenuNavigation.BottomItem mStatusPickupItem = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.status_pickup),
                R.drawable.ic_status_logistik,
                true,
                false,
                true
        );
        mStatusPickupItem.tag = "status_pickup";

        List<BottomMenuNavigation.BottomItem> mItems = new ArrayList<>();
        // The list keeps this order, so update_status sits before request_pickup, the reverse of
        // getBottomMainLapPenjualan.
        List<BottomMenuNavigation.BottomItem> items = Arrays.asList(
                mShareInvoice, mPrintInvoice, mPrintDapur, mPrintResi, mSync, mUpdateStatusItem, mRequestPickupItem, mStatusPickupItem
        );

        if (isFailPos) {
            mItems.add(delItem);
        } else {
            mItems.add(batalItem);
            // addAll copies the entries into the ArrayList, so the returned list is resizable even
            // though items is a fixed-size view.
            mItems.addAll(items);
        }
        return mItems;
    }

    /**
     * Starts with one lead entry chosen by isPosClosed and then appends share_invoice,
     * print_invoice, print_resi, print_kitchen and sync, which makes six items either way.
     */
    public List<BottomMenuNavigation.BottomItem> getBottomDetailLapPesananPenjualan(boolean isPosClosed) {
        // Shows the batal label with tag batal, and leads the list when isPosClosed is false.
        BottomMenuNavigation.BottomItem menuClose = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.batal),
                R.drawable.ic_more_icon_batal,
                true,
                false,
                true
        );
        menuClose.tag = "batal";

        // Shows the tutup label with tag close, and leads the list when isPosClosed is true.
        BottomMenuNavigation.BottomItem menuBatal = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.tutup),
                R.drawable.ic_close_pesanan,
                true,
                false,
                true
        );
        menuBatal.tag = "close";

        // An ArrayList, so the lead entry can go in first and the shared entries can be appended
        // after it.
        List<BottomMenuNavigation.BottomItem> mItems = new ArrayList<>();
        if (isPosClosed) {
            mItems.add(menuBatal);
        } else {
            mItems.add(menuClose);
        }

        BottomMenuNavigation.BottomItem mShareInvoice = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.share_invoice),
                R.drawable.ic_more_icon_share_invoice,
                true,
                false,
                true
        );
        mShareInvoice.tag = "share_invoice";

        BottomMenuNavigation.BottomItem mPrintInvoice = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.print_invoice),
                R.drawable.ic_more_print_invoice,
                true,
                false,
                true
        );
        mPrintInvoice.tag = "print_invoice";

        BottomMenuNavigation.BottomItem mPrintResi = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.print_resi),
                R.drawable.bt_print_resi,
                true,
                false,
                true
        );
        // Print resi comes before print kitchen here, the reverse of their order in
        // getBottomDetailLapPenjualan.
        mPrintResi.tag = "print_resi";

        BottomMenuNavigation.BottomItem mPrintKitchen = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.printer_kitchen),
                R.drawable.ic_more_print_kicthen,
                true,
                false,
                true
        );
        mPrintKitchen.tag = "print_kitchen";

        BottomMenuNavigation.BottomItem mSync = new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.sync),
                R.drawable.ic_more_sync,
                true,
                false,
                true
        );
        mSync.tag = "sync";

        // Appended after the lead entry, so index 0 is always the batal or close item.
        mItems.addAll(
                Arrays.asList(mShareInvoice, mPrintInvoice, mPrintResi, mPrintKitchen, mSync)
        );

        return mItems;
    }

    /**
     * Returns sync, payment validation and batal with no tags, in a fixed-size list, so only their
     * index 0, 1, 2 or their label tells them apart.
     */
    public List<BottomMenuNavigation.BottomItem> getBottomDetailLapOnline() {
        return Arrays.asList(
                new BottomMenuNavigation.BottomItem(
                        context.getResources().getString(R.string.sync),
                        R.drawable.ic_more_sync,
                        true,
                        false,
                        true
                ),
                new BottomMenuNavigation.BottomItem(
                        context.getResources().getString(R.string.validasi_pembayaran),
                        R.drawable.ic_konfirmasi_pembayaran,
                        true,
                        false,
                        true
                ),
                new BottomMenuNavigation.BottomItem(
                        context.getResources().getString(R.string.batal),
                        R.drawable.ic_more_icon_batal,
                        true,
                        false,
                        true
                )
        );
    }

    /**
     * Four untagged report-type entries for sales, orders, online store and recap, built with
     * selector drawables, in a fixed-size list.
     */
    public List<BottomMenuNavigation.BottomItem> getBottomMainLapPenjualanLainnya() {
        return Arrays.asList(
                new BottomMenuNavigation.BottomItem(
                        context.getResources().getString(R.string.menu_laporan_penjualan),
                        R.drawable.selector_ic_laporan_penjualan,
                        true,
                        true,
                        true
                ),
                new BottomMenuNavigation.BottomItem(
                        context.getResources().getString(R.string.laporan_pesanan),
                        R.drawable.selector_ic_pesanan_po,
                        true,
                        true,
                        true
                ),
                new BottomMenuNavigation.BottomItem(
                        context.getResources().getString(R.string.laporan_penjualan_toko_online),
                        R.drawable.selector_ic_pesanan_online,
                        true,
                        true,
                        true
                ),
                new BottomMenuNavigation.BottomItem(
                        context.getResources().getString(R.string.rekap),
                        R.drawable.selector_ic_rekap_option,
                        true,
                        true,
                        true
                )
        );
    }

    /**
     * Notes and clear-recap entries with no tags; the list is fixed-size, so add or remove on it
     * throws UnsupportedOperationException.
     */
    public List<BottomMenuNavigation.BottomItem> getBottomUpdateSaldo() {
        return Arrays.asList(
                new BottomMenuNavigation.BottomItem(
                        context.getResources().getString(R.string.catatan),
                        R.drawable.button_catatan_transaksi,
                        true,
                        false,
                        true
                ),
                new BottomMenuNavigation.BottomItem(
                        context.getResources().getString(R.string.clear_rekap),
                        R.drawable.button_clear_rekap,
                        true,
                        false,
                        true
                )
        );
    }

    /**
     * Batal, share invoice and print invoice, with the same labels and icons as entries in
     * getBottomDetailLapPenjualan but with no tags, so handlers that match on tags do not
     * recognise them.
     */
    public List<BottomMenuNavigation.BottomItem> getBottomLaporanUpdateSaldo() {
        return Arrays.asList(
                new BottomMenuNavigation.BottomItem(
                        context.getResources().getString(R.string.batal),
                        R.drawable.ic_more_icon_batal,
                        true,
                        false,
                        true
                ),
                new BottomMenuNavigation.BottomItem(
                        context.getResources().getString(R.string.share_invoice),
                        R.drawable.ic_more_icon_share_invoice,
                        true,
                        false,
                        true
                ),
                new BottomMenuNavigation.BottomItem(
                        context.getResources().getString(R.string.print_invoice),
                        R.drawable.ic_more_print_invoice,
                        true,
                        false,
                        true
                )
        );
    }

    /**
     * Print and show-all entries tagged print and tampilkan_semua, in a resizable list; print
     * differs from the print_invoice tag that other menus give the same label and icon.
     */
    public List<BottomMenuNavigation.BottomItem> getBottomLaporanMutasiKasBank() {
        List<BottomMenuNavigation.BottomItem> mItems = new ArrayList<>();
        BottomMenuNavigation.BottomItem bottomPrint  =new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.print_invoice),
                R.drawable.ic_more_print_invoice,
                true,
                false,
                true
        );
        bottomPrint.tag= "print";
        mItems.add(bottomPrint);

        BottomMenuNavigation.BottomItem bottomShowAll  =new BottomMenuNavigation.BottomItem(
                context.getResources().getString(R.string.tampilkan_semua),
                R.drawable.ic_tampilkan_semua_data,
                true,
                false,
                true
        );
        bottomShowAll.tag= "tampilkan_semua";
        mItems.add(bottomShowAll);
        return mItems;
    }
}
