/*
 * Exposes the order report repository to the UI without holding data of its own. At construction
 * it takes the repository singleton's LiveData objects as they are. Every instance, on every
 * screen, therefore observes the same state, and that state survives the view model being cleared.
 * Commands pass straight through, except the cancel and auto-close check, which wrap one contract
 * number into a one-element list.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import id.dalvavik.android.common.database.MasterOutletTipePembayaran;
import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.common.model.UiState2;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail.CekAutoCloseResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail.FakturCekAutoClose;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail.LapPesananDetailResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LaporanPesananVM extends AndroidViewModel {

    /**
     * The first getInstance call in the process builds the repository, which also starts its
     * payment-type query.
     */
    private final LaporanPesananRepo laporanPesananRepo = LaporanPesananRepo.getInstance();

    /**
     * These are the repository's own objects, not copies; because getters return MutableLiveData,
     * callers can set values that every other observer then sees.
     */
    private final MutableLiveData<ArrayList<Isiajax>> laporanPesananSharedList = laporanPesananRepo.laporanPesananListShared;
    private final MutableLiveData<ProgressResponse<LaporanPesananResponse>> laporanPesananListIndex = laporanPesananRepo.laporanPesananListMain;
    private final MutableLiveData<ProgressResponse<LapPesananDetailResponse>> laporanPesananDetail = laporanPesananRepo.laporanPesananDetail;
    private final MutableLiveData<UiState> progressPembatalan = laporanPesananRepo.progressPembatalan;
    private final  MutableLiveData<LaporanPesananFilter> newfilter = laporanPesananRepo.newfilter;
    private final LiveData<List<MasterOutletTipePembayaran>> listTipePembayaranLiveData;
    private final MutableLiveData<UiState> progressPenutupan = laporanPesananRepo.progressPenutupan;
    private final LiveData<UiState2<CekAutoCloseResponse>> cekAutoCloseLiveData;


    public LaporanPesananVM(@NonNull Application application) {
        super(application);
        listTipePembayaranLiveData = laporanPesananRepo.listTipePembayaranLiveData;
        cekAutoCloseLiveData = laporanPesananRepo.cekAutoCloseLiveData;
    }

    public LiveData<UiState2<CekAutoCloseResponse>> getCekAutoCloseLiveData() {
        return cekAutoCloseLiveData;
    }

    /**
     * Wraps the single contract number in an immutable one-element list, the shape the
     * repository's request body expects.
     */
    public void cekAutoClose(String noKontrak) {
        List<String> listNoKontrak = Collections.singletonList(noKontrak);
        laporanPesananRepo.cekAutoClose(listNoKontrak);
    }

    public void resetCekAutoCloseResult() {
        laporanPesananRepo.resetCekAutoCloseResult();
    }

    /**
     * page and limit go straight into the request body; the repository cancels any index request
     * still running first.
     */
    public void getAllLaporanPesanan(LaporanPesananFilter filter, int page, int limit) {
        laporanPesananRepo.getLaporanPesananIndex(filter, page, limit);
    }

    public MutableLiveData<ProgressResponse<LaporanPesananResponse>> getLaporanPesananListMain() {
        return laporanPesananListIndex;
    }

    public void setFilter(LaporanPesananFilter filter) {
        laporanPesananRepo.setFilter(filter);
    }

    public LiveData<LaporanPesananFilter> getFilter() {
        return newfilter;
    }

    public MutableLiveData<ArrayList<Isiajax>> getSharedList() {
        return laporanPesananSharedList;
    }

    public MutableLiveData<ProgressResponse<LapPesananDetailResponse>> getLaporanPesananDetail() {
        return laporanPesananDetail;
    }

    public void getDetailLaporan(String noPesanan) {
        laporanPesananRepo.getLaporanPesananDetail(noPesanan);
    }

    /**
     * The flag becomes "autoclose" 1 or 0 in the body, e.g. ("K1", false) sends
     * {"nokontrakpenjualan":"K1","autoclose":0}.
     */
    public void batalkanPesanan(String noKontrak, boolean autoclose) {
        FakturCekAutoClose faktur = new FakturCekAutoClose();
        faktur.setNokontrakpenjualan(noKontrak);
        faktur.setAutoClose(autoclose);
        laporanPesananRepo.batalkanPesanan(Collections.singletonList(faktur));
    }

    public void tutupPesanan(String noKontrak) {
        laporanPesananRepo.tutupPesanan(noKontrak);
    }

    public MutableLiveData<UiState> getProgressPembatalan() {
        return progressPembatalan;
    }

    public MutableLiveData<UiState> getProgressPenutupan() {
        return progressPenutupan;
    }

    public LiveData<List<MasterOutletTipePembayaran>> getListTipePembayaranLiveData() {
        return listTipePembayaranLiveData;
    }

    /**
     * Delegates to a postValue of null, so observers of getProgressPenutupan must accept null.
     */
    public void resetStatePenutupan() {
        laporanPesananRepo.resetStatePenutupan();
    }

}
