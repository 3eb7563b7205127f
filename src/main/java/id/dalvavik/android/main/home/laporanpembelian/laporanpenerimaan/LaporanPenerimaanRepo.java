/*
 * Fetches paged receiving reports, loads one report's detail, and runs a two-step cancel against a
 * remote JSON API. Results go out through LiveData fields that view models read straight from the
 * single shared instance. Each request body starts from Util's auth-based template, gets client,
 * user and outlet ids, and is posted with AndroidNetworking using a TLS 1.2 client. Cancelling
 * relies on the detail having been loaded first: batalkanTransaksi reads its product lines for a
 * stock check, and only a successful check leads on to doBatalkanTransaksi. The RecyclerView state
 * and positions are kept here so they persist across screens.
 */
package id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan;

import android.os.Parcelable;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;

import id.dalvavik.android.common.SynchronizationWorker;
import id.dalvavik.android.common.Tls12SocketFactory;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.login.LoginResponse;
import id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.detail.DetailLaporanResponse;
import id.dalvavik.android.main.home.laporanpembelian.laporanpenerimaan.detail.Detilproduk;
import id.dalvavik.android.main.home.laporanpenjualan.ApiResponse;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaporanPenerimaanRepo {
    /**
     * Holds the list shared between screens; clearDataLaporan resets it to an empty list rather
     * than null.
     */
    MutableLiveData<ArrayList<Datapenerimaan>> laporanPenerimaanListShared = new MutableLiveData<>();
    /**
     * Carries a loading, success or error wrapper for the current page request, and is set to null
     * by clearDataLaporan.
     */
    MutableLiveData<ProgressResponse<ArrayList<Datapenerimaan>>> laporanPenerimaanListMain = new MutableLiveData<>();
    /**
     * Set to null before each detail request and by clearDataLaporan; batalkanTransaksi does
     * nothing while it is null and reads its product lines otherwise.
     */
    MutableLiveData<DetailLaporanResponse> laporanPenerimaanDetail = new MutableLiveData<>();
    MutableLiveData<LaporanPenerimaanFilter> newfilter = new MutableLiveData<>();
    MutableLiveData<UiState> progressGetDetail = new MutableLiveData<>();
    MutableLiveData<ProgressResponse<ApiResponse>> progressPembatalan = new MutableLiveData<>();
    /**
     * Receives the document number after a cancel response arrives, but only when withTrxOnline
     * was true, whether or not the server reported success.
     */
    public MutableLiveData<String> aksiBatalPenerimaan = new MutableLiveData<>();

    /**
     * Created lazily by getInstance, so every caller shares the same LiveData objects and cached
     * UI state for the life of the process.
     */
    private static LaporanPenerimaanRepo INSTANCE;

    private Gson gson;
    /**
     * These UI values live only in memory; clearDataLaporan sets the positions to -1 and the
     * RecyclerView state to null.
     */
    private int type;
    private Parcelable stateRv;
    private int parentPos;
    private int childPost;


    private LaporanPenerimaanRepo() {
        gson = new Gson();
    }


    /**
     * Synchronized so two threads calling at once cannot each create an instance and split
     * observers across two sets of LiveData.
     */
    public static synchronized LaporanPenerimaanRepo getInstance(){
        if (INSTANCE == null){
            INSTANCE = new LaporanPenerimaanRepo();
        }
        return INSTANCE;
    }

    public void setFilter( LaporanPenerimaanFilter filter){
        newfilter.setValue(filter);
    }

    public void setLaporanPenerimaanListShared(ArrayList<Datapenerimaan> datapenjualanList) {
        this.laporanPenerimaanListShared.setValue(datapenjualanList);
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
        this.parentPos = parent;
        this.childPost = child;
    }

    public int getParentPos() {
        return parentPos;
    }

    public int getChildPos() {
        return childPost;
    }

    /**
     * Observers of progressPembatalan receive null after this and must treat it as "no result".
     */
    public void clearResponse() {
        progressPembatalan.setValue(null);
    }

    /**
     * Publishes a loading state first, then posts client, user, outlet, page and limit together
     * with the filter's fields under one tag, so a new call cancels any page request still in
     * flight.
     */
    void getLaporanPenerimaan(LaporanPenerimaanFilter laporanPenerimaanFilter, int page, int limit) {
        laporanPenerimaanListMain.setValue(ProgressResponse.loading("Memuat laporan penerimaan..."));

        JSONObject postBody;
        String tag = "GET_LAPORAN_PENERIMAAN";

        LoginResponse auth = Util.INSTANCE.getAuth();
        if ( auth==null )return ;

        postBody = Util.INSTANCE.createJsonPostBody(auth,tag);
        try {
            postBody.put("idklien", auth.getIdklien());
            postBody.put("idpengguna", auth.getIdpengguna());
            postBody.put("idoutlet", Util.INSTANCE.getSelectedOutletId());
            postBody.put("page", page);
            postBody.put("limit", limit);

            // copy every filter field into the request body
            JSONObject jsonObject = new JSONObject(gson.toJson(laporanPenerimaanFilter));
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()){
                String key =  keys.next();
                Object value = jsonObject.get(key);
                postBody.put(key, value);
            }

            // Cancelling by tag keeps a slow earlier page from overwriting the result of a newer
            // filter or page.
            if (AndroidNetworking.isRequestRunning(tag)) {
                AndroidNetworking.cancel(tag);
            }

            AndroidNetworking.post("https://api.retailapp.example/api_app_laporanpenerimaan.php")
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(postBody)
                    .setTag(tag)
                    .build()
                    .getAsObject(LaporanPenerimaanResponse.class, new ParsedRequestListener<LaporanPenerimaanResponse>() {
                        @Override
                        public void onResponse(LaporanPenerimaanResponse response) {
                            // A missing list becomes an empty one, so a success state never
                            // carries null; the flag is true only when errcode equals "ok",
                            // ignoring case.
                            if (response.getDatapenerimaan() != null) {
                                laporanPenerimaanListMain.setValue(ProgressResponse.success(response.getMessage(), response.getDatapenerimaan(), response.getErrcode().equalsIgnoreCase("ok")));
                            } else {
                                laporanPenerimaanListMain.setValue(ProgressResponse.success(response.getMessage(), new ArrayList<>(), response.getErrcode().equalsIgnoreCase("ok")));
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            // Errors whose detail contains "Cancelled" are dropped, so the cancel
                            // step above does not replace the newer request's state with an error.
                            if (!anError.getErrorDetail().contains("Cancelled")) {
                                laporanPenerimaanListMain.setValue(ProgressResponse.error(anError.getErrorDetail(), null));
                            }
                        }
                    });

        }catch (JSONException e){
            laporanPenerimaanListMain.setValue(ProgressResponse.error("ERROR PARSER",null));
        }
    }

    private boolean isTglExist(List<Datapenerimaan> list, String tanggal) {
        if (!list.isEmpty()) {
            for (Datapenerimaan datapenerimaan : list) {
                if (datapenerimaan.getTanggal().equals(tanggal)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Cancels any earlier detail request and clears the old detail first, so a cancel started
     * during loading cannot act on the previous report's products.
     */
    void getLaporanDetail(String nopenerimaanproduk) {
        String tag = "GET_LAPORAN_PENERIMAAN_DETAIL";

        if (AndroidNetworking.isRequestRunning(tag)) {
            AndroidNetworking.cancel(tag);
        }
        laporanPenerimaanDetail.setValue(null);


        JSONObject postBody;
        LoginResponse auth = Util.INSTANCE.getAuth();

        if (auth == null) {
            return;
        }

        postBody = Util.INSTANCE.createJsonPostBody(auth, tag);

        try {
            postBody.put("idklien", auth.getIdklien());
            postBody.put("idpengguna", auth.getIdpengguna());
            postBody.put("idoutlet", Util.INSTANCE.getSelectedOutletId());
            postBody.put("nopenerimaanproduk", nopenerimaanproduk);

            progressGetDetail.setValue(new UiState(UiState.STATE_LOADING,"Memuat detail laporan",false));

            // Without a connection no request is made, and progress is set straight to the
            // "OFFLINE" error state.
            if(Util.INSTANCE.isNetworkConnected()){
                AndroidNetworking.post("https://api.retailapp.example/api_app_laporanpenerimaan.php")
                        .setPriority(Priority.HIGH)
                        .setOkHttpClient(Tls12SocketFactory.createClent())
                        .addJSONObjectBody(postBody)
                        .setTag(tag)
                        .build()
                        .getAsObject(DetailLaporanResponse.class, new ParsedRequestListener<DetailLaporanResponse>() {
                            @Override
                            public void onResponse(DetailLaporanResponse response) {
                                // postValue queues the detail for a later main-thread pass, while
                                // the setValue below notifies at once, so progress observers can
                                // see the done state before the detail value arrives.
                                laporanPenerimaanDetail.postValue(response);
                                progressGetDetail.setValue(new UiState(UiState.STATE_LOAD_DONE,response.getMessage(),response.getErrcode().equalsIgnoreCase("OK")));
                            }
                            @Override
                            public void onError(ANError anError) {
                                // State 0 with a false flag marks every failure here: network
                                // error, offline and JSON error alike.
                                progressGetDetail.setValue(new UiState(0,anError.getErrorDetail(),false));
                            }
                        });
            }else {
                progressGetDetail.setValue(new UiState(0,"OFFLINE",false));
            }

        } catch (JSONException e) {
            progressGetDetail.setValue(new UiState(0,"JSONException",false));
        }
    }

    /**
     * First step of cancelling: sends a stock check listing each detail product's idproduk_var and
     * jumlah, and only a server success moves on to doBatalkanTransaksi.
     */
    void batalkanTransaksi(String nopenerimaanproduk, boolean withTrxOnline) {

        if (laporanPenerimaanDetail.getValue() == null) {
            return;
        }

        // This body is built from the tag alone, without the auth template, and the request has no
        // tag, so it cannot be cancelled by tag.
        JSONObject postBody = Util.INSTANCE.createJsonPostBody("CEK_STOK_MINUS");

        try {
            postBody.put("idoutlet", Util.INSTANCE.getSelectedOutletId());
            postBody.put("rekap_mode","penerimaan produk batal");

            JSONArray listproduk = new JSONArray();
            for (Detilproduk detilproduk : laporanPenerimaanDetail.getValue().getDetilproduk()) {
                JSONObject obj = new JSONObject();

                obj.put("idproduk_var", detilproduk.getIdprodukVar());
                obj.put("jumlah",detilproduk.getJumlah());
                listproduk.put(obj);
            }

            postBody.put("listproduk",listproduk);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        progressPembatalan.setValue(ProgressResponse.loading("Mengecek jumlah stok..."));

        AndroidNetworking.post("https://api.retailapp.example/api_app_rekap.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(postBody)
                .setPriority(Priority.HIGH)
                .build()
                .getAsObject(ApiResponse.class, new ParsedRequestListener<ApiResponse>() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response != null) {
                            // A false success blocks the cancel with a stock-minus message; a null
                            // response gets a generic error instead.
                            if (!response.getSuccess()) {
                                progressPembatalan.setValue(ProgressResponse.error("Dilarang. Tindakan ini akan menyebabkan stok minus", null));
                            } else {
                                doBatalkanTransaksi(nopenerimaanproduk, withTrxOnline);
                            }
                        } else {
                            progressPembatalan.setValue(ProgressResponse.error("Terjadi kesalahan", null));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        progressPembatalan.setValue(ProgressResponse.error(anError.getErrorDetail(), null));
                    }
                });
    }

    /**
     * Second step: cancels any earlier cancel request, then posts the document number with the
     * client and user ids, reporting progress through progressPembatalan.
     */
    private void doBatalkanTransaksi(String nopenerimaanproduk,boolean withTrxOnline) {


        JSONObject postBody;
        String tag = "BATAL_PENERIMAAN";

        if (AndroidNetworking.isRequestRunning(tag)) {
            AndroidNetworking.cancel(tag);
        }

        LoginResponse auth = Util.INSTANCE.getAuth();

        if (auth == null) {
            return;
        }

        postBody = Util.INSTANCE.createJsonPostBody(auth, tag);

        try {
            postBody.put("idklien", auth.getIdklien());
            postBody.put("idpengguna", auth.getIdpengguna());
            postBody.put("nopenerimaanproduk", nopenerimaanproduk);

            progressPembatalan.setValue(ProgressResponse.loading("Membatalkan transaksi..."));

            if(Util.INSTANCE.isNetworkConnected()){
                AndroidNetworking.post("https://api.retailapp.example/api_app_laporanpenerimaan.php")
                        .setPriority(Priority.HIGH)
                        .setOkHttpClient(Tls12SocketFactory.createClent())
                        .addJSONObjectBody(postBody)
                        .setTag(tag)
                        .build()
                        .getAsObject(ApiResponse.class, new ParsedRequestListener<ApiResponse>() {
                            @Override
                            public void onResponse(ApiResponse response) {
                                if (response != null) {
                                    // Falls back to errcode when message is null; for example, a
                                    // null message with errcode "ERR" shows "ERR".
                                    String message = response.message != null ? response.message : response.errcode;
                                    progressPembatalan.setValue(ProgressResponse.success(message, response, response.getSuccess()));

                                    // A successful cancel starts a synchronization run, passing
                                    // false, so local data picks up the server change.
                                    if (response.getSuccess()) {
                                       SynchronizationWorker.Companion.startSyncrhronization(false);
                                    }

                                    if (withTrxOnline) {
                                        aksiBatalPenerimaan.setValue(nopenerimaanproduk);
                                    }
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                progressPembatalan.setValue(ProgressResponse.error(anError.getErrorDetail(), null));
                            }
                        });
            }else {
                progressPembatalan.setValue(ProgressResponse.error("offline", null));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Resets the list, page state, detail and saved scroll position; the filter and both progress
     * LiveData keep their last values.
     */
    public void clearDataLaporan() {
        setLaporanPenerimaanListShared(new ArrayList<>());
        laporanPenerimaanListMain.setValue(null);
        laporanPenerimaanDetail.setValue(null);
        setStateRv(null);
        setPos(-1,-1);
        Log.d("LAP_PENJUALAN", "CLEARED");
    }
}
