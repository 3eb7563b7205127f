/*
 * Keeps the category editing state in one shared instance: the DAO and three LiveData holders that
 * every EditKategoriVM exposes. Loading copies the local category table into fresh EditKategori
 * rows. Renaming and deleting post a JSON batch to the product API, then publish a loading value
 * and later a finished or error value on the matching holder. A successful delete also removes
 * those categories from the local database in the background; a rename changes nothing locally
 * here.
 */
package id.dalvavik.android.main.home.produk.editkategori;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;

import id.dalvavik.android.common.Tls12SocketFactory;
import id.dalvavik.android.common.Util;
import id.dalvavik.android.common.database.AppDatabase;
import id.dalvavik.android.common.database.MasterKategoriProduk;
import id.dalvavik.android.common.database.dao.MasterDAO;
import id.dalvavik.android.common.model.BaseApiResponse;
import id.dalvavik.android.login.LoginResponse;
import id.dalvavik.android.main.home.laporanpenjualan.ProgressResponse;
import id.dalvavik.android.main.home.laporantransferproduk.ThreadExecutor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditKategoriRepo {

    /**
     * getInstance creates this lazily under the class lock, so one instance and its LiveData
     * values serve every screen for the life of the process.
     */
    private static EditKategoriRepo INSTANCE;

    MutableLiveData<ProgressResponse<List<EditKategori>>> kategoriProdukData = new MutableLiveData<>();
    MutableLiveData<ProgressResponse<BaseApiResponse>> responseDelete = new MutableLiveData<>();
    MutableLiveData<ProgressResponse<BaseApiResponse>> responseUpdate = new MutableLiveData<>();

    private MasterDAO dao;

    /**
     * Each tag serves two roles: it is the action name given to createJsonPostBody and the request
     * tag that a newer call uses to cancel one still running.
     */
    private static final String UPDATE = "UPDATE_KATEGORIPRODUKBATCH";
    private static final String HAPUS = "DELETE_KATEGORIPRODUKBATCH";

    private EditKategoriRepo() {
        dao = AppDatabase.Companion.getInstance().masterDao();
    }

    public static synchronized EditKategoriRepo getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EditKategoriRepo();
        }
        return INSTANCE;
    }

    /**
     * Nulls both reply holders; observers receive null, which the activity skips. A loading value
     * still pending for the other request is cleared as well.
     */
    void clearResponse() {
        responseDelete.setValue(null);
        responseUpdate.setValue(null);
    }

    /**
     * Blocks the calling thread until the database read finishes, then sets loading and result in
     * turn with setValue, which must run on the main thread. Every row starts with an empty new
     * name and both flags false, which the activity's isEmpty calls and unboxing rely on.
     */
    void getAllKategori() {
        kategoriProdukData.setValue(ProgressResponse.loading("Load kategori..."));
        List<EditKategori> listKategori = new ArrayList<>();
        List<MasterKategoriProduk> masterKategoriList = getKategoriFromDb();

        for (MasterKategoriProduk k : masterKategoriList) {
            EditKategori kategori = new EditKategori();
            kategori.setIdKategori(k.getIdkategoriproduk());
            kategori.setKategoriLama(k.getNamakategoriproduk());
            kategori.setKategoriBaru("");
            kategori.setSelected(false);
            kategori.setDuplicate(false);
            listKategori.add(kategori);
        }

        kategoriProdukData.setValue(ProgressResponse.success("Selesai", listKategori, true));

    }

    void updateKategori(List<EditKategori> list) {
        // A rename still in flight with the same tag is cancelled before the new batch is built.
        if (AndroidNetworking.isRequestRunning(UPDATE)) {
            AndroidNetworking.cancel(UPDATE);
        }
        LoginResponse auth = Util.INSTANCE.getAuth();
        // With no stored login nothing is sent and no value is posted, so the screen shows no
        // dialog.
        if (auth != null) {
            JSONObject jsonBody = Util.INSTANCE.createJsonPostBody(auth, UPDATE);
            JSONArray jsonArray = new JSONArray();
            try {
                // Each row becomes an object of id and new name under "listkategoriproduk", with
                // the current local time under "waktu".
                for (EditKategori kategori : list) {
                    JSONObject toJsonArray = new JSONObject();
                    toJsonArray.put("idkategoriproduk", kategori.getIdKategori());
                    toJsonArray.put("namakategoriproduk", kategori.getKategoriBaru());
                    jsonArray.put(toJsonArray);
                }
                jsonBody.put("listkategoriproduk", jsonArray);
                jsonBody.put("waktu", tglSekarang());

                Log.d("JSON", jsonBody.toString());
                // The loading value is set only after the body is complete, so a JSONException
                // ends the call before any state change and is only printed.
                responseUpdate.setValue(ProgressResponse.loading("Loading..."));
                AndroidNetworking.post("https://api.shop.example/api_app_produk.php")
                        .setPriority(Priority.HIGH)
                        .setOkHttpClient(Tls12SocketFactory.createClent())
                        .addJSONObjectBody(jsonBody)
                        .setTag(UPDATE)
                        .build()
                        .getAsObject(BaseApiResponse.class, new ParsedRequestListener<BaseApiResponse>() {
                            @Override
                            public void onResponse(BaseApiResponse response) {
                                // A null parsed reply posts nothing. Otherwise the reply is posted
                                // as finished even when its success flag is false, and the
                                // activity then shows its message.
                                if (response != null) {
                                    responseUpdate.setValue(ProgressResponse.success(response.getMessage(), response, response.getSuccess()));
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                // Network and parse failures post an error with no data, which the
                                // activity shows as a failure with the error detail.
                                responseUpdate.setValue(ProgressResponse.error(anError.getErrorDetail(), null));
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    void deleteKategori(List<MasterKategoriProduk> list) {
        if (AndroidNetworking.isRequestRunning(HAPUS)) {
            AndroidNetworking.cancel(HAPUS);
        }
        LoginResponse auth = Util.INSTANCE.getAuth();
        if (auth != null) {
            JSONObject jsonBody = Util.INSTANCE.createJsonPostBody(auth, HAPUS);
            JSONArray jsonArray = new JSONArray();
            try {
                for (MasterKategoriProduk kategori : list) {
                    // Delete sends only the ids, as a flat array.
                    jsonArray.put(kategori.getIdkategoriproduk());
                }
                jsonBody.put("listkategoriproduk", jsonArray);
                jsonBody.put("waktu", tglSekarang());

                Log.d("JSON", jsonBody.toString());
                responseDelete.setValue(ProgressResponse.loading("Loading..."));
                AndroidNetworking.post("https://api.shop.example/api_app_produk.php")
                        .setPriority(Priority.HIGH)
                        .setOkHttpClient(Tls12SocketFactory.createClent())
                        .addJSONObjectBody(jsonBody)
                        .setTag(HAPUS)
                        .build()
                        .getAsObject(BaseApiResponse.class, new ParsedRequestListener<BaseApiResponse>() {
                            @Override
                            public void onResponse(BaseApiResponse response) {
                                if (response != null) {
                                    // Local rows are removed only when the server reports success.
                                    // The removal is queued on ThreadExecutor, so it may not be
                                    // done when the reply is posted.
                                    if (response.getSuccess()) {
                                        hapusKategoriDb(list);
                                    }
                                    responseDelete.setValue(ProgressResponse.success(response.getMessage(), response, response.getSuccess()));
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                responseDelete.setValue(ProgressResponse.error(anError.getErrorDetail(), null));
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void hapusKategoriDb(List<MasterKategoriProduk> list) {
        ThreadExecutor.getInstance().execute(() -> {
            for (int i = 0; i < list.size(); i++) {
                dao.deleteMasterKategoriProduk(list.get(i));
            }
        });
    }

    /**
     * Formats the current time as "yyyy-MM-dd HH:mm:ss" in the device's default time zone.
     */
    private String tglSekarang() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * Runs the DAO query on a new thread but joins it, so the caller still waits. If the wait is
     * interrupted it returns early, and the list may still be null.
     */
    private List<MasterKategoriProduk> getKategoriFromDb() {
        GetAllKategori getAllKategori = new GetAllKategori();
        Thread threadA = new Thread(getAllKategori);
        threadA.start();
        try {
            threadA.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return getAllKategori.getValue();
    }

    private class GetAllKategori implements Runnable {
        private volatile List<MasterKategoriProduk> list;

        @Override
        public void run() {
            list = dao.getAllMasterKategoriProduk();
        }

        public List<MasterKategoriProduk> getValue() {
            return list;
        }
    }
}
