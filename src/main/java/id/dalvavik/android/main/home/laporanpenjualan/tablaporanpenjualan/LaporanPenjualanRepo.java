/*
 * Holds the sales report screen state in one process-wide instance: LiveData fields the UI
 * observes, plus a cached list of sales grouped by date. Report pages come from the server through
 * tagged POST requests. For page 1, or when the filter asks for failed sales, the list is first
 * filled from pending or failed offline transactions, which are read from local storage on a
 * worker thread that the caller waits for. getLaporanPenjualan replaces the list, lets
 * getListRekap add the offline groups, then appends the server groups when the response arrives.
 * The other request methods cancel the earlier request with the same tag, post a loading state,
 * send one request and post the result or error state.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan;

import android.os.Parcelable;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.dalvavik.android.common.Tls12SocketFactory;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.database.AppDatabase;
import id.dalvavik.android.common.database.MasterLogistik;
import id.dalvavik.android.common.database.MasterOutletTipePembayaran;
import id.dalvavik.android.common.model.BaseApiResponse;
import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.login.LoginResponse;
import id.dalvavik.android.main.home.laporanpenjualan.ApiResponse;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.DetailLaporanResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.Detilpembayaran;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.Detilproduk;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.Detilretur;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.detail.MapsUtil;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.offline.MergeToServerResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.offline.Transaksioffline;
import id.dalvavik.android.main.home.penjualan.RekapUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaporanPenjualanRepo {
    /**
     * Built lazily by getInstance and kept for the life of the process, so every screen using the
     * report shares these fields.
     */
    private static LaporanPenjualanRepo INSTANCE;
    /**
     * Written only by checkTrxOffline; reads false until that method has run once.
     */
    private boolean adaTrxOffline = false;

    /**
     * Both numbers are set through their setters and reset to "" by clearDataLaporan.
     */
    MutableLiveData<String> noResi = new MutableLiveData<>();
    MutableLiveData<String> noInvoice = new MutableLiveData<>();

    /**
     * Filled from outside through setLaporanPenjualanListShared; clearDataLaporan sets it back to
     * an empty list.
     */
    MutableLiveData<ArrayList<Datapenjualan>> laporanPenjualanListShared = new MutableLiveData<>();
    /**
     * Receives a loading value when a page request starts, then success or error; both of the
     * latter carry datapenjualanList.
     */
    MutableLiveData<ProgressResponse<ArrayList<Datapenjualan>>> laporanPenjualanListMain = new MutableLiveData<>();
    /**
     * Carries the server's token state only when a report page succeeds; it is set to loading
     * together with the main list.
     */
    MutableLiveData<ProgressResponse<String>> laporanPenjualanTokenState = new MutableLiveData<>();
    MutableLiveData<DetailLaporanResponse> laporanDetail = new MutableLiveData<>();
    MutableLiveData<LaporanPenjualanFilter> newfilter = new MutableLiveData<>();

    MutableLiveData<UiState> progressGetDetail = new MutableLiveData<>();
    MutableLiveData<UiState> progressGetDetailOffline = new MutableLiveData<>();
    MutableLiveData<ProgressResponse<ApiResponse>> progressPembatalan = new MutableLiveData<>();
    MutableLiveData<UiState> progressUpdateResi = new MutableLiveData<>();
    /**
     * Only the success flag matters here: true when pending offline transactions exist, and the
     * data is always null.
     */
    MutableLiveData<ProgressResponse<ArrayList<Datapenjualan>>> checkTransaksiOffline = new MutableLiveData<>();

    MutableLiveData<UiState> cekResiState = new MutableLiveData<>();
    MutableLiveData<UiState> cekTransaksiSiapDiPickup = new MutableLiveData<>();
    /**
     * Set to an invoice number only after a cancellation that also asked for the online copy to be
     * deleted.
     */
    public MutableLiveData<String> aksiBatalPenjualan = new MutableLiveData<>();

    public MutableLiveData<UiState> cekTransaksiGagalHariKemarinState = new MutableLiveData<>();
    public MutableLiveData<UiState> batalkanTransaksiGagalHariKemarinState = new MutableLiveData<>();

    /**
     * Shared by getListRekap and getLaporanPenjualan. Non-failed report loads and clearDataLaporan
     * replace it with a new list; the failed view clears it in place instead.
     */
    private ArrayList<Datapenjualan> datapenjualanList = new ArrayList<>();
    private Gson gson = new Gson();

    public LiveData<List<MasterLogistik>> listMasterLogistikLiveData = AppDatabase.Companion.getInstance().masterDao().getLogistikListLiveData();
    /**
     * The outlet id is read once, when the single instance is built, so this list follows the
     * outlet selected at that moment.
     */
    LiveData<List<MasterOutletTipePembayaran>> listTipePembayaranLiveData = AppDatabase.Companion.getInstance().masterDao().getMasterOutletTipePembayaranListLiveData("" + Util.INSTANCE.getSelectedOutletId());

    private int type;

    /**
     * The saved list scroll state and the clicked group and row positions, kept so the screen can
     * restore them; clearDataLaporan resets them to null and -1.
     */
    private Parcelable stateRv;
    private int parentPos;
    private int childPost;

    private LaporanPenjualanRepo() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized LaporanPenjualanRepo getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LaporanPenjualanRepo();
        }
        return INSTANCE;
    }

    /**
     * Uses setValue, so like the other setValue calls in this class it must run on the main
     * thread.
     */
    public void setFilter(LaporanPenjualanFilter filter) {
        newfilter.setValue(filter);
    }

    public void setLaporanPenjualanListShared(ArrayList<Datapenjualan> datapenjualanList) {
        this.laporanPenjualanListShared.setValue(datapenjualanList);
    }
    /**
     * Asks whether the selected outlet has failed sales of yesterday: state 2 with success false
     * when it has. A request that gets no answer goes back to state 0, so no warning is shown.
     */
    public void cekTransaksiGagalHariKemarin() {
        kirimTransaksiGagalHariKemarin("CEK_TRANSAKSI_GAGAL", cekTransaksiGagalHariKemarinState, 0);
    }

    public void batalkanTransaksiGagalHariKemarin() {
        // Error state 2 means a failed cancel ends as a finished request with success false, while
        // the check resets to 0 instead.
        kirimTransaksiGagalHariKemarin("BATAL_TRANSAKSI_GAGAL", batalkanTransaksiGagalHariKemarinState, 2);
    }

    /**
     * Sends yesterday's date and the selected outlet under the given request type; state 1 while it
     * runs, then state 2 with the answer, or stateOnError when no answer comes.
     */
    private void kirimTransaksiGagalHariKemarin(String tipe, MutableLiveData<UiState> state, int stateOnError) {
        // status loading
        state.postValue(new UiState(UiState.STATE_LOADING, "", false));

        // Mendapatkan tanggal kemarin
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_YEAR rolls across month and year ends, so the first day of a month yields the
        // last day of the month before.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        String tanggalKemarin = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTimeInMillis());

        JSONObject postBody = Util.INSTANCE.createJsonPostBody(tipe);
        // When a put fails, only the stack trace is printed and the request is still sent without
        // that field.
        try {
            postBody.put("tanggal", tanggalKemarin);
            postBody.put("idoutlet", Util.INSTANCE.getSelectedOutletId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Every state change here uses postValue, so this method and its callbacks may run off the
        // main thread.
        AndroidNetworking.post("https://api.shop.example/api_app_laporan.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .setPriority(Priority.HIGH)
                .addJSONObjectBody(postBody)
                .build()
                .getAsObject(BaseApiResponse.class, new ParsedRequestListener<BaseApiResponse>() {
                    @Override
                    public void onResponse(BaseApiResponse response) {
                        state.postValue(new UiState(UiState.STATE_LOAD_DONE, response.getMessage(), response.getSuccess()));
                    }

                    @Override
                    public void onError(ANError anError) {
                        state.postValue(new UiState(stateOnError, anError.getMessage(), false));

                    }
                });


    }

    public void cekResi(String noresi) {
        // Only this method uses the class name as a tag, so this cancels an earlier receipt-number
        // check that is still running.
        AndroidNetworking.cancel(getClass().getSimpleName());
        // One UiState object is reused: it is set to loading, then the same object is changed in
        // place and set again when the answer comes.
        UiState uiState = new UiState();
        uiState.setState(UiState.STATE_LOADING);
        cekResiState.setValue(uiState);

        JSONObject postBody = Util.INSTANCE.createJsonPostBody("CEK_NORESI");
        try {
            postBody.put("noresi", noresi);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AndroidNetworking.post("https://api.shop.example/api_app_rekap.php")
                .addJSONObjectBody(postBody).setOkHttpClient(Tls12SocketFactory.createClent())
                .setTag(getClass().getSimpleName())
                .build().getAsObject(BaseApiResponse.class, new ParsedRequestListener<BaseApiResponse>() {
                    @Override
                    public void onResponse(BaseApiResponse response) {
                        uiState.setState(UiState.STATE_LOAD_DONE);
                        uiState.setSuccess(response.getSuccess());
                        uiState.setMessage(response.getMessage());
                        cekResiState.setValue(uiState);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On error only the state changes; success and message stay as the
                        // no-argument constructor left them.
                        uiState.setState(UiState.STATE_LOAD_DONE);
                        cekResiState.setValue(uiState);

                    }
                });
    }

    void setNoInvoice(String noinvoice) {
        this.noInvoice.setValue(noinvoice);
    }

    void setNoResi(String noResi) {
        this.noResi.setValue(noResi);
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

    public void setPos(int parentPos, int childPost) {
        this.parentPos = parentPos;
        this.childPost = childPost;
    }

    public int getParentPos() {
        return parentPos;
    }

    public int getChildPos() {
        return childPost;
    }

    public boolean isAdaTrxOffline() {
        return adaTrxOffline;
    }

    void checkTrxOffline() {
        // Marks offline work as present when the pending list read from storage has at least one
        // entry.
        boolean isOffline;
        // Pending mode ignores search, page and limit, so the placeholders here have no effect.
        JSONArray array = getArrayList(false, "", -1, -1);
        Gson gson = new Gson();
        Type modeListType = new TypeToken<List<Transaksioffline>>() {
        }.getType();
        List<Transaksioffline> list = gson.fromJson(array.toString(), modeListType);
        isOffline = list != null && !list.isEmpty();
        adaTrxOffline = isOffline;
        // setValue, so this must be called on the main thread.
        checkTransaksiOffline.setValue(ProgressResponse.success("", null, isOffline));
    }

    /**
     * Turns offline records into date groups and appends them to datapenjualanList. In failed mode
     * it reads one page of failed transactions and empties the list first. Otherwise it reads
     * every pending transaction and keeps what the caller put in the list.
     */
    private void getListRekap(boolean tampilkanTransaksiGagal, String search, int page, int limit) {
        JSONArray array = getArrayList(tampilkanTransaksiGagal, search, page, limit);

        Gson gson = new Gson();
        Type modeListType = new TypeToken<List<Transaksioffline>>() {
        }.getType();
        List<Transaksioffline> list = gson.fromJson(array.toString(), modeListType);
        ArrayList<Detillaporan> detillaporanList = new ArrayList<>();
        Detillaporan detillaporan;
        // Holds each distinct display date once; because it is a HashSet, the group order does not
        // follow the record order.
        Set<String> stringSet = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            Transaksioffline currentRekap = list.get(i);

            // tandai sebagai transaksi gagal
            if (tampilkanTransaksiGagal) {
                currentRekap.setStatusKeaktifan("2");
            }

            detillaporan = new Detillaporan();
            detillaporan.setNorekap(currentRekap.getNorekap());
            // The timestamp must contain a space and a time part at least five characters long: a
            // time part of "08:15:30" gives "08:15". Otherwise split or substring throws.
            detillaporan.setJam(currentRekap.getTanggal().split(" ")[1].substring(0, 5));
            // The date part is reordered by convertTanggal, so "yyyy-MM-dd" becomes "dd-MM-yyyy",
            // the form compared later when grouping.
            String tanggal = convertTanggal(currentRekap.getTanggal().split(" ")[0]);
            detillaporan.setTanggal(tanggal);
            stringSet.add(tanggal);
            detillaporan.setNamapelanggan(currentRekap.getNamapelanggan());
            detillaporan.setNamasatuanharga(String.valueOf(currentRekap.getIdsatuanharga()));
            detillaporan.setUseongkir(String.valueOf(currentRekap.getUseongkir()));
            detillaporan.setTotalongkir(currentRekap.getTotalongkir());
            detillaporan.setGrandtotal(currentRekap.getGrandtotal());

            // Lets getListDetailRekap know to look the record up in the failed list rather than
            // the pending one.
            if (tampilkanTransaksiGagal)
                detillaporan.isFailed = true;
            detillaporanList.add(detillaporan);
        }
        // Failed mode shows only failed groups, so whatever the list held before is dropped here.
        if (tampilkanTransaksiGagal) {
            if (datapenjualanList != null) {
                datapenjualanList.clear();
            }
        }
        // For each date, every record with that date is scanned once and its grandtotal added. Two
        // records of 10000 and 2500 on one date give a group total of 12500 with both rows.
        for (String tgl : stringSet) {
            Datapenjualan dp = new Datapenjualan();
            dp.setTanggal(tgl);
            ArrayList<Detillaporan> detillaporans = new ArrayList<>();
            double total = 0;
            for (Detillaporan dtl : detillaporanList) {
                if (dtl.tanggal.equals(tgl)) {
                    total += dtl.getGrandtotal();
                    detillaporans.add(dtl);
                }
            }
            dp.setTotalsubtotal(total);
            dp.setDetillaporan(detillaporans);
            datapenjualanList.add(dp);
        }
    }

    /**
     * Loads one report page for the filter. A null filter does nothing.
     */
    void getLaporanPenjualan(LaporanPenjualanFilter filter, int page, int limit) {
        if (filter == null) return;

        // CEK APAKAH GETLAPORAN PENJUALAN GAGAL?
        if (filter.getStatuskeaktifan().equals("2")) {
            getListRekap(true, filter.getSearch(), page, limit);
            laporanPenjualanListMain.setValue(ProgressResponse.success("Berhasil", datapenjualanList, true));
            return;
        }
        String filterText = "Memuat laporan penjualan...";
        // The search key is the name of the first of cashier, sales or customer whose use flag is
        // "1", otherwise the plain search text.
        String searchKey = filter.getUseidkasir().equals("1") ? filter.getNamakasir() : filter.getUseidsales().equals("1") ? filter.getNamasales() : filter.getUseidpelanggan().equals("1") ? filter.getNamapelanggan() : filter.getSearch();
        // This holds exactly when the search text is non-null and not empty. A customer search for
        // "ani" gives the message Pencarian pelanggan with the key in quotes.
        if (filter.getSearch() != null && !(filter.getSearch() != null && filter.getSearch().equals("")))
            filterText = "Pencarian " + setMessage(filter) + "  \"" + searchKey + "\"";

        // A new list object, so groups added for an earlier load are not carried into this one.
        datapenjualanList = new ArrayList<>();

        // Pending offline groups go only at the head of page 1, so later pages do not repeat them.
        if (page == 1)
            getListRekap(false, "", -1, -1);

        laporanPenjualanListMain.setValue(ProgressResponse.loading(filterText));
        laporanPenjualanTokenState.setValue(ProgressResponse.loading(filterText));
        // PANGGIL API
        final Util util = Util.INSTANCE;
        if (util.getAuth() != null) {
            JSONObject postBody = util.createJsonPostBody("GET_LAPORAN_PENJUALAN");
            try {
                postBody.put("idoutlet", Util.INSTANCE.getSelectedOutletId());
                postBody.put("page", page);
                postBody.put("limit", limit);
                // Each field of the Gson-serialized filter is copied into the body; JSONObject.put
                // replaces an earlier key of the same name.
                JSONObject filterObj = new JSONObject(gson.toJson(filter));

                Iterator<String> iterator = filterObj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    postBody.put(key, filterObj.get(key));
                }

                // cancel yang lalu
                if (AndroidNetworking.isRequestRunning("GET_LAPORAN_PENJUALAN")) {
                    AndroidNetworking.cancel("GET_LAPORAN_PENJUALAN");
                }
                AndroidNetworking.post("https://api.shop.example/api_app_laporan.php")
                        .setPriority(Priority.HIGH)
                        .setOkHttpClient(Tls12SocketFactory.createClent())
                        .addJSONObjectBody(postBody)
                        .setTag("GET_LAPORAN_PENJUALAN")
                        .build()
                        .getAsObject(LaporanPenjualanResponse.class, new ParsedRequestListener<LaporanPenjualanResponse>() {
                            @Override
                            public void onResponse(LaporanPenjualanResponse response) {
                                // errcode is compared without case, so "OK" and "ok" both count as
                                // success.
                                if (response.getErrcode().equalsIgnoreCase("ok")) {
                                    // buang data tanpa tanggal
                                    ArrayList<Datapenjualan> dataResponse = response.getDatapenjualan();
                                    // Server groups whose date is an empty string are removed
                                    // before they are appended.
                                    Iterator<Datapenjualan> iterator = dataResponse.iterator();
                                    while (iterator.hasNext()) {
                                        if (iterator.next().getTanggal().equals("")) {
                                            iterator.remove();
                                        }
                                    }
                                    // The server rows follow the pending offline groups that
                                    // getListRekap put in the list for page 1.
                                    datapenjualanList.addAll(dataResponse);

                                    // The success flag repeats the errcode test, which is always
                                    // true inside this branch.
                                    laporanPenjualanListMain.setValue(ProgressResponse.success(response.getMessage(), datapenjualanList, response.getErrcode().equalsIgnoreCase("ok")));
                                    // set token state
                                    laporanPenjualanTokenState.setValue(ProgressResponse.success(response.getMessage(), response.getTokenstate(), response.getErrcode().equalsIgnoreCase("ok")));
                                } else {
                                    // A non-ok answer is turned into an ANError whose detail is
                                    // the server message, so it takes the same path as a network
                                    // error.
                                    ANError anError = new ANError(response.getMessage());
                                    anError.setErrorDetail(response.getMessage());
                                    onError(anError);
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                // On a real error the list is still sent along, so any offline
                                // groups already added stay visible.
                                if (!anError.getErrorDetail().contains("Cancelled"))
                                    laporanPenjualanListMain.setValue(ProgressResponse.error(anError.getErrorDetail(), datapenjualanList));
                            }
                        });
            } catch (JSONException e) {
                // Reached when the filter cannot be serialized into a JSONObject; no request is
                // sent then.
                laporanPenjualanListMain.setValue(ProgressResponse.error("ERROR PARSER", datapenjualanList));
            }
        }
    }

    void getLaporanDetail(String noInvoice) {
        // Only the newest detail request is kept, and clearing the detail first stops the old
        // invoice from showing while the new one loads.
        if (AndroidNetworking.isRequestRunning("GET_LAPORAN_PENJUALAN_DETAIL")) {
            AndroidNetworking.cancel("GET_LAPORAN_PENJUALAN_DETAIL");
        }
        laporanDetail.setValue(null);
        final Util util = Util.INSTANCE;
        LoginResponse loginResponse = util.getAuth();
        if (loginResponse != null) {
            JSONObject postbody = util.createJsonPostBody(loginResponse, "GET_LAPORAN_PENJUALAN_DETAIL");
            try {
                postbody.put("idklien", loginResponse.getIdklien());
                postbody.put("idpengguna", loginResponse.getIdpengguna());
                postbody.put("nopenjualan", noInvoice);
                progressGetDetail.setValue(new UiState(UiState.STATE_LOADING, "Memuat detail laporan", false));
                // With no network, the state goes straight to 0 with "OFFLINE" and no request is
                // made.
                if (Util.INSTANCE.isNetworkConnected()) {
                    AndroidNetworking.post("https://api.shop.example/api_app_laporan.php")
                            .setPriority(Priority.HIGH)
                            .setOkHttpClient(Tls12SocketFactory.createClent())
                            .addJSONObjectBody(postbody)
                            .setTag("GET_LAPORAN_PENJUALAN_DETAIL")
                            .build()
                            .getAsObject(DetailLaporanResponse.class, new ParsedRequestListener<DetailLaporanResponse>() {
                                @Override
                                public void onResponse(DetailLaporanResponse response) {
                                    // postValue delivers the detail on a later main-thread pass,
                                    // so progress observers told by the setValue below see the
                                    // done state before the detail arrives.
                                    laporanDetail.postValue(response);
                                    // Success means errcode equals "OK" without regard to case;
                                    // the response is published either way.
                                    progressGetDetail.setValue(new UiState(UiState.STATE_LOAD_DONE, response.getMessage(), response.getErrcode().equalsIgnoreCase("OK")));
                                }

                                @Override
                                public void onError(ANError anError) {
                                    progressGetDetail.setValue(new UiState(0, anError.getErrorDetail(), false));
                                }
                            });
                } else {
                    progressGetDetail.setValue(new UiState(0, "OFFLINE", false));
                }
            } catch (JSONException e) {
                progressGetDetail.setValue(new UiState(0, "JSONException", false));
            }
        }
    }

    /**
     * Cancels a sale on the server. With hapusTransaksionline set, the body also carries
     * deleteonline 1.
     */
    void batalkanTransaksi(String noinvoice, boolean hapusTransaksionline) {
        if (AndroidNetworking.isRequestRunning("BATAL_PENJUALAN")) {
            AndroidNetworking.cancel("BATAL_PENJUALAN");
        }

        final Util util = Util.INSTANCE;
        LoginResponse loginResponse = util.getAuth();
        if (loginResponse != null) {
            JSONObject postBody = util.createJsonPostBody(loginResponse, "BATAL_PENJUALAN");
            try {
                postBody.put("idklien", loginResponse.getIdklien());
                postBody.put("idpengguna", loginResponse.getIdpengguna());
                postBody.put("nopenjualan", noinvoice);
                if (hapusTransaksionline)
                    postBody.put("deleteonline", 1);
                progressPembatalan.setValue(ProgressResponse.loading("Membatalkan transaksi..."));
                if (Util.INSTANCE.isNetworkConnected()) {
                    AndroidNetworking.post("https://api.shop.example/api_app_laporan.php")
                            .setPriority(Priority.HIGH)
                            .setOkHttpClient(Tls12SocketFactory.createClent())
                            .addJSONObjectBody(postBody)
                            .setTag("BATAL_PENJUALAN")
                            .build()
                            .getAsObject(ApiResponse.class, new ParsedRequestListener<ApiResponse>() {
                                @Override
                                public void onResponse(ApiResponse response) {
                                    // A null response posts nothing, so progressPembatalan stays
                                    // at loading.
                                    if (response != null) {
                                        // The server message is shown when present, otherwise the
                                        // error code.
                                        String message = response.message != null ? response.message : response.errcode;
                                        progressPembatalan.setValue(ProgressResponse.success(message, response, response.getSuccess()));
                                        // Only a cancellation that also deletes the online copy
                                        // reports the invoice number to observers of
                                        // aksiBatalPenjualan.
                                        if (hapusTransaksionline) {
                                            aksiBatalPenjualan.setValue(noinvoice);
                                        }
                                    }
                                }

                                @Override
                                public void onError(ANError anError) {
                                    progressPembatalan.setValue(ProgressResponse.error(anError.getErrorDetail(), null));
                                }
                            });
                } else {
                    progressPembatalan.setValue(ProgressResponse.error("offline", null));
                }

            } catch (JSONException e) {
                // A failure while building the body only prints the trace; progressPembatalan
                // keeps its earlier value.
                e.printStackTrace();
            }
        }

    }

    void updateNumberResi(String newNumberResi, String noinvoice) {
        if (AndroidNetworking.isRequestRunning("UPDATE_NORESI")) {
            AndroidNetworking.cancel("UPDATE_NORESI");
        }
        final Util util = Util.INSTANCE;
        if (util.getAuth() != null) {
            // The body's nopenjualan field is an array with one object that pairs the new receipt
            // number with the invoice number, sent with the current time.
            JSONObject postBody = util.createJsonPostBody("UPDATE_NORESI");
            try {
                postBody.put("waktu", Util.INSTANCE.getCurrentDateString());
                JSONObject dataJson = new JSONObject();
                dataJson.put("noresi", newNumberResi);
                dataJson.put("nopenjualan", noinvoice);
                JSONArray arrayData = new JSONArray();
                arrayData.put(dataJson);
                postBody.put("nopenjualan", arrayData);
                // loading
                progressUpdateResi.setValue(new UiState(UiState.STATE_LOADING, "Loading...", false));
                if (Util.INSTANCE.isNetworkConnected()) {
                    AndroidNetworking.post("https://api.shop.example/api_app_laporan.php")
                            .setPriority(Priority.MEDIUM)
                            .setOkHttpClient(Tls12SocketFactory.createClent())
                            .addJSONObjectBody(postBody)
                            .setTag("UPDATE_NORESI")
                            .build()
                            .getAsObject(ApiResponse.class, new ParsedRequestListener<ApiResponse>() {
                                @Override
                                public void onResponse(ApiResponse response) {
                                    if (response != null) {
                                        // The error code, not a message, becomes the state text.
                                        progressUpdateResi.setValue(new UiState(UiState.STATE_LOAD_DONE, response.errcode, response.getSuccess()));
                                    }

                                }

                                @Override
                                public void onError(ANError anError) {
                                    progressUpdateResi.setValue(new UiState(0, anError.getErrorDetail(), false));

                                }
                            });
                } else {
                    progressUpdateResi.setValue(new UiState(0, "OFFLINE", false));

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when any group's date equals tgl exactly; a null or empty list gives false.
     */
    private boolean isTglExist(List<Datapenjualan> list, String tgl) {
        if (list != null && !list.isEmpty()) {
            for (Datapenjualan dp : list) {
                if (dp.getTanggal().equals(tgl)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any row in any group has this rekap number, compared without case.
     */
    private boolean isTrxExist(List<Datapenjualan> list, String norekap) {
        if (!list.isEmpty()) {
            for (Datapenjualan lp : list) {
                for (Detillaporan dp : lp.getDetillaporan()) {
                    if (dp.getNorekap().equalsIgnoreCase(norekap))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a sale detail from offline data with no network call, then posts it to laporanDetail
     * just as the online detail would be. Rows marked failed are searched in the first 1000 failed
     * transactions; other rows are searched in the pending list.
     */
    void getListDetailRekap(Detillaporan sales) {
        // Tampilkan detil rekap dari transaksioffline
        LoginResponse user = Util.INSTANCE.getAuth();
        progressGetDetailOffline.setValue(new UiState(UiState.STATE_LOADING, "Loading...", false));

        JSONArray array = sales.isFailed ? getArrayList(true, "", 1, 1000) : getArrayList(false, "", -1, -1);

        Gson gson = new Gson();
        Type modeListType = new TypeToken<List<Transaksioffline>>() {
        }.getType();
        List<Transaksioffline> list = gson.fromJson(array.toString(), modeListType);

        // The loading message carries the number of records read, for example "SIZE3".
        progressGetDetailOffline.setValue(new UiState(UiState.STATE_LOADING, "SIZE" + list.size(), false));

        DetailLaporanResponse response = new DetailLaporanResponse();
        List<Detilproduk> detilprodukList = new ArrayList<>();
        List<Detilpembayaran> detilpembayaranList = new ArrayList<>();
        ArrayList<Detilretur> detilreturList = new ArrayList<>();

        // When no record matches, the response stays an empty DetailLaporanResponse with only the
        // cashier name and empty lists. When several match, the last one sets the header, while
        // products and payments build up from all of them.
        for (int i = 0; i < list.size(); i++) {
            Transaksioffline current = list.get(i);
            if (current.getNorekap().equals(sales.getNorekap())) {
                // Copies matching fields by turning the record into a map, serializing it and
                // reading it back as a DetailLaporanResponse.
                response = gson.fromJson(gson.toJson(MapsUtil.INSTANCE.serializeToMap(current)), DetailLaporanResponse.class);
                // Extra discount 1 is diskonperinvoicediskon when usediskonplusperinvoice is 1,
                // otherwise diskonperinvoicediskonplus1.
                response.setDiskontambahan1(current.getUsediskonplusperinvoice() == 1 ? current.getDiskonperinvoicediskon() : current.getDiskonperinvoicediskonplus1());
                response.setDiskontambahan2(current.getDiskonperinvoicediskonplus2());
                response.setTotallainlain(current.getTotallainlain());

                for (int j = 0; j < current.getDataproduk().size(); j++) {
                    detilprodukList.add(MergeToServerResponse.convertDetailProduk(current.getDataproduk().get(j)));
                }
                for (int j = 0; j < current.getPembayaran().size(); j++) {
                    detilpembayaranList.add(gson.fromJson(gson.toJson(MapsUtil.INSTANCE.serializeToMap(current.getPembayaran().get(j))), Detilpembayaran.class));
                }
            }

        }
        // The cashier shown is the logged-in user, not a value stored with the offline record.
        response.setNamakasir(user.getNamapengguna());
        response.setDetilproduk(detilprodukList);
        response.setDetilpembayaran(detilpembayaranList);
        // Offline detail never has returns, so this list is always empty.
        response.setDetilretur(detilreturList);
        progressGetDetailOffline.postValue(new UiState(UiState.STATE_LOAD_DONE, "sukses", true));
        laporanDetail.postValue(response);
    }

    /**
     * Reverses three dash-separated parts; input with fewer than three parts throws
     * ArrayIndexOutOfBoundsException.
     */
    private String convertTanggal(String tanggal) {
        String[] arrayTanggal = tanggal.split("-");
        return arrayTanggal[2] + "-" + arrayTanggal[1] + "-" + arrayTanggal[0];
    }

    /**
     * Names the field being searched: the first use flag equal to "1" in this chain wins, and ""
     * is returned when none is set.
     */
    private String setMessage(LaporanPenjualanFilter filter) {
        return (filter.getUsepelanggan().equals("1")) ? "pelanggan" : filter.getUsesales().equals("1") ? "sales" :
                filter.getUsekasir().equals("1") ? "kasir" : filter.getUsenorekap().equals("1") ? "no. rekap" : filter.getUsenopenjualan().equals("1") ? "no. penjualan" : filter.getUsenokontrakpenjualan().equals("1") ? "no. pesanan" :
                        filter.getUsenamaproduk().equals("1") ? "produk" : filter.getUsecatatan().equals("1") ? "catatan" : filter.getUseapprcode().equals("1") ? "no. approval" : "";
    }

    /**
     * Resets lists, detail, numbers and saved scroll position so the next screen starts empty. It
     * uses setValue, so it runs on the main thread.
     */
    public void clearDataLaporan() {
        setLaporanPenjualanListShared(new ArrayList<>());
        laporanPenjualanListMain.setValue(null);
        laporanDetail.setValue(null);

        datapenjualanList = new ArrayList<>();

        setNoInvoice("");
        setNoResi("");

        setStateRv(null);
        setPos(-1, -1);
        Log.d("LAP_PENJUALAN","CLEARED");

    }

    /**
     * Reads a transaction list from RekapUtil on its own thread. The no-argument constructor reads
     * pending transactions; the other reads one page of failed transactions matching search.
     */
    private class GetListFromDb implements Runnable {
        private boolean tampilkanTransaksiGagal = false;
        private String search = "";
        private int page = 1;
        private int rows = 50;
        private volatile JSONArray array; // Volatile to ensure visibility of changes across threads

        GetListFromDb() {
        }

        /**
         * Choosing this constructor is what switches the reader into failed-transaction mode.
         */
        GetListFromDb(String search, int rows, int page) {
            tampilkanTransaksiGagal = true;
            this.search = search;
            this.rows = rows;
            this.page = page;
        }

        @Override
        public void run() {
            if(tampilkanTransaksiGagal){
                //get list transaksi gagal saja
                array = RekapUtil.INSTANCE.getFailedTransactionJsonArray(search, page, rows);
            }
            else {
                array = RekapUtil.INSTANCE.getPendingRekapJsonArray();
            }
        }

        public JSONArray getValue() {
            return array;
        }
    }

    /**
     * Starts the reader thread and joins it, so the caller blocks until the read finishes. page
     * and rows matter only in failed mode.
     */
    private JSONArray getArrayList(boolean tampilkanTransaksiGagal, String cari, int page, int rows) {
        GetListFromDb getListFromDb;
        if(tampilkanTransaksiGagal)
            getListFromDb = new GetListFromDb(cari, rows, page);
        else
            getListFromDb = new GetListFromDb();
        Thread thread = new Thread(getListFromDb);
        thread.start();

        try {
            // If the wait is interrupted, the trace is printed and the returned array may still be
            // null.
            thread.join(); // Wait for the thread to finish
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return getListFromDb.getValue();
    }

    /**
     * Sets the value to null so an observer attached later does not act on an old pickup result.
     */
    public void kosongkanCekTransaksiSiapDikirimLiveData() {
        cekTransaksiSiapDiPickup.setValue(null);
    }

    public void cekTransaksiSiapDiPickup() {
        // Posts a loading state, then asks the server which transactions with shipping cost are
        // ready for pickup at the selected outlet.
        cekTransaksiSiapDiPickup.setValue(new UiState(UiState.STATE_LOADING,  "Mengecek transaksi dnegan ongkir yang siap dipickup", false));
        JSONObject postbody = Util.INSTANCE.createJsonPostBody("REQUESTPICKUP");
        try {
            postbody.put("idoutlet", Util.INSTANCE.getSelectedOutletId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AndroidNetworking.post("https://api.shop.example/api_app_laporan.php")
                .setTag("cekTransaksiSiapDiPickup")
                .setPriority(Priority.HIGH)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(postbody)
                .build()
                .getAsObject(CekTransaksiSiapPickupResponse.class, new ParsedRequestListener<CekTransaksiSiapPickupResponse>() {
                    @Override
                    public void onResponse(CekTransaksiSiapPickupResponse response) {
                        // Success shows "Berhasil"; otherwise the server message is shown. The
                        // whole response is attached as the object only on success.
                        UiState state = new UiState(UiState.STATE_LOAD_DONE,response.getSuccess()? "Berhasil" :  response.getMessage(),response.getSuccess());
                        if(response.getSuccess()){
                            state.setObj(response);
                        }
                        cekTransaksiSiapDiPickup.setValue(state);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Here the check for "cancelled" ignores case, so a request stopped by
                        // batalCekTransaksiSiapDipickup leaves the state unchanged.
                        if (anError.getErrorDetail().toLowerCase().contains("cancelled"))
                            return;
                        cekTransaksiSiapDiPickup.setValue(new UiState(UiState.STATE_LOAD_DONE,"Terjadi kesalahan.\n"+ anError.getErrorDetail(),false));


                    }
                });
    }

    public void batalCekTransaksiSiapDipickup() {

        // Cancels by the same tag set in cekTransaksiSiapDiPickup.
        AndroidNetworking.cancel("cekTransaksiSiapDiPickup");
    }

    private void getLaporanPenjualanBatal(LaporanPenjualanFilter laporanPenjualanFilter, int page, int limit) {
    }
}
