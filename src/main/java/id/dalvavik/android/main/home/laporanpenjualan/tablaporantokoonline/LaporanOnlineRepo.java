/*
 * Holds the state of the online-order report screen in one process-wide singleton and sends its
 * three server requests: the report list, confirmation of sales and cancellation of sales. Each
 * request reports its progress only through MutableLiveData fields. The ViewModel reads those same
 * objects, so the values outlive any single screen or ViewModel. Each request is tagged with its
 * ref constant, and a new call cancels a still-running request with the same tag first. setValue
 * is called synchronously on some paths, so callers must be on the main thread, as LiveData
 * requires.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporantokoonline;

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
import id.dalvavik.android.main.home.laporanpenjualan.ApiResponse;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.Datapenjualan;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaporanOnlineRepo {
    /**
     * Each ref names the server action. It is also used as the request tag, so a repeated call can
     * cancel its predecessor by that tag.
     */
    private static final String GET_INDEX = "GET_LAPORANAPSONLINE";
    private static final String BATALKAN = "BATAL_APSONLINE";
    private static final String KONFIRMASI = "KONFIRMASI_APSONLINE";
    // ref : mutable live data - ini digunakan untuk variable yang menampung data
    MutableLiveData<LaporanOnlineFilter> newfilter = new MutableLiveData<>();
    /**
     * These fields are package-private so that LaporanOnlineVM can take these exact objects.
     * Because INSTANCE is static, a new ViewModel sees the last posted value.
     */
    MutableLiveData<ProgressResponse<LaporanOnlineResponse>> laporanOnlineListMain = new MutableLiveData<>();
    MutableLiveData<UiState> progressPembatalan = new MutableLiveData<>();
    MutableLiveData<UiState> progressKonfirmasi = new MutableLiveData<>();
    /**
     * Published only after a successful server reply. Each holds the same list of sale numbers
     * that was sent, so observers know which rows were acted on.
     */
    public MutableLiveData<List<String>> aksiBatalOnline = new MutableLiveData<>();
    public MutableLiveData<List<String>> aksiKonfirmasiOnline = new MutableLiveData<>();
    /**
     * Set together through setPos. clearDataLaporan resets both to -1.
     */
    private int parentPos;
    private int childPost;
    private int type; // RV CONFIGURATION
    private Parcelable stateRv;
    /**
     * setMessage indexes this array with getPosStatus(), so that value must be 0 to 3. Anything
     * else throws ArrayIndexOutOfBoundsException.
     */
    private String[] statusAktif = {"Penjualan baru", "Konfirmasi pembayaran", "", "Batal"};
    private static LaporanOnlineRepo INSTANCE;
    private Gson gson = new Gson();

    private LaporanOnlineRepo() {
    }

    // singleton (instance)
    public static synchronized LaporanOnlineRepo getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LaporanOnlineRepo();
        }
        return INSTANCE;
    }

    public void setFilter(LaporanOnlineFilter filter) {
        newfilter.setValue(filter);
    }

    public LaporanOnlineFilter getFilter() {
        return newfilter.getValue();
    }

    /**
     * LiveData re-delivers its last value to new observers. Nulling both states keeps a reattached
     * screen from showing the previous confirm or cancel result again.
     */
    public void clearResponse() {
        progressPembatalan.setValue(null);
        progressKonfirmasi.setValue(null);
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
     * Posts a loading state carrying a message built from the filter, then posts the report with
     * the filter merged into the body. If there is no auth, it returns after the loading state,
     * without sending anything.
     */
    void getLaporanOnlineIndex(LaporanOnlineFilter filter) {
        String message = setMessage(filter);
        laporanOnlineListMain.setValue(ProgressResponse.loading(message));
        if (Util.INSTANCE.getAuth() == null)
            return;
        JSONObject jsonBody = Util.INSTANCE.createJsonPostBody(GET_INDEX);
        try {
            // copy every filter field into the request body
            JSONObject childObject = new JSONObject(gson.toJson(filter));
            // This is put before the loop, so a filter field with the same key would overwrite it.
            jsonBody.put("cariidoutlet", Util.INSTANCE.getSelectedOutletId());
            Iterator<String> keys = childObject.keys();
            while (keys.hasNext()) {
                String value = keys.next();
                jsonBody.put(value, childObject.get(value));
            }
            // Cancelling the older list request keeps its late reply from replacing the result of
            // this newer filter.
            if (AndroidNetworking.isRequestRunning(GET_INDEX)) {
                AndroidNetworking.cancel(GET_INDEX);
            }
            AndroidNetworking.post("https://member.shop.example/api_laporanapsonline.php")
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(jsonBody)
                    .setTag(GET_INDEX)
                    .build()
                    .getAsObject(LaporanOnlineResponse.class, new ParsedRequestListener<LaporanOnlineResponse>() {
                        @Override
                        public void onResponse(LaporanOnlineResponse response) {
                            // The success flag is a case-insensitive check of errcode against
                            // "ok": "OK" gives true, and any other text gives false.
                            laporanOnlineListMain.setValue(ProgressResponse.success(response.getMessage(), response, response.getErrcode().equalsIgnoreCase("ok")));
                        }

                        @Override
                        public void onError(ANError anError) {
                            anError.printStackTrace();
                            // The cancel above ends the old request with a detail containing
                            // "Cancelled". Skipping that error keeps the new request's loading
                            // state on screen.
                            if (!anError.getErrorDetail().contains("Cancelled"))
                                laporanOnlineListMain.setValue(ProgressResponse.error(anError.getErrorDetail(), null));
                        }
                    });
        } catch (JSONException e) {
            // The JSON could not be built, so no request was sent. The list gets an error state
            // instead.
            laporanOnlineListMain.setValue(ProgressResponse.error("ERROR PARSER", null));
            e.printStackTrace();
        }
    }

    /**
     * Sends the listed sale numbers for confirmation. LaporanOnlineVM calls this only after the
     * check request succeeds, and it sets progressKonfirmasi to loading again for this second
     * step.
     */
    public void konfirmasiTransaksi(List<String> listAksi) {
        // This cancel runs before the auth check, so it happens even when no new request follows.
        if (AndroidNetworking.isRequestRunning(KONFIRMASI)) {
            AndroidNetworking.cancel(KONFIRMASI);
        }
        LoginResponse auth = Util.INSTANCE.getAuth();
        if (auth == null)
            return;
        JSONObject jo = new JSONObject();
        JSONArray ja = new JSONArray();
        try { // set list data into jsonarray
            // Each sale number becomes its own object in the array. Duplicates are sent twice, and
            // an empty list sends an empty array.
            for (String aksi : listAksi) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("nopenjualan", aksi);
                ja.put(jsonObject);
            }
            jo.put("ref", KONFIRMASI);
            jo.put("token", auth.getToken());
            jo.put("idklien", auth.getIdklien());
            jo.put("idpengguna", auth.getIdpengguna());
            jo.put("idoutlet", Util.INSTANCE.getSelectedOutletId());
            jo.put("tanggal", tglSekarang());
            jo.put("listpenjualan", ja);
            // Loading is set only after the body is built. A JSONException while building is only
            // logged below, and no state is posted from this method.
            progressKonfirmasi.setValue(new UiState(UiState.STATE_LOADING, "Loading...", false));
            AndroidNetworking.post("https://member.shop.example/api_laporanapsonline.php")
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(jo)
                    .setTag(KONFIRMASI)
                    .build()
                    .getAsObject(ApiResponse.class, new ParsedRequestListener<ApiResponse>() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            if (response != null) {
                                // The server's errcode is used as the state's message text.
                                // getSuccess() decides the outcome.
                                progressKonfirmasi.setValue(new UiState(UiState.STATE_LOAD_DONE, response.errcode, response.getSuccess()));
                                // Set after the progress state, so observers of both see the
                                // result first and then the numbers it applies to.
                                aksiKonfirmasiOnline.setValue(listAksi);
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            // Errors use state code 0 rather than STATE_LOAD_DONE, and the success
                            // flag is false.
                            progressKonfirmasi.setValue(new UiState(0, anError.getErrorDetail(), false));
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built the same way as konfirmasiTransaksi, but each array entry also carries the same
     * catatan. Results go to progressPembatalan and aksiBatalOnline.
     */
    void batalkanTransaksi(List<String> listAksi, String catatan) {
        if (AndroidNetworking.isRequestRunning(BATALKAN)) {
            AndroidNetworking.cancel(BATALKAN);
        }
        LoginResponse auth = Util.INSTANCE.getAuth();
        if (auth == null)
            return;
        JSONObject jo = new JSONObject();
        JSONArray ja = new JSONArray();
        try { // set list data into jsonarray
            for (String aksi : listAksi) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("nopenjualan", aksi);
                jsonObject.put("catatanpembatalan", catatan);
                ja.put(jsonObject);
            }
            jo.put("ref", BATALKAN);
            jo.put("token", auth.getToken());
            jo.put("idklien", auth.getIdklien());
            jo.put("idpengguna", auth.getIdpengguna());
            jo.put("tanggal", tglSekarang());
            jo.put("idoutlet", Util.INSTANCE.getSelectedOutletId());
            jo.put("listpenjualan", ja);
            progressPembatalan.setValue(new UiState(UiState.STATE_LOADING, "Loading...", false));
            AndroidNetworking.post("https://member.shop.example/api_laporanapsonline.php")
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(jo)
                    .setTag(BATALKAN)
                    .build()
                    .getAsObject(ApiResponse.class, new ParsedRequestListener<ApiResponse>() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            if (response != null) {
                                progressPembatalan.setValue(new UiState(UiState.STATE_LOAD_DONE, response.errcode, response.getSuccess()));
                                aksiBatalOnline.setValue(listAksi);
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            progressPembatalan.setValue(new UiState(0, anError.getErrorDetail(), false));
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans linearly and returns true at the first entry whose tanggal equals newTag exactly. An
     * empty list gives false.
     */
    private boolean isTglExist(List<Datapenjualan> list, String newTag) {
        if (!list.isEmpty()) {
            for (Datapenjualan s : list) {
                if (s.getTanggal().equals(newTag)) {
                    return true; // true if exist
                }
            }
        }
        return false; // false if not exist
    }

    /**
     * Builds the loading message from the filter. For example, tipefilter "2" with usetanggal 1,
     * usesearchby 1 and only carinopenjualan "X12" set gives "Memuat pencarian tanggal, no.
     * transaksi X12...". Any tipefilter other than "1" or "2" gives the default text. The string
     * getters compared with equals must not return null.
     */
    private String setMessage(LaporanOnlineFilter filter) {
        if (filter.getTipefilter().equals("1"))
            return "Memuat pencarian " + filter.getCariinput();
        else if (filter.getTipefilter().equals("2")) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Memuat pencarian ");
            if (filter.getUsetanggal() == 1)
                stringBuilder.append("tanggal");
            // The ", " is added whenever usesearchby is 1. The search parts that follow are
            // appended one after another, with no separator between them.
            if (filter.getUsesearchby() == 1) {
                stringBuilder.append(", ");
                if (!filter.getCariidpelanggan().equals("")) {
                    stringBuilder.append("pelanggan ");
                    stringBuilder.append(filter.getNamapelanggan());
                }

                if (!filter.getCarinopenjualan().equals("")) {
                    stringBuilder.append("no. transaksi ");
                    stringBuilder.append(filter.getCarinopenjualan());
                }

                if (!filter.getCarinamaproduk().equals("")) {
                    stringBuilder.append("produk ");
                    stringBuilder.append(filter.getCarinamaproduk());
                }
            }

            // The status text comes from statusAktif by position, so a position of 1 appends
            // "Konfirmasi pembayaran".
            if (filter.getUsestatuskeaktifan() == 1) {
                stringBuilder.append("dengan status ");
                stringBuilder.append(statusAktif[filter.getPosStatus()]);
            }

            stringBuilder.append("...");
            return stringBuilder.toString();

        }
        return "Memuat laporan pesanan online...";
    }

    /**
     * Resets the list, the saved Parcelable and both positions, so the next screen starts without
     * the old report.
     */
    public void clearDataLaporan() {
        laporanOnlineListMain.setValue(null);
        setStateRv(null);
        setPos(-1, -1);
        Log.d("LAP_ONLINE", "CLEARED");
    }

    /**
     * Current device time with Latin digits, formatted as "yyyy-MM-dd HH:mm:ss".
     */
    private String tglSekarang() {
        // SimpleDateFormat uses the device's default time zone, so the value sent is local time
        // with no zone marker.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String currentTag = format.format(System.currentTimeMillis());
        return currentTag;
    }
}
