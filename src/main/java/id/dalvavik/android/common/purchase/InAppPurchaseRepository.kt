/*
 * Wraps the add-on purchase backend and a local copy of its data. sync posts a GET_DATA_ADDON
 * request and stores the returned add-ons in the app database. findAddOn, getAllAddOn and
 * checkStatusAddOnFromJava read only that database, so they see what the last successful sync
 * stored. The subscribe and free-trial requests post AKTIFASI_ADDON with the outlet count, then on
 * success log an analytics event and call sync so the stored status follows the activation.
 * Top-level helpers send a DataAddOn to listener callbacks by its status string and open the
 * purchase screen.
 */
package id.dalvavik.android.common.purchase

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.google.firebase.analytics.FirebaseAnalytics
import id.dalvavik.android.App
import id.dalvavik.android.common.Tls12SocketFactory
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.database.AppDatabase
import id.dalvavik.android.common.database.DataAddOn
import id.dalvavik.android.common.log
import id.dalvavik.android.common.model.AddonItem
import id.dalvavik.android.common.model.FreeTrialResponse
import id.dalvavik.android.common.model.InAppPurchaseResponse
import id.dalvavik.android.common.model.SubscribeAddonResponse
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Matches the exact statusAddon string, so any other value, including null, calls no listener
 * method.
 */
fun DataAddOn.setOnCheckStatusAddonListener(listener: OnCheckStatusAddonListener) {
    log("StatusAddOn : $statusAddon")
    when (statusAddon) {
        "NEVER_SUBSCRIBE" -> listener.onNeverSubscribe(this)
        "EXPIRED" -> listener.onExpired(this)
        "OK" -> listener.onOK(this)
    }
}

/**
 * Given its own JVM name because the extension below compiles to a static method with the same
 * parameter list, so the two could not share one name; Java callers use these wrappers.
 */
@JvmName("setOnCheckStatusAddonListenerOf") fun setOnCheckStatusAddonListener(dataAddOn: DataAddOn, listener: OnCheckStatusAddonListener) = dataAddOn.setOnCheckStatusAddonListener(listener)

@JvmName("openInAppPurchaseOf") fun openInAppPurchase(dataAddOn: DataAddOn, context: Context) = dataAddOn.openInAppPurchase(context)

fun DataAddOn.openInAppPurchase(context: Context) {
    val intent = Intent(context, InAppPurchaseActivity::class.java)
    intent.putExtra("idAddonExtra", tipeAddon)
    context.startActivity(intent)
}

/**
 * single throws when no paid item has durasi "1" and also when more than one does, so the list
 * must hold exactly one monthly entry; the annual getter applies the same rule to "12".
 */
val DataAddOn.addOnPurchaseMonthly: AddonItem
    get() = addonBerbayar.single { it.durasi == "1" }

val DataAddOn.addOnPurchaseAnnually: AddonItem
    get() = addonBerbayar.single { it.durasi == "12" }

class InAppPurchaseRepository(val context: Context) {

    /**
     * Returns true only when the server reports success and the add-ons have been inserted. An
     * unsuccessful response, or any exception inside the block, gives false. Runs on the IO
     * dispatcher, so callers can await it from a main-thread coroutine.
     */
    suspend fun sync(): Boolean = withContext(Dispatchers.IO) {
        try {
            val jsonPostBody =
                Util.createJsonPostBody("GET_DATA_ADDON");
            val response = AndroidNetworking.post("https://member.shopsuite.example/api_app_inapppurchase.php")
                .setPriority(Priority.HIGH)
                .setOkHttpClient(Tls12SocketFactory.createClent())
                .addJSONObjectBody(jsonPostBody)
                .setTag(this.javaClass.simpleName)
                .build()
                .executeForObject(InAppPurchaseResponse::class.java)

            if (response.isSuccess) {
                val inAppPurchaseResponse = response.result as InAppPurchaseResponse;
                AppDatabase.getInstance().inAppPurchaseDao().insertAll(inAppPurchaseResponse.data);

                // Add-on "7" is read from both the response and the database only for the log line
                // below; neither value changes the result.
                val addOn = inAppPurchaseResponse.data.find { it.tipeAddon == "7" };
                val status = addOn?.statusAddon;
                val addOnDB = AppDatabase.getInstance().inAppPurchaseDao().getDataAddOnById("7");

                log(this, "FindAddOn Dashboard, StatusResponse : $status StatusDB : ${addOnDB?.statusAddon}");
                return@withContext true;
            }
            return@withContext false;
        } catch (e : Exception) {
            return@withContext false;
        }
    }

    suspend fun findAddOn(id: String) : DataAddOn? = withContext(Dispatchers.IO) {
        return@withContext AppDatabase.getInstance().inAppPurchaseDao().getDataAddOnById(id);
    }

    suspend fun getAllAddOn() = withContext(Dispatchers.IO) {
        return@withContext AppDatabase.getInstance().inAppPurchaseDao().getAllDataAddOns();
    }

    /**
     * -1 marks a count that has never been stored, and only then is the server asked. A stored 0
     * comes back as it is. A failed fetch returns 0 without storing it, so the next call tries the
     * server again.
     */
    suspend fun getTotalOutlet() : Int = withContext(Dispatchers.IO) {
        val totalOutlet = PreferenceManager.getDefaultSharedPreferences(context).getInt("totalOutlet", -1);
        if (totalOutlet != -1) {
            return@withContext totalOutlet;
        }

        return@withContext getAllOutletFromServer();
    }

