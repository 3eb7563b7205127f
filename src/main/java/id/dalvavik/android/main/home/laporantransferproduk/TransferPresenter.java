/*
 * Loads the transfer-product report for the selected outlet with a JSON POST and passes the result
 * to a TransferContract.View. getListTransferProduk builds the request body from the stored login,
 * the Gson-serialized filter and the paging values, keeps it in lastJson, and posts it under the
 * caller's tag. getUpdateList posts that kept body again, so it relies on an earlier list call
 * having reached the point where lastJson is assigned. Each reply is parsed into a
 * TransferProdukResponse and handed to the view's success or error callback, but only while the
 * view is not null.
 */
package id.dalvavik.android.main.home.laporantransferproduk;

import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;

import id.dalvavik.android.common.Tls12SocketFactory;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.login.LoginResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferPresenter implements TransferContract.Presenter {

    private TransferContract.View view;
    private Context context;
    // last request body, resent by getUpdateList
    private JSONObject lastJson;

    public TransferPresenter(Context context, TransferContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getListTransferProduk(LaporanTransferProdukFilter paramsfilter, String tanggalnext, int type, int limit, String tagapi) {
        view.onStartGetListTransferProduk();
        // The same tag is set on the new request below, so cancelling here keeps at most one list
        // request per tag in flight.
        if (AndroidNetworking.isRequestRunning(tagapi)) {
            AndroidNetworking.cancel(tagapi);
        }

        Gson gson = new Gson();
        LoginResponse loginResponse = Util.INSTANCE.getAuth();
        if (loginResponse != null){

            JSONObject js = Util.INSTANCE.createJsonPostBody(loginResponse, "GET_LAPORAN_TRANSFER_PRODUK");
            JSONObject senddata;
            try {
                // The filter's fields become the base object; the puts that follow add keys or
                // overwrite any key of the same name that Gson produced from the filter.
                senddata = new JSONObject(gson.toJson(paramsfilter));
                senddata.put("idoutlet", Util.INSTANCE.getSelectedOutletId());
                senddata.put("tipetransfer", type);
                senddata.put("tanggalbaru", tanggalnext);
                senddata.put("limit", limit);

                // The server receives the parameters as a one-element array under senddata, beside
                // the auth fields from createJsonPostBody.
                JSONArray jsArray = new JSONArray();
                jsArray.put(senddata);
                js.put("senddata", jsArray);
                // Stored before the request is sent, so getUpdateList resends exactly this body,
                // with the same tanggalbaru, limit, tipetransfer and outlet.
                lastJson = js;
                AndroidNetworking.post("https://api.shop-backend.example/api_laporantransferproduk_baru.php")
                        .setPriority(Priority.HIGH)
                        .setOkHttpClient(Tls12SocketFactory.createClent())
                        .addJSONObjectBody(js)
                        .setTag(tagapi)
                        .build()
                        .getAsObject(TransferProdukResponse.class, new ParsedRequestListener<TransferProdukResponse>() {
                            @Override
                            public void onResponse(TransferProdukResponse response) {
                                // The reply can arrive after the screen has let go of the view, so
                                // each callback checks it first.
                                if (view != null){
                                    view.onSuccessGetListTransferProduk(response);
                                }
                            }

                            @Override
                            public void onError(ANError anError) {

                                if (view != null){
                                    view.onErrorGetListTransfer(anError.getErrorDetail());
                                }

                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getUpdateList(String tagapi) {
        AndroidNetworking.post("https://api.shop-backend.example/api_laporantransferproduk_baru.php")
                .setPriority(Priority.HIGH)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(lastJson)
                .setTag(tagapi)
                .build()
                .getAsObject(TransferProdukResponse.class, new ParsedRequestListener<TransferProdukResponse>() {
                    @Override
                    public void onResponse(TransferProdukResponse response) {

                        if (view != null){
                            view.onSuksesUpdateList(response);
                        }

                    }

                    @Override
                    public void onError(ANError anError) {

                        if (view != null){
                            view.onErrorUpdateList(anError.getErrorDetail());
                        }

                    }
                });
    }

    @Override
    public void cancelRequest() {

    }
}
