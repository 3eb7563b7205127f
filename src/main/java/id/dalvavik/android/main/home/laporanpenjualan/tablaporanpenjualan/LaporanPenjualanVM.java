/*
 * Holds the screen state for a sales report list and forwards user actions to the
 * LaporanPenjualanRepo obtained in the constructor. Every LiveData field except selectionModeLD is
 * the repo's own object, so values the repo publishes reach observers through this class's
 * getters, and clearing one here clears it in the repo too. The public fields search,
 * selectedMasterPelanggan, tipeCariBerdasarkan and isActionCopyTransaksi are set by callers and
 * read later by getAllLaporanPenjualan and cekTransaksiGagalHariKemarin. They must therefore be
 * set before those calls. cekStatusGosend is the one method that makes a network request itself
 * instead of going through the repo.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import id.dalvavik.android.common.Tls12SocketFactory;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.database.MasterLogistik;
import id.dalvavik.android.common.database.MasterOutletTipePembayaran;
import id.dalvavik.android.common.database.MasterPelanggan;
import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.main.home.laporanpenjualan.ApiResponse;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.DetailLaporanResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LaporanPenjualanVM extends AndroidViewModel {

    public MutableLiveData<Boolean> selectionModeLD = new MutableLiveData<>();
    /**
     * Gates two paths: getAllLaporanPenjualan sends its request only when this is true, and
     * cekTransaksiGagalHariKemarin runs only when it is false.
     */
    public boolean isActionCopyTransaksi = false;
    /**
     * Search text, read only when tipeCariBerdasarkan is 1 or 2; an empty string means no text
     * search.
     */
    public String search = "";
    public MasterPelanggan selectedMasterPelanggan;
    /**
     * Chooses how getAllLaporanPenjualan fills the filter: 0 uses selectedMasterPelanggan, 1 uses
     * search as a full invoice number, 2 uses search as a name; any other value leaves the
     * filter's search fields as the caller passed them.
     */
    public int tipeCariBerdasarkan = 0;
    private final LaporanPenjualanRepo laporanPenjualanRepo;
    private final MutableLiveData<ArrayList<Datapenjualan>> laporanPenjualanSharedList;
    private final MutableLiveData<ProgressResponse<ArrayList<Datapenjualan>>> laporanPenjualanListMain;
    private final MutableLiveData<ProgressResponse<String>> laporanPenjualanTokenState;
    private final MutableLiveData<ProgressResponse<ArrayList<Datapenjualan>>> checkTransaksiOffline;
    private final MutableLiveData<DetailLaporanResponse> laporanDetail;
    private final MutableLiveData<UiState> progressGetDetail;
    private final MutableLiveData<UiState> progressDetailOffline;

    private final MutableLiveData<ProgressResponse<ApiResponse>> progressPembatalan;
    private final MutableLiveData<UiState> progressUpdateResi;

    private final MutableLiveData<String> numbResi;
    private final MutableLiveData<String> noInvoice;
    private final MutableLiveData<LaporanPenjualanFilter> newfilter;
    private final LiveData<UiState> cekResiLiveData;
    private final LiveData<UiState> cekTransaksiSiapDipickupLiveData;
    private final LiveData<List<MasterLogistik>> listMasterLogistikLiveData;
    private final LiveData<List<MasterOutletTipePembayaran>> listTipePembayaranLiveData;

    public LiveData<UiState> cekTransaksiGagalHariKemarin;
    public LiveData<UiState> batalkanTransaksiGagalHariKemarin;

    /**
     * Copies references, not values, from the repo, so a setValue or postValue on any of these
     * fields is seen by the repo and by every other holder of the same object.
     */
    public LaporanPenjualanVM(Application application) {
        super(application);
        laporanPenjualanRepo = LaporanPenjualanRepo.getInstance();


        listMasterLogistikLiveData = laporanPenjualanRepo.listMasterLogistikLiveData;
        listTipePembayaranLiveData = laporanPenjualanRepo.listTipePembayaranLiveData;

        cekTransaksiGagalHariKemarin = laporanPenjualanRepo.cekTransaksiGagalHariKemarinState;
        batalkanTransaksiGagalHariKemarin = laporanPenjualanRepo.batalkanTransaksiGagalHariKemarinState;
        laporanPenjualanSharedList = laporanPenjualanRepo.laporanPenjualanListShared;
        laporanPenjualanListMain = laporanPenjualanRepo.laporanPenjualanListMain;
        laporanPenjualanTokenState = laporanPenjualanRepo.laporanPenjualanTokenState;
        checkTransaksiOffline = laporanPenjualanRepo.checkTransaksiOffline;
        laporanDetail = laporanPenjualanRepo.laporanDetail;
        progressGetDetail = laporanPenjualanRepo.progressGetDetail;
        progressDetailOffline = laporanPenjualanRepo.progressGetDetailOffline;

        progressPembatalan = laporanPenjualanRepo.progressPembatalan;
        progressUpdateResi = laporanPenjualanRepo.progressUpdateResi;
        numbResi = laporanPenjualanRepo.noResi;
        noInvoice = laporanPenjualanRepo.noInvoice;
        newfilter = laporanPenjualanRepo.newfilter;
        cekResiLiveData = laporanPenjualanRepo.cekResiState;
        cekTransaksiSiapDipickupLiveData = laporanPenjualanRepo.cekTransaksiSiapDiPickup;
    }

    public void cekTransaksiGagalHariKemarin() {
        // Skipped entirely while isActionCopyTransaksi is true, leaving
        // cekTransaksiGagalHariKemarin at whatever the repo last posted.
        if (!isActionCopyTransaksi) laporanPenjualanRepo.cekTransaksiGagalHariKemarin();
    }

    public void batalkanTransaksiGagalHariKemarin(){
        laporanPenjualanRepo.batalkanTransaksiGagalHariKemarin();
    }

    public LiveData<UiState> getCekResiLiveData() {
        return cekResiLiveData;
    }

    public MutableLiveData<UiState> progressGetDetail() {
        return progressGetDetail;
    }

    public MutableLiveData<UiState> progressDetailOffline() {
        return progressDetailOffline;
    }

    public MutableLiveData<ProgressResponse<ApiResponse>> progressPembatalan() {
        return progressPembatalan;
    }

    public void clearResponseBatal() {
        // setValue must run on the main thread; observers receive null and must treat it as no
        // pending result.
        progressPembatalan.setValue(null);
    }

    public MutableLiveData<UiState> progressUpdateResi() {
        return progressUpdateResi;
    }

    public MutableLiveData<ArrayList<Datapenjualan>> getSharedList() {
        return laporanPenjualanSharedList;
    }

    public MutableLiveData<DetailLaporanResponse> getLaporanDetail() {
        return laporanDetail;
    }

    /**
     * Mutates the caller's filter in place, resetting usesearch, usecariberdasarkan and
     * cariberdasarkan first so values from an earlier search do not carry over.
     * tipecariberdasarkan is not reset here.
     */
    public void getAllLaporanPenjualan(LaporanPenjualanFilter filter, int page, int limit) {
        filter.setUsesearch("0");
        filter.usecariberdasarkan = 0;
        filter.cariberdasarkan = "";

        if (tipeCariBerdasarkan == 0) {//masterpelanggan
            // A selected customer turns on search by id: its id goes into both cariid and
            // cariberdasarkan, and both flags are set to 1.
            if (selectedMasterPelanggan != null) {
                filter.cariid = selectedMasterPelanggan.getIdpelanggan();
                filter.cariberdasarkan = filter.cariid;
                filter.tipecariberdasarkan = 1;
                filter.usecariberdasarkan = 1;
            } else {
                filter.cariid = "";
            }

            filter.carinamafaktur = "";
            filter.carinofaktur = "";
        } else if (tipeCariBerdasarkan == 1) {//no faktur
            filter.cariid = "";
            filter.carinamafaktur = "";
            filter.carinofaktur = search;

            // A partial invoice number is refused before any request. For example, search "INV123"
            // has 6 characters, so the toast shows and nothing is sent, while an empty search
            // passes with usesearch left at "0".
            if (!search.isEmpty() && search.length() < 17) {
                Toast.makeText(getApplication(), "Input Nomor Invoice dengan langkap", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!search.isEmpty()) filter.setUsesearch("1");
        } else if (tipeCariBerdasarkan == 2) {//nama faktur
            filter.cariid = "";
            filter.carinamafaktur = search;
            filter.carinofaktur = "";

            // Name search needs at least 3 characters: "ab" shows the toast and returns, while
            // "abc" sets usesearch to "1".
            if (!search.isEmpty() && search.length() < 3) {
                Toast.makeText(getApplication(), "Pencarian minimal 3 digit", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!search.isEmpty()) filter.setUsesearch("1");
        }

        // The request is sent only here. Early returns from the length checks and a false
        // isActionCopyTransaksi both leave the filter edited but fetch nothing.
        if (isActionCopyTransaksi) laporanPenjualanRepo.getLaporanPenjualan(filter, page, limit);
    }

    public void getDetailLaporan(Detillaporan detillaporan) {
        // Only the sale number is passed on; the result arrives through laporanDetail, with
        // progress reported on progressGetDetail.
        laporanPenjualanRepo.getLaporanDetail(detillaporan.getNopenjualan());
    }

    public void getDetailLaporanOffline(Detillaporan detillaporan) {
        // Passes the whole Detillaporan to the repo; progress for this path is reported on
        // progressDetailOffline.
        laporanPenjualanRepo.getListDetailRekap(detillaporan);
    }

    public void updateNumberResi(String noResi, String noPenjualan) {
        laporanPenjualanRepo.updateNumberResi(noResi, noPenjualan);
    }

    public void batalkanPenjualan(String noPenjualan, boolean withTrxOnline) {
        laporanPenjualanRepo.batalkanTransaksi(noPenjualan, withTrxOnline);
    }

    public LiveData<LaporanPenjualanFilter> getFilter() {
        return newfilter;
    }

    public MutableLiveData<String> getNumbResi() {
        return numbResi;
    }

    public MutableLiveData<String> getNoInvoice() {
        return noInvoice;
    }

    /**
     * The change goes through the repo rather than setting numbResi here, so the repo decides what
     * observers of getNumbResi see.
     */
    public void setResiNumber(String nomor) {
        laporanPenjualanRepo.setNoResi(nomor);
    }

    public void setNoInvoice(String nomor) {
        laporanPenjualanRepo.setNoInvoice(nomor);
    }

    public void setFilter(LaporanPenjualanFilter filter) {
        laporanPenjualanRepo.setFilter(filter);
    }

    public MutableLiveData<ProgressResponse<ArrayList<Datapenjualan>>> getLaporanPenjualanListMain() {
        return laporanPenjualanListMain;
    }

    public MutableLiveData<ProgressResponse<ArrayList<Datapenjualan>>> getCheckTransaksiOffline() {
        return checkTransaksiOffline;
    }

    public void checkTransaksiOffline() {
        laporanPenjualanRepo.checkTrxOffline();
    }

    public MutableLiveData<ProgressResponse<String>> getLaporanPenjualanTokenState() {
        return laporanPenjualanTokenState;
    }

    public void cekResi(String input) {
        laporanPenjualanRepo.cekResi(input);
    }

    public LiveData<UiState> getCekTransaksiSiapDipickupLiveData() {
        return cekTransaksiSiapDipickupLiveData;
    }

    public void cekTransaksiSiapDipickup() {
        laporanPenjualanRepo.cekTransaksiSiapDiPickup();
    }

    public void batalCekTransaksiSiapDipickup() {
        laporanPenjualanRepo.batalCekTransaksiSiapDipickup();
    }

    public void kosongkanCekTransaksiSiapDikirimLiveData() {
        laporanPenjualanRepo.kosongkanCekTransaksiSiapDikirimLiveData();
    }

    public void cekStatusGosend(String noPenjualan) {
        // A failed put is swallowed, so the request is still posted, carrying only the fields
        // added before the failure.
        JSONObject object = Util.INSTANCE.createJsonPostBody("get_status");

        try {
            object.put("idoutlet", Util.INSTANCE.getSelectedOutletId());
            object.put("invoice", noPenjualan);
        } catch (Exception ignored) {
        }

        // Sent with the OkHttp client from Tls12SocketFactory.createClent and the JSON body built
        // above.
        AndroidNetworking.post("https://member.shop-backend.example/api_gosend.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(object)
                .build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onError(ANError anError) {

            }
        });
    }

    public LiveData<List<MasterLogistik>> getListMasterLogistikLiveData() {
        return listMasterLogistikLiveData;
    }

    public LiveData<List<MasterOutletTipePembayaran>> getListTipePembayaranLiveData() {
        return listTipePembayaranLiveData;
    }

    public void clearStateCektransaksiGagalHariKemarin(){
        // Uses postValue, so it may be called from any thread; observers get null once the main
        // thread runs the posted update.
        laporanPenjualanRepo.cekTransaksiGagalHariKemarinState.postValue(null);
    }

}