    suspend fun getAllOutletFromServer() : Int = withContext(Dispatchers.IO) {
        try {
            val builder = AndroidNetworking.post("https://api.shopsuite.example/api_daftaroutlet.php")
                .setOkHttpClient(Tls12SocketFactory.createClent())
            val jsonPostBody = Util.createJsonPostBody("not used");
            jsonPostBody.put("tipe", "GET_DAFTAROUTLET");
            val response = builder
                .addJSONObjectBody(jsonPostBody)
                .build()
                .executeForJSONObject();
            if (response.isSuccess) {
                val jsonObject = response.result as JSONObject;
                // The outlet total is the length of the "daftaroutlet" array, e.g. three entries
                // give 3. A missing key throws JSONException, and the catch turns that into 0.
                val jsonArray = jsonObject.getJSONArray("daftaroutlet");
                val totalOutlet = jsonArray.length();
                PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putInt("totalOutlet", totalOutlet).apply();
                return@withContext totalOutlet;
            }

            return@withContext 0;
        } catch (e : Exception) {
            log(this, "getAllOutletFromServer Error Exception: ${e.message}");
            return@withContext 0
        }
    }

    /**
     * For Java callers. The lookup runs in the activity's lifecycleScope, so it is cancelled when
     * the activity is destroyed, and the listener is called back on that scope's main dispatcher.
     * When no add-on has that id, no callback fires.
     */
    fun checkStatusAddOnFromJava(id: String, activity: AppCompatActivity, listener: OnCheckStatusAddonListener) {
        activity.lifecycleScope.launch {
            val addOn = findAddOn(id);
            if (addOn != null) {
                setOnCheckStatusAddonListener(addOn, listener);
            }
        }
    }

    /**
     * Same as the activity overload, but bound to the fragment's own lifecycle.
     */
    fun checkStatusAddOnFromJava(id: String, fragment: Fragment, listener: OnCheckStatusAddonListener) {
        fragment.lifecycleScope.launch {
            val addOn = findAddOn(id);
            if (addOn != null) {
                setOnCheckStatusAddonListener(addOn, listener);
            }
        }
    }


    /**
     * This method has no try/catch, so an exception from the request reaches the caller. A
     * response that reports failure instead yields an empty SubscribeAddonResponse().
     */
    suspend fun requestSubscribeAddOn(idAddon: String, totalOutlet: Int): SubscribeAddonResponse = withContext(Dispatchers.IO) {
        log(this, "TotalOutlet : $totalOutlet")

        val jsonPostBody =
            Util.createJsonPostBody("AKTIFASI_ADDON");

        jsonPostBody.put("idaddon", idAddon);
        jsonPostBody.put("jumlah_outlet", totalOutlet.toString());

        val response = AndroidNetworking.post("https://member.shopsuite.example/api_app_inapppurchase.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonPostBody)
            .setTag(this.javaClass.simpleName)
            .build()
            .executeForObject(SubscribeAddonResponse::class.java)

        if (!response.isSuccess) {
            log(this, "requestFreeTrial error : ${response.error?.message}")
            return@withContext SubscribeAddonResponse()
        }

        val success = response.result as SubscribeAddonResponse
        log(this, "requestFreeTrial success : ${success.success}")

        App.app?.let {
            val subscribeAddon = FirebaseAnalytics.getInstance(it);
            val bundle = Bundle();
            bundle.putString("id_addon", idAddon);

            var subs = "${Util.getAuth()?.emailpengguna} - ${success.message}"
            // Caps the label at 100 characters: a 130-character label keeps its first 100, while a
            // 40-character one stays whole because min picks 40. A null auth puts "null" where the
            // email would be.
            subs = subs.substring(0, min(100, subs.length));
            bundle.putString("addon", subs);
            subscribeAddon.logEvent("addon_subscribe_request", bundle);
        }

        //Check Status Addon
        sync();
        // The sync call just above refreshes the stored status. Its Boolean is ignored, so a
        // failed refresh still returns the server's success object.
        return@withContext success
    }

    /**
     * Sends the same AKTIFASI_ADDON body as requestSubscribeAddOn but parses a FreeTrialResponse.
     * A failed response gives an empty FreeTrialResponse(), and here sync runs before the
     * analytics event.
     */
    suspend fun requestFreeTrial(idAddon: String, totalOutlet: Int): FreeTrialResponse = withContext(Dispatchers.IO) {
        log(this, "TotalOutlet : $totalOutlet")

        val jsonPostBody =
            Util.createJsonPostBody("AKTIFASI_ADDON");

        jsonPostBody.put("idaddon", idAddon);
        jsonPostBody.put("jumlah_outlet", totalOutlet.toString());

        val response = AndroidNetworking.post("https://member.shopsuite.example/api_app_inapppurchase.php")
            .setPriority(Priority.HIGH)
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonPostBody)
            .setTag(this.javaClass.simpleName)
            .build()
            .executeForObject(FreeTrialResponse::class.java)

        if (!response.isSuccess) {
            log(this, "requestFreeTrial error : ${response.error?.message}")
            return@withContext FreeTrialResponse()
        }

        val success = response.result as FreeTrialResponse
        log(this, "requestFreeTrial success : ${success.message}")

        sync();

        App.app?.let {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(it);
            val bundle = Bundle();
            bundle.putString("id_addon", idAddon);

            var subs = "${Util.getAuth()?.emailpengguna} - ${success.message}"
            subs = subs.substring(0, min(100, subs.length));
            bundle.putString("addon", subs);
            firebaseAnalytics.logEvent("addon_free_trial_request", bundle);
        }

        return@withContext success
    }
}
