/*
 * Holds the state of a stock-opname session: it posts the counted items to the server and keeps a
 * local backup of the work in progress in the app database. saveStokOpname builds the request on
 * the calling thread, reports progress through progressGetDetail, and places a successful reply in
 * responseData. saveBackup, loadBackup and clearBackup each run on a fresh thread and scope every
 * row to the logged-in client id and the currently selected outlet id. loadBackup refills the
 * three public backup collections in place and only then signals loadBackupState, so observers
 * should read them after that signal.
 */
package id.dalvavik.android.main.home.produk.stokopname;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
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
import id.dalvavik.android.common.database.dao.StokOpnameBackupDao;
import id.dalvavik.android.common.model.UiState;
import id.dalvavik.android.login.LoginResponse;
import id.dalvavik.android.main.home.penjualan.kasir.ProdukItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StokOpnameViewModel extends AndroidViewModel {
	private final MutableLiveData<UiState> progressGetDetail = new MutableLiveData<>();
	private final MutableLiveData<StokOpnameResponse> responseData = new MutableLiveData<>();
	/**
	 * Receives STATE_LOAD_DONE once loadBackup has refilled the backup collections, and null as
	 * soon as clearBackup starts.
	 */
	public final MutableLiveData<UiState> loadBackupState = new MutableLiveData<>();
	/**
	 * These three are written from loadBackup's worker thread without locking; readers rely on the
	 * loadBackupState signal to know the writes are finished.
	 */
	public final List<ProdukItem> produkItemBackup = new ArrayList<>();
	public final List<ItemAdded> itemAddedBackup = new ArrayList<>();
	public final Map<String, List<String>> mapBarcodeBackup = new HashMap<>();
	public int selectedOutletId = -1;

	public StokOpnameViewModel(Application application) {
		super(application);
	}

	/**
	 * Does nothing when no one is logged in. Each item is turned into JSON by Gson and its
	 * top-level keys are copied into a fresh object, so each entry sent holds exactly the fields
	 * Gson writes for ItemAdded.
	 */
	public void saveStokOpname(List<ItemAdded> listprodukitem) {
		LoginResponse login = Util.INSTANCE.getAuth();
		if (login != null) {
			JSONObject jo = Util.INSTANCE.createJsonPostBody(login, "POST_STOKOPNAME");
			try {
				jo.put("type", "POST_STOKOPNAME");
				jo.put("idoutlet", Util.INSTANCE.getSelectedOutletId());
				jo.put("tanggal", Util.INSTANCE.getCurrentDateString());
				JSONArray ja = new JSONArray();
				for (ItemAdded item : listprodukitem) {
					JSONObject resultObject = new JSONObject();
					JSONObject itemJson = new JSONObject(new Gson().toJson(item));
					Iterator<String> itemJsonkeys = itemJson.keys();
					while (itemJsonkeys.hasNext()) {
						String key = itemJsonkeys.next();
						resultObject.put(key, itemJson.get(key));
					}

					ja.put(resultObject);
				}

				jo.put("listproduk", ja);
				// The shared tag links saves together: a save still in flight is cancelled before
				// the new one starts, and that older request's onError then reports the
				// cancellation.
				if (AndroidNetworking.isRequestRunning("POST_STOKOPNAME")) {
					AndroidNetworking.cancel("POST_STOKOPNAME");
				}
				// setValue must run on the main thread, so saveStokOpname has to be called from
				// it.
				progressGetDetail.setValue(new UiState(UiState.STATE_LOADING, "Menyimpan...", false));
				AndroidNetworking.post("https://app.example/api_produk.php").setPriority(Priority.HIGH).setOkHttpClient(Tls12SocketFactory.createClent()).addJSONObjectBody(jo).setTag("POST_STOKOPNAME").build().getAsObject(StokOpnameResponse.class, new ParsedRequestListener<StokOpnameResponse>() {
					@Override
					public void onResponse(StokOpnameResponse response) {
						// Every reply first ends loading with STATE_LOAD_DONE and the server
						// message, where success means an errcode of exactly "OK". For any other
						// errcode, a second update then moves the state to STATE_IDLE.
						progressGetDetail.setValue(new UiState(UiState.STATE_LOAD_DONE, response.getMessage(), response.getErrcode().equals("OK")));
						if (response.getErrcode().equals("OK")) {
							responseData.setValue(response);
						} else {
							progressGetDetail.setValue(new UiState(UiState.STATE_IDLE, response.getMessage(), false));
						}
					}

					@Override
					public void onError(ANError anError) {
						// Cancellation is recognised by the text "Cancelled" in the error detail,
						// so a save replaced by a newer one ends idle with its own message rather
						// than the generic one.
						if (anError.getErrorDetail().contains("Cancelled")) {
							progressGetDetail.setValue(new UiState(UiState.STATE_IDLE, "Proses dibatalkan", false));
						} else {
							progressGetDetail.setValue(new UiState(UiState.STATE_IDLE, "Ada kesalajan", false));
						}
					}
				});
			} catch (JSONException e) {
				// A JSON build failure is only logged; nothing is posted, so observers stay in
				// whatever state they had.
				e.printStackTrace();
			}


		}
	}

	public MutableLiveData<UiState> getProgressGetDetail() {
		return progressGetDetail;
	}

	public MutableLiveData<StokOpnameResponse> getResponseData() {
		return responseData;
	}

	/**
	 * Replaces the stored backup for this client and outlet rather than merging into it: all three
	 * tables are emptied first and then refilled. Each product and each item becomes one row
	 * holding its Gson JSON, while the whole barcode map is stored as a single row.
	 */
	public void saveBackup(List<ProdukItem> produkItems, List<ItemAdded> itemAdds, Map<String, List<String>> mapBarcodeUnik) {
		new Thread() {
			@Override
			public void run() {
				// With no login, the thread exits before touching the database, leaving any older
				// backup in place.
				if (Util.INSTANCE.getAuth() == null) {
					return;
				}
				Gson gson = new Gson();
				StokOpnameBackupDao db = AppDatabase.Companion.getInstance().stokOpnameBackupDao();
				String idklien = Objects.requireNonNull(Util.INSTANCE.getAuth()).getIdklien();
				// The outlet id is stored as text built by concatenation; loadBackup and
				// clearBackup build it the same way, so the stored key matches theirs.
				String idoutlet = Util.INSTANCE.getSelectedOutletId() + "";
				db.deleteStokOpnameMapBarcodeBackup(idklien, idoutlet);
				db.deleteStokOpnameProdukItemBackup(idklien, idoutlet);
				db.deleteStokOpnameItemAddedBackup(idklien, idoutlet);
				List<StokOpnameProdukItemBackupEntity> produkItemEntities = new ArrayList<>();
				for (ProdukItem item : produkItems) {
					StokOpnameProdukItemBackupEntity old = new StokOpnameProdukItemBackupEntity(gson.toJson(item));
					old.setIdklien(idklien);
					old.setIdoutlet(idoutlet);
					produkItemEntities.add(old);
				}
				db.insertProdukItemBackup(produkItemEntities);
				List<StokOpnameItemAddedBackupEntity> itemAddedEntities = new ArrayList<>();
				for (ItemAdded item : itemAdds) {
					StokOpnameItemAddedBackupEntity old = new StokOpnameItemAddedBackupEntity(gson.toJson(item));
					old.setIdklien(idklien);
					old.setIdoutlet(idoutlet);
					itemAddedEntities.add(old);
				}
				db.insertItemAddedBackup(itemAddedEntities);
				List<StokOpnameMapBarcodeBackupEntity> mapBarcodeEntities = new ArrayList<>();
				StokOpnameMapBarcodeBackupEntity mapBarcode = new StokOpnameMapBarcodeBackupEntity(gson.toJson(mapBarcodeUnik));
				mapBarcode.setIdklien(idklien);
				mapBarcode.setIdoutlet(idoutlet);
				mapBarcodeEntities.add(mapBarcode);
				db.insertMapBarcodeBackup(mapBarcodeEntities);
			}
		}.start();

	}

	/**
	 * Reads every row for the current client and outlet and decodes each one back with Gson. Empty
	 * tables leave the collections empty but still signal done. If no one is logged in, nothing is
	 * posted at all.
	 */
	public void loadBackup() {
		new Thread() {
			@Override
			public void run() {
				if (Util.INSTANCE.getAuth() == null) return;
				String idklien = Objects.requireNonNull(Util.INSTANCE.getAuth()).getIdklien();
				String idoutlet = Util.INSTANCE.getSelectedOutletId() + "";
				Gson gson = new Gson();
				StokOpnameBackupDao db = AppDatabase.Companion.getInstance().stokOpnameBackupDao();
				List<StokOpnameProdukItemBackupEntity> produkItemEntities = db.getAllProdukItemBackupEntity(idklien, idoutlet);
				// Each collection is cleared just before it is refilled, so loading twice never
				// duplicates entries.
				produkItemBackup.clear();
				for (StokOpnameProdukItemBackupEntity entity : produkItemEntities) {
					ProdukItem produkItem = gson.fromJson(entity.getProdukItemJson(), ProdukItem.class);
					produkItemBackup.add(produkItem);

				}
				List<StokOpnameItemAddedBackupEntity> itemEntities = db.getAllItemAddedBackupEntity(idklien, idoutlet);
				itemAddedBackup.clear();
				for (StokOpnameItemAddedBackupEntity entity : itemEntities) {
					ItemAdded itemAdd = gson.fromJson(entity.getItemAddedJson(), ItemAdded.class);
					itemAddedBackup.add(itemAdd);
				}
				List<StokOpnameMapBarcodeBackupEntity> mapBarcodeEntities = db.getAllMapBarcodeBackupEntity(idklien, idoutlet);
				mapBarcodeBackup.clear();
				Type type = new TypeToken<Map<String, List<String>>>() {
				}.getType();
				for (StokOpnameMapBarcodeBackupEntity entity : mapBarcodeEntities) {
					Map<String, List<String>> mapBarcode = gson.fromJson(entity.getMapBarcodeJson(), type);
					// putAll merges rows key by key, so if several map rows exist, a later row's
					// list replaces an earlier one under the same key.
					mapBarcodeBackup.putAll(mapBarcode);
				}

				// postValue is used because this code runs off the main thread.
				loadBackupState.postValue(new UiState(UiState.STATE_LOAD_DONE, "", true));
			}
		}.start();
	}

	/**
	 * getAuth must be non-null when this runs, since requireNonNull throws on the worker thread
	 * otherwise.
	 */
	public void clearBackup() {
		new Thread() {
			@Override
			public void run() {
				// Resetting to null first lets observers tell a cleared backup apart from a
				// finished load.
				loadBackupState.postValue(null);
				String idklien = Objects.requireNonNull(Util.INSTANCE.getAuth()).getIdklien();
				String idoutlet = Util.INSTANCE.getSelectedOutletId() + "";
				StokOpnameBackupDao db = AppDatabase.Companion.getInstance().stokOpnameBackupDao();
				db.deleteStokOpnameMapBarcodeBackup(idklien, idoutlet);
				db.deleteStokOpnameProdukItemBackup(idklien, idoutlet);
				db.deleteStokOpnameItemAddedBackup(idklien, idoutlet);
			}
		}.start();
	}

}
