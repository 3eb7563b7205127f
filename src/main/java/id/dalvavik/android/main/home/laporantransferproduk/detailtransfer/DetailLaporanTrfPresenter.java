/*
 * Sends transfer-report requests for the detail screen and reports the results to a
 * DetailLaporanTrfContract.View. The detail load and the cancel each work the same way. First they
 * send the view a start event. After a 500 ms Handler delay they build a JSON body from
 * util.createJsonPostBody with the stored login and an action name, then post it over the client
 * from Tls12SocketFactory. Finally they pass the parsed response, or the error detail, to the
 * view. syncMarketPlace posts a sync request at once with no view callback, and cancelRequest
 * cancels pending AndroidNetworking requests.
 */
package id.dalvavik.android.main.home.laporantransferproduk.detailtransfer;

import android.content.Context;
import android.os.Handler;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;

import id.dalvavik.android.common.Tls12SocketFactory;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.login.LoginResponse;
import id.dalvavik.android.main.home.laporantransferproduk.Detillaporan;
import id.dalvavik.android.main.home.laporantransferproduk.Detilproduk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailLaporanTrfPresenter implements DetailLaporanTrfContract.Presenter {

    private Context context;
    private DetailLaporanTrfContract.View view;

    private final Util util = Util.INSTANCE;
    /**
     * auth is read from Util once, when the presenter is built, so this instance never sees a
     * later change to the stored login; all three requests use this value.
     */
    private final LoginResponse auth = util.getAuth();

    public DetailLaporanTrfPresenter(Context context, DetailLaporanTrfContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getDetailTransferProduk(String noTransfer, int tipeTransfer) {
        // The start callback fires before the auth check, so when auth is null the view gets the
        // start event and then neither success nor error.
        view.onStartGetDetailTransferProduk();
        // new Handler() binds to the calling thread's Looper, so this method must be called on a
        // thread that has one, normally the main thread.
        new Handler().postDelayed(() -> {
            if (auth == null) return;
            JSONObject jsonObject = util.createJsonPostBody(auth, "GET_LAPORAN_TRANSFER_PRODUK_DETAIL");
            try {
                // The detail request nests its parameters in a one-element senddata array, e.g.
                // [{"notransfer":"TRF001","tipetransfer":1}], while the cancel request puts its
                // fields at the top level of the body.
                JSONObject jsonOb = new JSONObject();
                jsonOb.put("notransfer", noTransfer);
                jsonOb.put("tipetransfer", tipeTransfer);
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(jsonOb);
                jsonObject.put("senddata", jsonArray);
                // The tag names this call inside AndroidNetworking; cancelRequest below cancels
                // all requests, not only this tag.
                AndroidNetworking.post("https://api.store.example/api_laporantransferproduk_baru.php")
                        .setPriority(Priority.HIGH)
                        .setOkHttpClient(Tls12SocketFactory.createClent())
                        .addJSONObjectBody(jsonObject)
                        .setTag("load_detail_transfer")
                        .build().getAsObject(DetailTrfProdukResponse.class, new ParsedRequestListener<DetailTrfProdukResponse>() {
                    @Override
                    public void onResponse(DetailTrfProdukResponse response) {
                        // The response is handed over whole; reading errcode or message to decide
                        // success is left to the view.
                        if (view != null) view.onSuccessGetDetailTransferProduk(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Only the error detail string is passed on; the error code and body stay
                        // inside ANError.
                        if (view != null) view.onErrorGetDetailTransfer(anError.getErrorDetail());
                    }
                });
            } catch (JSONException e) {
                // A JSON failure is only printed, so the view stays in its started state with no
                // completion callback.
                e.printStackTrace();
            }
        }, 500);
    }

    @Override
    public void cancelTransfer(String noTransfer, String userIdPengguna, int tipeTransfer) {
        view.onStartCancelTransfer();
        new Handler().postDelayed(() -> {
            if (auth == null) return;
            // Follows the same delayed, auth-checked flow as the detail load, with the cancel
            // action name and flat fields, including the user id.
            JSONObject jsonObject = util.createJsonPostBody(auth, "BATAL_TRANSFER_PRODUK");
            try {
                jsonObject.put("notransfer", noTransfer);
                jsonObject.put("idpengguna", userIdPengguna);
                jsonObject.put("tipetransfer", tipeTransfer);
                AndroidNetworking.post("https://api.store.example/api_laporantransferproduk_baru.php")
                        .setPriority(Priority.HIGH)
                        .setOkHttpClient(Tls12SocketFactory.createClent())
                        .addJSONObjectBody(jsonObject)
                        .setTag("cancel_transfer")
                        .build().getAsObject(CancelTransferResponse.class, new ParsedRequestListener<CancelTransferResponse>() {
                    @Override
                    public void onResponse(CancelTransferResponse response) {
                        // This path means the HTTP reply parsed. The server's own errcode and
                        // errmessage are forwarded, and the view decides from them whether the
                        // cancel took effect.
                        if (view != null) view.onSuccessCancelTransfer(response.getErrcode(), response.getErrmessage());
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (view != null) view.onErrorCancelTransfer(anError.getErrorDetail());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, 500);
    }

    @Override
    public void cancelRequest() {
        // cancelAll drops every pending AndroidNetworking request, including ones started
        // elsewhere. It does not remove a runnable still waiting in a Handler, so that runnable
        // will still send its request when it fires.
        AndroidNetworking.cancelAll();
    }

    @Override
    public void syncMarketPlace(Detillaporan detillaporan) {
         // Unlike the two calls above, this runs at once on the caller's thread, with no start
         // callback and no auth null check.
         JSONObject jsonObject = util.createJsonPostBody(auth,"SYNC_PRODUK");
        try {
            JSONArray productList = new JSONArray();
            // Collects one idprodukVar per product in the report, in list order; getDetilproduk()
            // must not return null.
            for (Detilproduk detilproduk : detillaporan.getDetilproduk()) {
                productList.put(detilproduk.getIdprodukVar());
            }
            jsonObject.put("tipe","SYNC_PRODUK");
            jsonObject.put("idoutlet",util.getSelectedOutletId());
            // syncstok is sent as the integer 1 and syncharga as 0.
            jsonObject.put("syncstok",1);
            jsonObject.put("syncharga",0);
            jsonObject.put("idprodukvars",productList);

            AndroidNetworking.post("https://member.store.example/api_marketplace.php")
                    .setOkHttpClient(Tls12SocketFactory.createClent())
                    .addJSONObjectBody(jsonObject)
                    .build().getAsJSONObject(new JSONObjectRequestListener() {
                // Neither outcome reaches the view, so the caller gets no feedback from this
                // request.
                @Override
                public void onResponse(JSONObject response) {

                }

                @Override
                public void onError(ANError anError) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
