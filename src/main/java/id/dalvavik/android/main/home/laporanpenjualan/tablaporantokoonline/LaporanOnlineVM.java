/*
 * Gives the screen the report state held by LaporanOnlineRepo. The fields alias the singleton's
 * LiveData, so nothing is copied. Confirming or cancelling takes two requests: cekTransaksi first
 * posts the sale numbers with the CEK_TRANSAKSI_APSONLINE ref. Only a reply whose getSuccess() is
 * true passes the list on to the repository's confirm or cancel request. Otherwise the server
 * message or error detail is posted as a failed UiState.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;

import id.dalvavik.android.common.Tls12SocketFactory;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.model.BaseApiResponse;
import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaporanOnlineVM extends AndroidViewModel {

    /**
     * The repository is a singleton, so every instance of this ViewModel shares one filter, one
     * list and one set of progress states.
     */
    private final LaporanOnlineRepo laporanOnlineRepo = LaporanOnlineRepo.getInstance();
    private final MutableLiveData<LaporanOnlineFilter> newfilter = laporanOnlineRepo.newfilter;
    private final MutableLiveData<ProgressResponse<LaporanOnlineResponse>> laporanOnlineListMain = laporanOnlineRepo.laporanOnlineListMain;
    private final MutableLiveData<UiState> progressPembatalan = laporanOnlineRepo.progressPembatalan;
    private final MutableLiveData<UiState> progressKonfirmasi = laporanOnlineRepo.progressKonfirmasi;


    public LaporanOnlineVM(Application application) {
        super(application);
    }

    public void setFilter(LaporanOnlineFilter filter) {
        laporanOnlineRepo.setFilter(filter);
    }

    public LiveData<LaporanOnlineFilter> getFilter() {
        return newfilter;
    }

    public void getLaporanOnlineIndex(LaporanOnlineFilter filter) {
        laporanOnlineRepo.getLaporanOnlineIndex(filter);
    }

    public MutableLiveData<ProgressResponse<LaporanOnlineResponse>> getLaporanOnlineListMain() {
        return laporanOnlineListMain;
    }

    /**
     * Loading is posted before the check request, so the screen shows progress during both steps.
     * The repository posts loading again when the second step starts.
     */
    public void sendListKonfirmasi(List<String> listAksi) {
        try {
            progressKonfirmasi.setValue(new UiState(UiState.STATE_LOADING, "Loading...", false));
            cekTransaksi(listAksi, new ParsedRequestListener<BaseApiResponse>() {
                @Override
                public void onResponse(BaseApiResponse response) {
                    // A reply with success false stops here, with state code 0 and the server
                    // message, and no confirmation request is sent.
                    if (!response.getSuccess()) {
                        progressKonfirmasi.setValue(new UiState(0, response.getMessage(), false));
                    } else
                        laporanOnlineRepo.konfirmasiTransaksi(listAksi);
                }

                @Override
                public void onError(ANError anError) {
                    progressKonfirmasi.setValue(new UiState(0, anError.getErrorDetail(), false));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like sendListKonfirmasi, but uses progressPembatalan and passes catatan on to
     * batalkanTransaksi once the check succeeds.
     */
    public void sendListBatal(List<String> listAksi, String catatan) {
        try {
            progressPembatalan.setValue(new UiState(UiState.STATE_LOADING, "Loading...", false));
            cekTransaksi(listAksi, new ParsedRequestListener<BaseApiResponse>() {
                @Override
                public void onResponse(BaseApiResponse response) {
                    if (!response.getSuccess()) {
                        progressPembatalan.setValue(new UiState(0, response.getMessage(), false));
                    } else
                        laporanOnlineRepo.batalkanTransaksi(listAksi, catatan);
                }

                @Override
                public void onError(ANError anError) {
                    progressPembatalan.setValue(new UiState(0, anError.getErrorDetail(), false));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MutableLiveData<UiState> getProgressPembatalan() {
        return progressPembatalan;
    }

    public MutableLiveData<UiState> getProgressKonfirmasi() {
        return progressKonfirmasi;
    }

    /**
     * Builds the check body from createJsonPostBody plus one nopenjualan object per number. The
     * request is tagged with the class's simple name, which onCleared uses to cancel it.
     */
    private void cekTransaksi(List<String> listAksi, ParsedRequestListener<BaseApiResponse> listener) throws JSONException {
        JSONObject jo = Util.INSTANCE.createJsonPostBody("CEK_TRANSAKSI_APSONLINE");
        JSONArray data = new JSONArray();
        for (String no : listAksi) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nopenjualan", no);
            data.put(jsonObject);
        }
        jo.put("listpenjualan", data);

        AndroidNetworking.post("https://member.shop.example/api_laporanapsonline.php")
                .setPriority(Priority.HIGH)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(jo)
                .setTag(getClass().getSimpleName())
                .build()
                .getAsObject(BaseApiResponse.class, listener);
    }

    @Override
    protected void onCleared() {
        // Only the check request carries this tag. Requests already passed to the repository keep
        // their own tags and are not cancelled here.
        AndroidNetworking.cancel(getClass().getSimpleName());
        super.onCleared();
    }
}
