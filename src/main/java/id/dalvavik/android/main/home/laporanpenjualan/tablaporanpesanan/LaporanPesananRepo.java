/*
 * Shares one repository between the order report screens. It builds JSON request bodies from the
 * login session and the filter, posts them with AndroidNetworking, and publishes loading, success
 * and error states through MutableLiveData fields that the view model hands out directly. The
 * index, detail, cancel and close requests each carry a tag, and a new call first cancels one
 * still running under that tag. For the index and detail calls, a cancelled request's callback is
 * not published. Screen state also lives here: the filter, the shared list, the list scroll state,
 * the selected positions and the last detail response. clearDataLaporan resets them together.
 */
package id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan;

import android.os.Parcelable;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;

import id.dalvavik.android.common.Tls12SocketFactory;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.database.AppDatabase;
import id.dalvavik.android.common.database.MasterOutletTipePembayaran;
import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.common.model.UiState2;
import id.dalvavik.android.login.LoginResponse;
import id.dalvavik.android.main.home.laporanpenjualan.ApiResponse;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpenjualan.Datapenjualan;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail.BatalPesananPelangganResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail.CekAutoCloseResponse;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail.FakturBatalPesanan;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail.FakturCekAutoClose;
import id.dalvavik.android.main.home.laporanpenjualan.tablaporanpesanan.detail.LapPesananDetailResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getInstance creates one instance lazily and it lives as long as the process, so clearDataLaporan
 * is what empties it between uses.
 */
public class LaporanPesananRepo {

  private static LaporanPesananRepo INSTANCE = null;
  /**
   * Bound once in the constructor to the outlet id selected at that moment; nothing in this class
   * reassigns it.
   */
  LiveData<List<MasterOutletTipePembayaran>> listTipePembayaranLiveData;

  /**
   * These fields are package-private so LaporanPesananVM can expose the very same LiveData
   * objects; most writes use setValue, which LiveData only allows on the main thread.
   */
  MutableLiveData<LaporanPesananFilter> newfilter = new MutableLiveData<>();
  MutableLiveData<ArrayList<Isiajax>> laporanPesananListShared = new MutableLiveData<>();
  MutableLiveData<ProgressResponse<LaporanPesananResponse>> laporanPesananListMain = new MutableLiveData<>();
  MutableLiveData<ProgressResponse<LapPesananDetailResponse>> laporanPesananDetail = new MutableLiveData<>();
  MutableLiveData<UiState> progressPembatalan = new MutableLiveData<>();
  MutableLiveData<UiState> progressPenutupan = new MutableLiveData<>();

  // UI STATE FOR CEK AUTO CLOSE
  MutableLiveData<UiState2<CekAutoCloseResponse>> cekAutoCloseLiveData = new MutableLiveData<>();

  /**
   * Each constant is both the AndroidNetworking tag used to cancel a duplicate request and the
   * "tipe" value sent in that request's body.
   */
  private static final String GET_INDEX = "GET_LAPORAN_PESANAN";
  private static final String GET_DETAIL = "GET_LAPORAN_PESANAN_DETAIL";
  private static final String BATALKAN = "BATAL_PESANAN";
  /**
   * Plain screen state kept here so it outlives a view model; clearDataLaporan sets the positions
   * to -1 and stateRv to null.
   */
  private int type;
  private int parentPos, childPost;
  private Parcelable stateRv;

  private Gson gson = new Gson();
  private LapPesananDetailResponse lapPesananDetailResponse;

  /**
   * Uses postValue so it may be called from any thread; observers receive null, meaning no result
   * yet.
   */
  public void resetCekAutoCloseResult() {
    cekAutoCloseLiveData.postValue(null);
  }

