/*
 * Shows a dialog with a map that follows the device's location and lets the user accept that
 * location as an address. onCreate sets up the fused location client and a callback that stores
 * each fix in location and redraws the map. onResume starts detection: it checks the permission,
 * shows the last known fix, checks location settings and then requests updates every 5000 ms;
 * onPause removes those updates. updateMap writes the coordinates to a text view, draws or
 * recolours an accuracy circle and moves the camera. The confirm button turns the stored fix into
 * an address on a coroutine and passes both to the hosting activity.
 */
package id.dalvavik.android.common

import android.Manifest
import android.app.Dialog
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.androidnetworking.AndroidNetworking
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapView
import com.google.android.libraries.maps.model.Circle
import com.google.android.libraries.maps.model.CircleOptions
import com.google.android.libraries.maps.model.LatLng

import id.dalvavik.android.R

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class CurrentLocationDialog : DialogFragment() {

    companion object {
        /**
         * Takes no arguments; all state is filled in later by the lifecycle methods.
         */
        fun getInstance(): CurrentLocationDialog {
            return CurrentLocationDialog()
        }
    }

    /**
     * Inflated in onCreateDialog. onStart, onResume, onPause and onStop read it without checking,
     * so they rely on onCreateDialog having run first; only onDestroy checks isInitialized.
     */
    private lateinit var rootView: View
    /**
     * Latest fix, set by the last-location listener and by each update. While it is null, the
     * confirm button shows a toast instead of resolving an address.
     */
    private var location: Location? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Set only when the hosting activity implements GetCurrentLocationCallback. Otherwise a
     * resolved address is dropped, but the dialog still dismisses.
     */
    private var currentLocationCallback: GetCurrentLocationCallback? = null
    private lateinit var locationCallback: LocationCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log(this@CurrentLocationDialog, "Dialog onCreate")
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // Runs on the main looper passed to requestLocationUpdates, so it can touch views
        // directly.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                location = locationResult.lastLocation
                updateMap()
            }
        }
        if (requireActivity() is GetCurrentLocationCallback) {
            currentLocationCallback = requireActivity() as GetCurrentLocationCallback
        }
    }

    /**
     * Assigned when getMapAsync delivers the map. Until then the safe calls in updateMap skip all
     * map work.
     */
    private var map: GoogleMap? = null
    /**
     * Created on the first update that finds the map ready; later updates only change its fill
     * colour.
     */
    private var circle: Circle? = null

    private fun updateMap() {
        location?.let {
            // Accuracy is truncated for display, so 12.7 is shown as 12.
            rootView.findViewById<TextView>(R.id.tvAkurasi)?.text = "lat: ${it.latitude} lon: ${it.longitude} akurasi: ${it.accuracy.toInt()} m"

            // Alternate the fill colour on each update so the circle visibly blinks
            val color = if (lastColor == 1) {
                lastColor = 0
                Color.argb(
                    100,
                    Color.red(colorPrimary),
                    Color.green(colorPrimary),
                    Color.blue(colorPrimary)
                )
            } else {
                lastColor = 1
                Color.argb(
                    100,
                    Color.red(colorGreen),
                    Color.green(colorGreen),
                    Color.blue(colorGreen)
                )
            }
            val circleOptions = CircleOptions()
            circleOptions.center(com.google.android.libraries.maps.model.LatLng(it.latitude, it.longitude))  //set center
            circleOptions.radius(it.accuracy.toDouble())  //set radius in meters
            circleOptions.fillColor(color)
            circleOptions.strokeColor(Color.RED)
            // A fix with accuracy 0.4 would give a circle smaller than one metre, so the radius is
            // raised to 1.0.
            if (circleOptions.radius < 1) {
                circleOptions.radius(1.0)
            }
            // Zoom widens as accuracy worsens. For example, 50 m gives 17, 800 m gives 15, 3000 m
            // gives 10, 15000 m gives 5, and 20000 m or more gives 3.
            var zoom = 17f
            if (it.accuracy < 100) {
                zoom = 17f
            } else if (it.accuracy < 1000) {
                zoom = 15f
            } else if (it.accuracy < 5000) {
                zoom = 10f
            } else if (it.accuracy < 20000) {
                zoom = 5f
            } else {
                zoom = 3f
            }
            // An existing circle only gets its fill colour changed here, so it keeps the center
            // and radius it was created with.
            if (null != circle) {
                circle?.fillColor = color
            } else {
                // While map is still null this yields null, so the next update tries to add the
                // circle again.
                circle = map?.addCircle(circleOptions)
            }
            map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), zoom))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with no parent because the view becomes the AlertDialog's content.
        rootView = layoutInflater.inflate(R.layout.dialog_current_location, null, false)
        // The MapView needs onCreate before getMapAsync. Its other lifecycle calls are forwarded
        // from this fragment's onStart, onResume, onPause, onStop and onDestroy.
        rootView.findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        rootView.findViewById<MapView>(R.id.mapView).getMapAsync { googleMap ->
            map = googleMap
            // The camera starts at a fixed point at zoom 3 until the first fix moves it.
            map?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        -7.0845171,
                        110.1226859
                    ), 3f
                )
            )
        }

        val builder = AlertDialog.Builder(requireActivity())
        val dialog = builder.setView(rootView).create()
        rootView.findViewById<CardView>(R.id.buttonGunakanLokasi).setOnClickListener {
            this@CurrentLocationDialog.location?.let {
                val progressDialog = Util.showProgressDialog(requireContext(), false)
                // The coroutine is tied to the fragment's lifecycleScope, and its result handling
                // runs on the main thread.
                this.lifecycleScope.launch {
                    // Calling async and awaiting it at once behaves like a direct call. The
                    // blocking work moves to Dispatchers.Default inside getAddressFromLocation.
                    val address = async {
                        getAddressFromLocation(it)
                    }.await()
                    // Both branches dismiss the progress dialog and this dialog; only the success
                    // branch passes the address and fix to the callback.
                    if (null != address) {
                        progressDialog.dismiss()
                        currentLocationCallback?.onLocationresult(address, it)
                        dismiss()
                    } else {
                        progressDialog.dismiss()
                        toast("Tidak berhasil convert koordinat menjadi alamat")
                        dismiss()
                    }
                }
            } ?: toast("Lokasi tidak valid")
        }
        return dialog
    }

    /**
     * Toggled by updateMap: 1 means the next fill uses colorPrimary, 0 means colorGreen.
     */
    private var lastColor = 1
    /**
     * Lazy because requireContext only works once the fragment is attached; the first use is in
     * updateMap.
     */
    private val colorPrimary by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorPrimary)
    }
    private val colorGreen by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorHijauMelon)
    }

    override fun onStart() {
        super.onStart()
        rootView.findViewById<MapView>(R.id.mapView).onStart()
    }

    override fun onResume() {
        super.onResume()
        rootView.findViewById<MapView>(R.id.mapView).onResume()
        // Detection restarts on every resume. This restores the updates removed in onPause, for
        // example after returning from a permission or settings prompt.
        detectSalesLocation()
    }

    override fun onPause() {
        // Guarded so a pause before onCreate has set the client does not touch an uninitialized
        // property.
        if (this::fusedLocationClient.isInitialized) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
        rootView.findViewById<MapView>(R.id.mapView).onPause()
        super.onPause()
    }

    override fun onStop() {
        rootView.findViewById<MapView>(R.id.mapView).onStop()
        super.onStop()
    }

    override fun onDestroy() {
        if (this::rootView.isInitialized) {
            rootView.findViewById<MapView>(R.id.mapView).onDestroy()
        }
        super.onDestroy()
    }

    /**
     * Limits the settings-resolution prompt to one showing per fragment instance, so repeated
     * resumes do not reopen it.
     */
    private var settingsPromptShown = false
    /**
     * Set when a permission request comes back not granted, and never cleared for this instance.
     */
    private var permissionDenied = false

    /**
     * Returns true only when ACCESS_FINE_LOCATION is granted. Otherwise it may start a request
     * with code 51 and returns false, so the caller waits for onRequestPermissionsResult.
     */
    private fun isLocationPermissionGranted(): Boolean {
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) return true else {
            // After a denial the user is not asked again while this dialog is open.
            if (permissionDenied) return false
            // When no rationale is due, the system request starts at once. When one is due, an
            // alert explains first and its OK button makes the request.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                this.requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    51
                )
            } else {
                alert {
                    setCancelable(true)
                    setTitle(R.string.konfirmasi)
                    setMessage("APS membutuhkan akses lokasi")
                    setPositiveButton("OK") { dialog, _ ->
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            51
                        )
                    }
                }
            }
            return false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A granted result re-enters detection, which checks the permission again.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            detectSalesLocation()
        } else if (grantResults.isNotEmpty()) permissionDenied = true
    }

    private fun detectSalesLocation() {
        if (isLocationPermissionGranted()) {
            // The cached fix gives the map something to show before the first update arrives; a
            // null result is ignored.
            fusedLocationClient.lastLocation.addOnSuccessListener {
                log(this, "last location $it ")
                if (null != it) {
                    this.location = it
                    updateMap()
                }
            }
            // One high-accuracy request every 5000 ms drives both the settings check and the
            // updates.
            val mLocationRequest = LocationRequest.create()
            mLocationRequest?.apply {
                interval = 5000
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
            if (mLocationRequest != null) {
                val mLocationSettingsRequestBuilder: LocationSettingsRequest.Builder =
                    LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest)
                val settingsClient = LocationServices.getSettingsClient(
                    requireActivity()
                )
                val task: Task<LocationSettingsResponse> =
                    settingsClient.checkLocationSettings(mLocationSettingsRequestBuilder.build())
                // A resolvable settings failure opens the system prompt once under request code 52;
                // other failures leave the dialog without live updates.
                task.addOnFailureListener { e ->
                    if (e is ResolvableApiException && !settingsPromptShown) {
                        settingsPromptShown = true
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            e.startResolutionForResult(
                                requireActivity(),
                                52
                            )
                        } catch (sendEx: IntentSender.SendIntentException) {
                            // Ignore the error.
                        }
                    }
                }
                // Updates start only after the settings check passes. onPause removes them through
                // the same locationCallback.
                task.addOnSuccessListener {
                    // All location settings are satisfied. The client can initialize
                    // location requests here.
                    fusedLocationClient.requestLocationUpdates(
                        mLocationRequest,
                        locationCallback,
                        Looper.getMainLooper()
                    );
                }
            }
        }
    }

    /**
     * Posts the coordinates as a JSON body and returns addr only when errcode equals ok (ignoring
     * case) and addr is present. Any other outcome, including a failed request, gives null.
     */
    private suspend fun getAddressFromLocation(location: Location): String? = withContext(Dispatchers.Default) {
        val jsonObject = Util.createJsonPostBody("GET_ADDRESS_FROM_LATLON")
        jsonObject.put("lat", location.latitude)
        jsonObject.put("lon", location.longitude)
        // executeForJSONObject runs the request synchronously, which is why this body runs on
        // Dispatchers.Default.
        val anResponse = AndroidNetworking.post("https://api.shop.example/api_app_global.php")
            .setOkHttpClient(Tls12SocketFactory.createClent())
            .addJSONObjectBody(jsonObject)
            .build()
            .executeForJSONObject()
        if (anResponse.isSuccess) {
            val any = anResponse.result
            any as JSONObject
            if (any.has("errcode")) {
                val errcode = any.getString("errcode")
                // A response with errcode OK or Ok also counts as success here.
                if (errcode.lowercase(Locale.getDefault()) == "ok") {
                    if (any.has("addr")) {
                        return@withContext any.getString("addr")
                    }
                } else {
                    return@withContext null
                }
            }
        } else {
            return@withContext null
        }
        // Reached when errcode is missing, or when errcode is ok but addr is missing.
        return@withContext null
    }
}
