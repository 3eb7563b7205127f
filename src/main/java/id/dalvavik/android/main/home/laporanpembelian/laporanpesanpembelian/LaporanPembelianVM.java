/*
 * Gives screens access to the report-list, detail and cancellation results by handing out the
 * LiveData objects that the shared repository owns. Request methods pass straight through to the
 * repository, which posts loading, success or error values into those same objects. Because the
 * repository is a process-wide singleton, several instances of this view model share one set of
 * data, and a value posted for one screen is seen by all.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.detail.LaporanPembelianDetailResponse;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;

import java.util.ArrayList;

public class LaporanPembelianVM extends AndroidViewModel {

    private final LaporanPembelianRepo laporanPembelianRepo;
    private final MutableLiveData<ArrayList<Datapesananpembelian>> laporanPesananSharedList;
    private final MutableLiveData<ProgressResponse<LaporanPembelianResponse>> laporanPesananListIndex;
    private final MutableLiveData<ProgressResponse<LaporanPembelianDetailResponse>> laporanPesananDetail;
    private final MutableLiveData<UiState> progressPembatalan;
    private final MutableLiveData<LaporanPembelianFilter> newfilter;


    public LaporanPembelianVM(Application application) {
        super(application);
        // getInstance returns the same object each time, so this is not a copy owned by this view
        // model.
        laporanPembelianRepo = LaporanPembelianRepo.getInstance();

        // These assignments keep references to the repository's objects rather than creating new
        // ones, so an observer attached here receives what the repository posts.
        laporanPesananSharedList = laporanPembelianRepo.laporanPesananListShared;
        laporanPesananListIndex = laporanPembelianRepo.laporanPesananListMain;
        laporanPesananDetail = laporanPembelianRepo.laporanPesananDetail;
        progressPembatalan = laporanPembelianRepo.progressPembatalan;
        newfilter = laporanPembelianRepo.newfilter;
    }

    public MutableLiveData<ProgressResponse<LaporanPembelianResponse>> getLaporanPesananListMain() {
        return laporanPesananListIndex;
    }

    /**
     * Stores the filter only; no request is started until getAllLaporanPesanan is called.
     */
    public void setFilter(LaporanPembelianFilter filter) {
        laporanPembelianRepo.setFilter(filter);
    }

    public LiveData<LaporanPembelianFilter> getFilter() {
        return newfilter;
    }

    /**
     * Results arrive asynchronously in getLaporanPesananListMain, not as a return value.
     */
    public void getAllLaporanPesanan(LaporanPembelianFilter filter, int page, int limit) {
        laporanPembelianRepo.getLaporanPesananIndex(filter, page, limit);
    }

    public MutableLiveData<ArrayList<Datapesananpembelian>> getSharedList() {
        return laporanPesananSharedList;
    }

    public MutableLiveData<ProgressResponse<LaporanPembelianDetailResponse>> getLaporanPesananDetail() {
        return laporanPesananDetail;
    }

    /**
     * Any detail request still running is cancelled first, so only the reply for the last
     * noPesanan is published.
     */
    public void getDetailLaporan(String noPesanan) {
        laporanPembelianRepo.getLaporanPesananDetail(noPesanan);
    }

    /**
     * Progress and outcome are posted to getProgressPembatalan.
     */
    public void batalkanPesanan(String noKontrak) {
        laporanPembelianRepo.batalkanPesanan(noKontrak);
    }

    public MutableLiveData<UiState> getProgressPembatalan() {
        return progressPembatalan;
    }
}
