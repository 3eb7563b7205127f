/*
 * Exposes the repository singleton's LiveData to the UI and passes report, detail, cancel and
 * filter calls through to it. The fields point at the repository's own objects rather than copies,
 * so every instance of this view model shares the same state, which outlives any one of them.
 * Results arrive only through these LiveData, never as return values.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.detail.DetailLaporanResponse;
import id.dalvavik.android.main.home.laporanpenjualan.ApiResponse;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;

import java.util.ArrayList;

public class LaporanPenerimaanVM extends AndroidViewModel {

    /**
     * Each field is taken once in the constructor and is the same object the repository writes to.
     */
    private final LaporanPenerimaanRepo laporanPenerimaanRepo;
    private final MutableLiveData<ArrayList<Datapenerimaan>> laporanPenerimaanSharedList;
    private final MutableLiveData<ProgressResponse<ArrayList<Datapenerimaan>>> laporanPenerimaanListMain;
    private final MutableLiveData<DetailLaporanResponse> laporanPenerimaanDetail;
    private final MutableLiveData<UiState> progressGetDetail;
    private final MutableLiveData<ProgressResponse<ApiResponse>> progressPembatalan;
    private final MutableLiveData<LaporanPenerimaanFilter> newfilter;

    /**
     * A plain per-instance flag, unlike the other fields, which are shared through the repository.
     */
    public boolean isActionCopyTransaksi = false;


    public LaporanPenerimaanVM(Application application) {
        super(application);
        laporanPenerimaanRepo = LaporanPenerimaanRepo.getInstance();
        laporanPenerimaanSharedList = laporanPenerimaanRepo.laporanPenerimaanListShared;
        laporanPenerimaanListMain = laporanPenerimaanRepo.laporanPenerimaanListMain;
        laporanPenerimaanDetail = laporanPenerimaanRepo.laporanPenerimaanDetail;
        progressGetDetail = laporanPenerimaanRepo.progressGetDetail;
        progressPembatalan = laporanPenerimaanRepo.progressPembatalan;
        newfilter = laporanPenerimaanRepo.newfilter;
    }

    /**
     * Returned as MutableLiveData, so callers can also set values that every other observer of the
     * singleton will see.
     */
    public MutableLiveData<UiState> progressGetDetail() {
        return progressGetDetail;
    }

    public MutableLiveData<ProgressResponse<ApiResponse>> progressPembatalan(){
        return progressPembatalan;
    }

    public void clearResponse() {
        laporanPenerimaanRepo.clearResponse();
    }

    public MutableLiveData<ArrayList<Datapenerimaan>> getSharedList() {
        return laporanPenerimaanSharedList;
    }

    public MutableLiveData<DetailLaporanResponse> getLaporanDetail() {
        return laporanPenerimaanDetail;
    }

    /**
     * The result arrives later through getLaporanPenerimaanListMain.
     */
    public void getAllLaporanPenerimaan(LaporanPenerimaanFilter laporanPenerimaanFilter, int page, int limit) {
        laporanPenerimaanRepo.getLaporanPenerimaan(laporanPenerimaanFilter, page, limit);
    }

    /**
     * Only the document number is passed on; the result arrives through getLaporanDetail and
     * progressGetDetail.
     */
    public void getDetailLaporan(Detillaporan detillaporan) {
        laporanPenerimaanRepo.getLaporanDetail(detillaporan.getNopenerimaanproduk());
    }

    /**
     * The detail must already be loaded through getDetailLaporan, or the repository returns
     * without any request or progress update.
     */
    public void batalkanPenerimaan(String nopenerimaanproduk,boolean withTrxOnline) {
        laporanPenerimaanRepo.batalkanTransaksi(nopenerimaanproduk,withTrxOnline);
    }



    /**
     * Read-only view of the filter; changes go through setFilter so every screen observing the
     * repository sees them.
     */
    public LiveData<LaporanPenerimaanFilter> getFilter(){
        return newfilter;
    }

    public void setFilter(LaporanPenerimaanFilter filter){
        laporanPenerimaanRepo.setFilter(filter);
    }

    public MutableLiveData<ProgressResponse<ArrayList<Datapenerimaan>>> getLaporanPenerimaanListMain (){
        return laporanPenerimaanListMain;
    }


}
