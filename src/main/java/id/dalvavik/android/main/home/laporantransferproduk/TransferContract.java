/*
 * Groups the interfaces for the transfer report screen. View receives start, success and error
 * callbacks for loading and updating the list. Presenter loads by filter, level, outlet, pegawai
 * and tanggal, updates by transfer number and cancels requests. Two listener interfaces carry item
 * clicks and refresh.
 */
package id.dalvavik.android.main.home.laporantransferproduk;

public interface TransferContract {
    interface View {
        void onErrorUpdateList(String message);

        void onSuccessGetListTransferProduk(TransferProdukResponse response);

        void onStartGetListTransferProduk();

        void onSuksesUpdateList(TransferProdukResponse response);

        void onErrorGetListTransfer(String message);
    }

    interface Presenter {
        void getListTransferProduk(LaporanTransferProdukFilter filter, String level, int outlet, int pegawai, String tanggal);

        void getUpdateList(String notransferproduk);

        void cancelRequest();
    }

    interface OnItemLapTrfClick {
        void onItemLapClick(Detillaporan detillaporan, int fragpos, int pos);
    }

    interface OnFragmentInteraction {
        void onRefresh();
    }
}
