/*
 * Fetches a paged report list, the detail of one record and a cancellation request from one remote
 * endpoint, and publishes each result through LiveData held by a single process-wide instance.
 * Each request builds a JSON body with Util's auth helper, posts it with AndroidNetworking under a
 * tag constant, and maps the parsed reply or error into a ProgressResponse or UiState. The
 * LiveData fields are package-visible so the view model exposes these same objects, and every
 * observer sees each update. The instance also keeps a filter, a shared list, selected positions,
 * a saved Parcelable and the last detail reply between calls until clearDataLaporan resets them.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian;

import android.os.Parcelable;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;

import id.dalvavik.android.common.Tls12SocketFactory;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.login.LoginResponse;
import id.dalvavik.android.main.home.laporanpembelian.laporanpesanpembelian.detail.LaporanPembelianDetailResponse;
import id.dalvavik.android.main.home.laporanpenjualan.ApiResponse;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LaporanPembelianRepo {

    private int parentPos;
    private int childPost;
    private Parcelable stateRv;
    /**
     * Created lazily by getInstance; everything below lives as long as the process, not as long as
     * any one screen.
     */
    private static LaporanPembelianRepo INSTANCE;
    MutableLiveData<LaporanPembelianFilter> newfilter = new MutableLiveData<>();
    /**
     * Written only through setLaporanPesananListShared and clearDataLaporan; no request in this
     * class fills it.
     */
    MutableLiveData<ArrayList<Datapesananpembelian>> laporanPesananListShared = new MutableLiveData<>();
    /**
     * Goes loading, then success or error, for each index request, and is set to null by
     * clearDataLaporan, so observers must accept null.
     */
    MutableLiveData<ProgressResponse<LaporanPembelianResponse>> laporanPesananListMain = new MutableLiveData<>();
    MutableLiveData<ProgressResponse<LaporanPembelianDetailResponse>> laporanPesananDetail = new MutableLiveData<>();
    MutableLiveData<UiState> progressPembatalan = new MutableLiveData<>();
    /**
     * Each constant is passed to createJsonPostBody and is also the AndroidNetworking tag that
     * isRequestRunning and cancel look up.
     */
    private static final String GET_INDEX = "GET_LAPORAN_PESANANPEMBELIAN";
    private static final String GET_DETAIL = "GET_LAPORAN_PESANANPEMBELIAN_DETAIL";
    private static final String BATALKAN = "BATAL_PESANANPEMBELIAN";

    private Gson gson;
    private int type;
    /**
     * Filled by the detail request's onResponse and read back through
     * getLapPembelianDetailResponse.
     */
    private LaporanPembelianDetailResponse lapPembelianDetailResponse;

    private LaporanPembelianRepo() {
        gson = new Gson();

    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized LaporanPembelianRepo getInstance() {
        if (INSTANCE == null) INSTANCE = new LaporanPembelianRepo();
        return INSTANCE;
    }

    public void setFilter(LaporanPembelianFilter filter) {
        newfilter.setValue(filter);
    }

    public void setLaporanPesananListShared(ArrayList<Datapesananpembelian> datapenjualanList) {
        laporanPesananListShared.setValue(datapenjualanList);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Parcelable getStateRv() {
        return stateRv;
    }

    public void setStateRv(Parcelable stateRv) {
        this.stateRv = stateRv;
    }

    /**
     * clearDataLaporan passes -1 for both, which is outside any list index.
     */
    public void setPos(int parent, int child) {
        parentPos = parent;
        childPost = child;
    }

    public int getParentPos() {
        return parentPos;
    }

    public int getChildPos() {
        return childPost;
    }

    /**
     * The filter must be non-null and getUsenamapemasok must return non-null, since it is unboxed
     * with intValue. Unlike the detail and cancel calls, this neither cancels an earlier request
     * with the same tag nor checks connectivity first.
     */
    void getLaporanPesananIndex(LaporanPembelianFilter filter, int page, int limit) {
        if (filter.getUsenamapemasok().intValue() == 0) {
            filter.getNamapemasok();

        } else {
            filter.getSearch();
        }

        laporanPesananListMain.setValue(ProgressResponse.loading("Memuat laporan pesanan pembelian..."));


        LoginResponse auth = Util.INSTANCE.getAuth();
        // With no auth nothing is sent and the loading value posted above stays as it is.
        if (auth != null) {
            JSONObject jsonBody = Util.INSTANCE.createJsonPostBody(auth, GET_INDEX);

            try {
                // Gson turns the filter into JSON, leaving out null fields by default, and the
                // text is reparsed into a JSONObject so its keys can be walked.
                JSONObject jo = new JSONObject(gson.toJson(filter));
                jsonBody.put("idoutlet", Util.INSTANCE.getSelectedOutletId());
                jsonBody.put("page", page);
                jsonBody.put("limit", limit);
                // copy every filter field into the request body
                Iterator<String> iterator = jo.keys();
                // Filter keys are put after idoutlet, page and limit, so a filter field with one
                // of those names would replace the value set above.
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    jsonBody.put(key, jo.get(key));
                }
                AndroidNetworking.post("https://api.shop.example/api_app_laporanpenerimaan.php")
                        .setPriority(Priority.HIGH)
                        .setOkHttpClient(Tls12SocketFactory.createClent())
                        .addJSONObjectBody(jsonBody)
                        .setTag(GET_INDEX)
                        .build()
                        .getAsObject(LaporanPembelianResponse.class, new ParsedRequestListener<LaporanPembelianResponse>() {
                            @Override
                            public void onResponse(LaporanPembelianResponse response) {
                                // The success flag is true when errcode equals "ok" in any case,
                                // so "OK" gives true and any other text gives false; the message
                                // and the whole response pass through either way.
                                laporanPesananListMain.setValue(
                                        ProgressResponse.success(response.getMessage(), response
                                                , response.getErrcode().equalsIgnoreCase("ok")));
                            }

                            @Override
                            public void onError(ANError anError) {
                                // Cancelling by tag ends the request with an error whose detail
                                // contains "Cancelled"; returning here keeps a dropped request
                                // from posting an error over newer state.
                                if (anError.getErrorDetail().contains("Cancelled")) return;
                                laporanPesananListMain.setValue(ProgressResponse.
                                        error(anError.getErrorDetail(), null));
                            }
                        });
            } catch (JSONException e) {
                // Reached when building the body fails, in which case no request was sent.
                laporanPesananListMain.setValue(ProgressResponse.error("ERROR PARSER", null));
            }
        }
    }

    void getLaporanPesananDetail(String nokontrak) {
        // Cancelling any detail request still running means only the latest nokontrak's reply
        // reaches laporanPesananDetail; the cancelled one is silenced by the check in onError.
        if (AndroidNetworking.isRequestRunning(GET_DETAIL)) AndroidNetworking.cancel(GET_DETAIL);
        LoginResponse auth = Util.INSTANCE.getAuth();
        laporanPesananDetail.setValue(ProgressResponse.loading("Memuat detail laporan"));

        if (auth != null) {
            JSONObject jsonBody = Util.INSTANCE.createJsonPostBody(auth, GET_DETAIL);
            try {
                jsonBody.put("nokontrakpembelian", nokontrak);
                if (Util.INSTANCE.isNetworkConnected()) {
                    AndroidNetworking.post("https://api.shop.example/api_app_laporanpenerimaan.php")
                            .setPriority(Priority.HIGH)
                            .setOkHttpClient(Tls12SocketFactory.createClent())
                            .addJSONObjectBody(jsonBody)
                            .setTag(GET_DETAIL)
                            .build()
                            .getAsObject(LaporanPembelianDetailResponse.class, new ParsedRequestListener<LaporanPembelianDetailResponse>() {
                                @Override
                                public void onResponse(LaporanPembelianDetailResponse response) {
                                    // Cached before publishing so an observer that reads
                                    // getLapPembelianDetailResponse inside its callback already
                                    // gets this reply.
                                    setLapPembelianDetailResponse(response);
                                    laporanPesananDetail.setValue(ProgressResponse
                                            .success(response.getMessage(), response, response.getErrcode().equalsIgnoreCase("ok")));
                                }

                                @Override
                                public void onError(ANError anError) {
                                    if (anError.getErrorDetail().contains("Cancelled")) return;
                                    laporanPesananDetail.setValue(ProgressResponse.error(anError.getErrorDetail(),
                                            null));
                                }
                            });
                } else {
                    laporanPesananDetail.setValue(ProgressResponse.error("OFFLINE", null));
                }

            } catch (JSONException e) {
                laporanPesananListMain.setValue(ProgressResponse.error("ERROR PARSER", null));
            }
        }
    }

    void batalkanPesanan(String noKontrak) {
        if (AndroidNetworking.isRequestRunning(BATALKAN)) AndroidNetworking.cancel(BATALKAN);
        LoginResponse auth = Util.INSTANCE.getAuth();
        if (auth != null) {
            JSONObject jsonBody = Util.INSTANCE.createJsonPostBody(auth, BATALKAN);
            try {
                jsonBody.put("idklien", auth.getIdklien());
                jsonBody.put("idpengguna", auth.getIdpengguna());
                jsonBody.put("idoutlet", Util.INSTANCE.getSelectedOutletId());
                jsonBody.put("nopesananpembelian", noKontrak);
                // Set only after every field is put, so a JSONException above leaves
                // progressPembatalan unchanged and only prints the trace.
                progressPembatalan.setValue(new UiState(UiState.STATE_LOADING, "Loading...", false));
                if (Util.INSTANCE.isNetworkConnected()) {
                    AndroidNetworking.post("https://api.shop.example/api_app_laporanpenerimaan.php")
                            .setPriority(Priority.HIGH)
                            .setOkHttpClient(Tls12SocketFactory.createClent())
                            .addJSONObjectBody(jsonBody)
                            .setTag(BATALKAN)
                            .build()
                            .getAsObject(ApiResponse.class, new ParsedRequestListener<ApiResponse>() {
                                @Override
                                public void onResponse(ApiResponse response) {
                                    // A null parsed body posts nothing, so progress stays at the
                                    // loading state.
                                    if (response == null) return;
                                    // The server's errcode text becomes the UiState message, and
                                    // the success flag is taken from the response.
                                    progressPembatalan.setValue(new UiState(
                                            2, response.errcode, response.getSuccess()
                                    ));
                                }

                                @Override
                                public void onError(ANError anError) {
                                    progressPembatalan
                                            .setValue(new UiState(0, anError.getErrorDetail(), false));
                                }
                            });
                } else {
                    progressPembatalan.setValue(new UiState(0, "OFFLINE", false));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Maps the two known filter keys to labels and returns "" for any other key; a null argument
     * throws on equals.
     */
    private String setMessage(String filter) {
        if (filter.equals("pemasok")) {
            return "Pemasok";
        } else if (filter.equals("nopesanan")) {
            return "No. pesanan";
        }
        return "";
    }

    public LaporanPembelianDetailResponse getLapPembelianDetailResponse() {
        return lapPembelianDetailResponse;
    }

    public void setLapPembelianDetailResponse(LaporanPembelianDetailResponse lapPembelianDetailResponse) {
        this.lapPembelianDetailResponse = lapPembelianDetailResponse;
    }

    /**
     * Resets the shared state so the next screen starts empty; setValue requires the main thread,
     * so this must be called there.
     */
    public void clearDataLaporan() {
        setLaporanPesananListShared(new ArrayList<>());
        laporanPesananListMain.setValue(null);
        laporanPesananDetail.setValue(null);
        setLapPembelianDetailResponse(null);
        setStateRv(null);
        setPos(-1, -1);
        Log.d("LAP_PESANAN", "CLEARED");
    }
}
