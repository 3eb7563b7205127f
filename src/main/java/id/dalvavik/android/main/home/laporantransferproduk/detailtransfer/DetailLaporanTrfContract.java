/*
 * Pairs the transfer-detail screen with its presenter. The View receives start, success and error
 * callbacks for loading a detail and for cancelling a transfer, and the Presenter offers the
 * matching calls plus cancelRequest and syncMarketPlace.
 */
package id.dalvavik.android.main.home.laporantransferproduk.detailtransfer;

import id.dalvavik.android.main.home.laporantransferproduk.Detillaporan;

public interface DetailLaporanTrfContract {
    interface View{
        void onStartGetDetailTransferProduk();
        void onSuccessGetDetailTransferProduk(DetailTrfProdukResponse response);
        void onErrorGetDetailTransfer(String msg);

        void onStartCancelTransfer();
        /**
         * Returns the transfer number together with the message, so the view can tell which
         * transfer the cancel applied to.
         */
        void onSuccessCancelTransfer(String Nomor, String msg);
        void onErrorCancelTransfer(String msg);

    }

    interface Presenter{
        void getDetailTransferProduk(String Nomor, int type);
        void cancelRequest();
        void cancelTransfer(String nomor, String catatan, int type);
        void syncMarketPlace(Detillaporan detillaporan);
    }
}