  /**
   * Sends CEK_AUTOCLOSE with a listnokontrak array, e.g. ["K1","K2"] becomes
   * [{"nokontrakpenjualan":"K1"},{"nokontrakpenjualan":"K2"}]; states go out with postValue, not
   * setValue.
   */
  public void cekAutoClose(List<String> listNoKontrakPenjualan) {
    JSONObject object = Util.INSTANCE.createJsonPostBody("CEK_AUTOCLOSE");
    JSONArray array = new JSONArray();
    try {
      for (String s : listNoKontrakPenjualan) {
        array.put(new JSONObject().put("nokontrakpenjualan", s));
        // The same array object is put on every pass, so after the loop the key holds all entries;
        // with an empty list the loop never runs and the body has no listnokontrak key.
        object.put("listnokontrak", array);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    UiState2<CekAutoCloseResponse> state = new UiState2<>(UiState2.STATE_LOADING, "Loading...", false);
    cekAutoCloseLiveData.postValue(state);
    // No tag is set here, so a second call does not cancel an earlier one and whichever posts last
    // is what observers keep.
    AndroidNetworking.post("https://member.retail.example/api_laporanpesananpelanggan.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(object)
            .build()
            .getAsObject(CekAutoCloseResponse.class, new ParsedRequestListener<CekAutoCloseResponse>() {
              @Override
              public void onResponse(CekAutoCloseResponse response) {
                UiState2<CekAutoCloseResponse> state = new UiState2<>(UiState2.STATE_LOAD_DONE, "Berhasil", true);
                // A reply whose listfaktur is empty is reported as a failure even though the HTTP
                // call succeeded; the response is still attached as data.
                if (response.getListfaktur().isEmpty()) {
                  state.setSuccess(false);
                  state.setMessage("Terjadi kesalahan tidak diketahui");
                }
                state.setData(response);
                cekAutoCloseLiveData.postValue(state);
              }

              @Override
              public void onError(ANError anError) {
                // On a network or parse error only the error detail is carried; no data is
                // attached.
                UiState2<CekAutoCloseResponse> state = new UiState2<>(UiState2.STATE_LOAD_DONE, anError.getErrorDetail(), false);
                cekAutoCloseLiveData.postValue(state);
              }
            });
  }

  /**
   * Prefixing with "" turns the numeric outlet id into the string the DAO query takes.
   */
  private LaporanPesananRepo() {
    listTipePembayaranLiveData = AppDatabase.Companion.getInstance().masterDao()
                                                      .getMasterOutletTipePembayaranListLiveData("" + Util.INSTANCE.getSelectedOutletId());
  }

  /**
   * synchronized so two threads calling at once cannot each build an instance.
   */
  public static synchronized LaporanPesananRepo getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new LaporanPesananRepo();
    }
    return INSTANCE;
  }

  public void setFilter(LaporanPesananFilter filter) {
    newfilter.setValue(filter);
  }

  public void setLaporanPesananListShared(ArrayList<Isiajax> datapenjualanList) {
    this.laporanPesananListShared.setValue(datapenjualanList);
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
   * The shown search text depends on the filter. If usesearchby is 0 it uses search. Otherwise
   * posSearchBy 0, 1 or 2 picks the customer, sales or cashier name, and any other value falls
   * back to search. For example, usesearchby 1, posSearchBy 0, searchbyopsi "idpelanggan" and a
   * non-empty search give 'Pencarian Pelanggan  "<namapelanggan>"'.
   */
  void getLaporanPesananIndex(LaporanPesananFilter filter, int page, int limit) {
    String from = filter.getUsesearchby() == 0 ? filter.getSearch()
            : filter.getPosSearchBy() == 0 ? filter.getNamapelanggan()
                    : filter.getPosSearchBy() == 1 ? filter.getNamasales()
                            : filter.getPosSearchBy() == 2 ? filter.getNamakasir()
                                    : filter.getSearch();
    String loadingMessage;
    // The generic message is chosen from search alone, even when the text shown comes from one of
    // the name fields.
    if(filter.getSearch().equals("")) {
      loadingMessage = "Memuat laporan pesanan...";
    }else{
      loadingMessage = "Pencarian "+
              setMessage(filter.getSearchbyopsi()) + "  " +
              "\""+
              from
              +"\"";
    }

    laporanPesananListMain.setValue(ProgressResponse.loading(loadingMessage));


    LoginResponse auth = Util.INSTANCE.getAuth();
    if (auth != null) {
      JSONObject object = Util.INSTANCE.createJsonPostBody(auth, GET_INDEX);
      try {
        // Gson leaves null fields out by default, so only set filter fields are copied; they are
        // copied after tipe, idoutlet, page and limit, so a filter key with the same name would
        // overwrite them.
        JSONObject filterJson = new JSONObject(gson.toJson(filter));

        object.put("tipe", GET_INDEX);
        object.put("idoutlet",Util.INSTANCE.getSelectedOutletId());
        object.put("page",page);
        object.put("limit",limit);

        for (Iterator<String> it = filterJson.keys(); it.hasNext(); ) {
          String key = it.next();
          object.put(key, filterJson.get(key));
        }

        // Cancelling the previous index request keeps an older search from overwriting a newer
        // one; its callback then reports an error containing "Cancelled", which onError skips.
        if (AndroidNetworking.isRequestRunning(GET_INDEX)) {
          AndroidNetworking.cancel(GET_INDEX);
        }
        AndroidNetworking.post("https://api.retail.example/api_app_laporanpesananpelanggan.php")
                .setPriority(Priority.HIGH)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(object)
                .setTag(GET_INDEX)
                .build()
                .getAsObject(LaporanPesananResponse.class,
                        new ParsedRequestListener<LaporanPesananResponse>() {
                          @Override
                          public void onResponse(LaporanPesananResponse response) {
                            // A server-side failure still arrives as a success state, with the
                            // flag false unless errcode equals "ok" ignoring case.
                            laporanPesananListMain.setValue(ProgressResponse.success(
                                    response.getMessage(),
                                    response,
                                    response.getErrcode().equalsIgnoreCase("ok")
                            ));
                          }

                          @Override
                          public void onError(ANError anError) {
                            if (!anError.getErrorDetail().contains("Cancelled")) {
                              laporanPesananListMain.setValue(ProgressResponse.error(anError.getErrorDetail(), null));
                            }
                          }
                        });
      } catch (JSONException e) {
        // Any JSONException while building the body is published as "ERROR PARSER" instead of
        // sending a request.
        laporanPesananListMain.setValue(ProgressResponse.error("ERROR PARSER", null));
      }
    }
  }

  /**
   * Cancels a running detail request and shows loading before checking login, then sends tipe,
   * token, client and user ids and the contract number.
   */
  void getLaporanPesananDetail(String nokontrak) {

    if (AndroidNetworking.isRequestRunning(GET_DETAIL)) {
      AndroidNetworking.cancel(GET_DETAIL);
    }
    LoginResponse auth = Util.INSTANCE.getAuth();
    laporanPesananDetail.setValue(ProgressResponse.loading("Memuat detail laporan"));
    if (auth != null) {
      JSONObject object = new JSONObject();
      try {
        object.put("tipe", GET_DETAIL);
        object.put("token", auth.getToken());
        object.put("idklien", auth.getIdklien());
        object.put("idpengguna", auth.getIdpengguna());
        object.put("nomorkontrak", nokontrak);
        if (Util.INSTANCE.isNetworkConnected()) {
          AndroidNetworking.post("https://api.retail.example/api_app_laporanpesananpelanggan.php")
                  .setPriority(Priority.HIGH)
                  .setOkHttpClient(Tls12SocketFactory.createClent())
                  .addJSONObjectBody(object)
                  .setTag(GET_DETAIL)
                  .build()
                  .getAsObject(LapPesananDetailResponse.class,
                          new ParsedRequestListener<LapPesananDetailResponse>() {
                            @Override
                            public void onResponse(LapPesananDetailResponse response) {
                              // The response is cached before it is published so observers
                              // reacting to the new state can already read it through
                              // getLapPesananDetailResponse.
                              setLapPesananDetailResponse(response);
                              laporanPesananDetail.setValue(ProgressResponse.success(
                                      response.getMessage(),
                                      response,
                                      response.getErrcode().equalsIgnoreCase("ok")
                              ));
                            }

                            @Override
                            public void onError(ANError anError) {
                              if (!anError.getErrorDetail().contains("Cancelled")) {
                                laporanPesananDetail.setValue(ProgressResponse.error(anError.getErrorDetail(), null));
                              }
                            }
                          });
        } else {
          // With no network the loading state is replaced by "OFFLINE" and nothing is sent.
          laporanPesananDetail.setValue(ProgressResponse.error("OFFLINE", null));
        }
      } catch (JSONException e) {
        laporanPesananListMain.setValue(ProgressResponse.error("ERROR PARSER", null));
      }
    }
  }

  /**
   * Each item becomes one array entry, e.g. contract "K1" with autoClose true gives
   * {"nokontrakpenjualan":"K1","autoclose":1}; the current date from Util is sent as tanggal.
   */
  void batalkanPesanan(List<FakturCekAutoClose> list) {
    if (AndroidNetworking.isRequestRunning(BATALKAN)) {
      AndroidNetworking.cancel(BATALKAN);
    }
    LoginResponse auth = Util.INSTANCE.getAuth();
    if (auth != null) {
      JSONObject object = new JSONObject();
      try {
        object.put("tipe", BATALKAN);
        object.put("token", auth.getToken());
        object.put("idklien", auth.getIdklien());
        object.put("idpengguna", auth.getIdpengguna());
        object.put("tanggal", Util.INSTANCE.getCurrentDateString());
        JSONArray array = new JSONArray();
        for (FakturCekAutoClose item : list) {
          JSONObject obj = new JSONObject();
          obj.put("nokontrakpenjualan", item.getNokontrakpenjualan());
          obj.put("autoclose", item.getAutoClose() ? 1 : 0);
          array.put(obj);
        }
        object.put("listnokontrak", array);
        // Loading is published only after the body has been built, so a JSONException leaves
        // progressPembatalan untouched.
        progressPembatalan.setValue(new UiState(UiState.STATE_LOADING, "Loading...", false));
        if (Util.INSTANCE.isNetworkConnected()) {
          AndroidNetworking.post("https://member.retail.example/api_laporanpesananpelanggan.php")
                  .setPriority(Priority.HIGH)
                  .setOkHttpClient(Tls12SocketFactory.createClent())
                  .addJSONObjectBody(object)
                  .setTag(BATALKAN)
                  .build()
                  .getAsObject(BatalPesananPelangganResponse.class,
                          new ParsedRequestListener<BatalPesananPelangganResponse>() {
                            @Override
                            public void onResponse(BatalPesananPelangganResponse response) {
                              // A null reply or an empty listfaktur is reported as a failure with
                              // a fixed message.
                              if (response == null || response.getListfaktur().isEmpty()) {
                                UiState state = new UiState(0, "Terjadi kesalahan", false);
                                progressPembatalan.setValue(state);
                              } else {
                                // Only the first faktur is read; the view model sends one
                                // contract, so this is its result. An empty message falls back to
                                // errcode, e.g. message "" and errcode "OK" give "OK" and success
                                // true.
                                FakturBatalPesanan faktur = response.getListfaktur().get(0);
                                String msg = faktur.getMessage().isEmpty() ? faktur.getErrcode() : faktur.getMessage();
                                UiState state = new UiState(UiState.STATE_LOAD_DONE, msg, faktur.getErrcode().equalsIgnoreCase("OK"));
                                progressPembatalan.setValue(state);
                              }
                            }

                            @Override
                            public void onError(ANError anError) {
                              UiState state = new UiState(0, anError.getErrorDetail(), false);
                              progressPembatalan.setValue(state);
                            }
                          });
        } else {
          // With no network the loading state just set is replaced by "OFFLINE".
          progressPembatalan.setValue(new UiState(0, "OFFLINE", false));
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Uses its own local tag "closing" to cancel a close request still running; the body asks for
   * CLOSE_PESANAN on one contract with today's date.
   */
  void tutupPesanan(String noKontrak){
    String TAG = "closing";
    if (AndroidNetworking.isRequestRunning(TAG)) {
      AndroidNetworking.cancel(TAG);
    }
    LoginResponse auth = Util.INSTANCE.getAuth();
    if (auth != null) {
      JSONObject object = new JSONObject();
      try {
        object.put("tipe", "CLOSE_PESANAN");
        object.put("token", auth.getToken());
        object.put("idklien", auth.getIdklien());
        object.put("idpengguna", auth.getIdpengguna());
        object.put("nomorkontrak", noKontrak);
        object.put("tanggal", Util.INSTANCE.getCurrentDateString());

        progressPenutupan.setValue(new UiState(UiState.STATE_LOADING, "Loading...", false));
        if (Util.INSTANCE.isNetworkConnected()) {
            AndroidNetworking.post("https://api.retail.example/api_app_laporanpesananpelanggan.php")
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(object)
                    .setTag(TAG)
                    .build()
                    .getAsObject(ApiResponse.class,
                            new ParsedRequestListener<ApiResponse>() {
                              @Override
                              public void onResponse(ApiResponse response) {
                                // A null reply publishes nothing, so progressPenutupan keeps the
                                // loading state; the message falls back to errcode only when it is
                                // null, not when it is empty.
                                if (response != null) {
                                  String msg = (response.message != null) ? response.message : response.errcode;
                                  UiState state = new UiState(UiState.STATE_LOAD_DONE, msg, response.getSuccess());
                                  progressPenutupan.setValue(state);
                                }
                              }

                              @Override
                              public void onError(ANError anError) {
                                UiState state = new UiState(0, anError.getErrorDetail(), false);
                                progressPenutupan.setValue(state);
                              }
                            });
          } else {
            progressPenutupan.setValue(new UiState(0, "OFFLINE", false));
          }
        } catch (JSONException e) {
        e.printStackTrace();
      }
    }

  }

  private boolean isTglExist(List<Datapenjualan> list, String tgl) {
    if (!list.isEmpty()) {
      for (Datapenjualan dp : list) {
        if (dp.getTanggal().equals(tgl)) return true;
      }
    }
    return false;
  }

  /**
   * Maps a searchby key to its label for the loading message; an unknown key gives an empty label.
   */
  private String setMessage(String searchby) {
    if (searchby.equals("idpelanggan")) {
      return "Pelanggan";
    } else if (searchby.equals("idsales")) {
      return "Sales";
    } else if (searchby.equals("idkasir")) {
      return "Kasir";
    } else if (searchby.equals("nopesanan")) {
      return "No. Pesanan";
    } else if (searchby.equals("namaproduk")) {
      return "Nama Produk";
    } else if (searchby.equals("catatan")) {
      return "Catatan";
    } else if (searchby.equals("appcode")) {
      return "App. Code";
    } else {
      return "";
    }
  }

  /**
   * Last detail response stored by the detail request's success callback; cleared by
   * clearDataLaporan.
   */
  public LapPesananDetailResponse getLapPesananDetailResponse() {
    return lapPesananDetailResponse;
  }

  public void setLapPesananDetailResponse(LapPesananDetailResponse lapPesananDetailResponse) {
    this.lapPesananDetailResponse = lapPesananDetailResponse;
  }

  /**
   * Uses setValue, so it must run on the main thread; the shared list is set to an empty list, not
   * null, and both positions become -1.
   */
  public void clearDataLaporan() {
    setLaporanPesananListShared(new ArrayList<>());
    laporanPesananListMain.setValue(null);
    laporanPesananDetail.setValue(null);
    setLapPesananDetailResponse(null);
    setStateRv(null);
    setPos(-1, -1);
    Log.d("LAP_PESANAN", "CLEARED");
  }

  /**
   * postValue lets this be called off the main thread; observers get null as the reset signal.
   */
  public void resetStatePenutupan() {
    progressPenutupan.postValue(null);
  }
}
