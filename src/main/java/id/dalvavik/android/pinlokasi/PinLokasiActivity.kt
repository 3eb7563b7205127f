/*
 * Lets the user pick a map position and returns it to the caller as latitude/longitude extras.
 * onCreate sets up a place-autocomplete fragment and a MapView. Choosing a place moves the single
 * draggable marker and the camera, tapping the map moves the marker, and the save button copies
 * the marker position into the result. When the launching intent carries no start position, the
 * marker starts at the default coordinates and loadUserLocation later moves it to the last known
 * device fix, asking for location permission first if needed. The MapView and the autocomplete
 * fragment get each lifecycle callback forwarded from the activity.
 */
package id.dalvavik.android.pinlokasi

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.Marker
import com.google.android.libraries.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import id.dalvavik.android.BaseLogedinActivity
import id.dalvavik.android.R
import id.dalvavik.android.common.Util
import id.dalvavik.android.common.alert
import id.dalvavik.android.common.log
import kotlinx.android.synthetic.main.activity_pin_lokasi.*
import kotlinx.coroutines.launch

class PinLokasiActivity : BaseLogedinActivity() {

    /**
     * Set once getMapAsync delivers the map and null before that, so every use goes through safe
     * calls.
     */
    private var map: GoogleMap? = null
    /**
     * The one marker whose position becomes the result. It is created in the map callback and then
     * moved by place selection, map taps, drags and the location fix.
     */
    private var marker: Marker? = null
    /**
     * Last device fix fetched by loadUserLocation. It stays null until that task succeeds with a
     * location.
     */
    private var userLocation: LatLng? = null
    private lateinit var autocomplite : AutocompleteSupportFragment

    companion object {
        /**
         * The same EXTRA_LAT/EXTRA_LON keys are read from the launching intent as the start
         * position and written into the result intent.
         */
        const val EXTRA_LAT = "extra_lat"
        const val EXTRA_LON = "extra_lon"
        const val EXTRA_ANY = "extra_any"
        const val EXTRA_ALAMAT = "extra_alamat"
        /**
         * Fallback coordinates that also serve as the "no start position given" signal, so a
         * caller passing exactly these values is treated as passing none.
         */
        const val DEFAULT_LAT = -3.460508
        const val DEFAULT_LON = 119.901048

        /**
         * Sent with the permission request; onRequestPermissionsResult does not compare it.
         */
        private const val REQUEST_LOCATION_PERMISSION = 10

        /**
         * Preference that keeps the tip dialog appearing; a missing value counts as true.
         */
        private const val PREF_FIRST_TIME_PIN_LOKASI = "first_time_pin_lokasi"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin_lokasi)
        // The MapView must get onCreate with the saved state before getMapAsync and the later
        // lifecycle forwards.
        mapView.onCreate(savedInstanceState)
        // Preset so that leaving by back, or saving while no marker exists, reports cancelled;
        // only buttonSave with a marker replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED)

        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, getString(R.string.google_api_key))
        }
        log(this, "place initialized:${Places.isInitialized()}")
        autocomplite = supportFragmentManager.findFragmentById(R.id.place_autocomplete_fragment) as AutocompleteSupportFragment
        // Only these fields are requested, so in onPlaceSelected latLng and address are the useful
        // values and any other field is absent.
        autocomplite.setPlaceFields(listOf(Place.Field.ID, Place.Field.LAT_LNG, Place.Field.ADDRESS))
        autocomplite.setOnPlaceSelectedListener(object: PlaceSelectionListener{
            override fun onPlaceSelected(place: Place) {
                log(this, "onPlaceSelected:$place")
                place.latLng?.let {
                    // If the map has not arrived yet, marker and map are still null and both the
                    // move and the camera step are skipped.
                    marker?.position = com.google.android.libraries.maps.model.LatLng(it.latitude, it.longitude)
                    if(map != null) {
                        val latLng = com.google.android.libraries.maps.model.LatLng(it.latitude, it.longitude)
                        // Keeps the user's current zoom; 18f applies only when no camera position
                        // is available.
                        val zoom = map?.cameraPosition?.zoom ?: 18f
                        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
                    }
                }
                place.address?.let {
                    val activity = this@PinLokasiActivity
                    log(this, "selected address: $it")
                    // The chosen address is written into the search box 300 ms later instead of
                    // immediately.
                    Handler().postDelayed({
                        activity.autocomplite.setText(it)
                    }, 300)
                }
                autocomplite.view?.let {
                    Util.hideKeyboard(it)
                }
            }

            override fun onError(p0: Status) {
                log(this, "autoComplite onError:${p0.statusMessage}")
            }

        })
        // Only fills the search text; it does not look the address up or move the marker.
        if(intent.hasExtra(EXTRA_ALAMAT)){
            autocomplite.setText(intent.getStringExtra(EXTRA_ALAMAT))
        }

        mapView.getMapAsync { googleMap ->
            map = googleMap
            // With no extras, lat = -3.460508 and lon = 119.901048, so the check below is true.
            var lat: Double = intent.getDoubleExtra(EXTRA_LAT, DEFAULT_LAT)
            var lon: Double = intent.getDoubleExtra(EXTRA_LON, DEFAULT_LON)
            // No position passed in: use the known user location or fetch it
            if (lat == DEFAULT_LAT || lon == DEFAULT_LON) {
                // On the first map load userLocation is normally still null, so the marker is
                // first placed at the fallback coordinates and moved later by loadUserLocation's
                // completion listener.
                if(userLocation == null) {
                    loadUserLocation()
                }else {
                    lat = userLocation!!.latitude
                    lon = userLocation!!.longitude
                }
            }
            // map was just assigned the non-null googleMap, so in practice this branch builds the
            // marker.
            marker = if (map != null) {
                val markerOptions = MarkerOptions()
                markerOptions.position(LatLng(lat, lon))
                markerOptions.draggable(true)
                if (intent.hasExtra(EXTRA_ANY)) {
                    markerOptions.title(intent.getStringExtra(EXTRA_ANY))
                }
                markerOptions.visible(true)
                map!!.addMarker(markerOptions)
            } else {
                null
            }
            marker?.showInfoWindow()
            // Zoom 5f gives a wide view while lat is still the fallback value, and 18f otherwise.
            // Example: no extras and no known location gives 5f, while a cached userLocation
            // replaces lat and gives 18f. Only lat is compared here.
            map?.animateCamera(CameraUpdateFactory.newLatLngZoom(marker?.position, if(lat == DEFAULT_LAT) 5f else 18f))
            // Only drag end does anything: it reopens the info window after the marker is dropped.
            map?.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
                override fun onMarkerDragEnd(p0: Marker?) {
                    p0?.showInfoWindow()
                }

                override fun onMarkerDrag(p0: Marker?) {

                }

                override fun onMarkerDragStart(p0: Marker?) {

                }
            })
            // Reshows the marker's info window each time camera movement settles.
            map?.setOnCameraIdleListener {
                marker?.showInfoWindow()
            }
            // A tap moves the marker to the tapped point without moving the camera.
            map?.setOnMapClickListener { latLng ->
                marker?.position = latLng
            }
            map?.uiSettings?.isMapToolbarEnabled = true
            map?.uiSettings?.isCompassEnabled = true
            map?.uiSettings?.isZoomControlsEnabled = true
            map?.uiSettings?.isZoomGesturesEnabled = true
            map?.uiSettings?.isAllGesturesEnabled = true
        }
        buttonSave.setOnClickListener {
            // If the map never loaded, marker is null and no position is returned, so the preset
            // cancelled result stays.
            marker?.let {
                val intent = Intent()
                intent.putExtra(EXTRA_LAT, it.position.latitude)
                intent.putExtra(EXTRA_LON, it.position.longitude)
                setResult(Activity.RESULT_OK, intent)
            }
            onBackPressed()
        }
        imageViewBack.setOnClickListener {
            onBackPressed()
        }
        // The tip dialog appears on every opening until the user ticks the checkbox before
        // pressing OK.
        if(preferences.getBoolean(PREF_FIRST_TIME_PIN_LOKASI, true)){
            val context = this
            val view = View.inflate(context, R.layout.dialog_tips_share_fb, null)
            view.findViewById<TextView>(R.id.textMessage).text = "Pindahkan marker dengan cara klik pada area peta atau dengan cara klik dan tahan pada marker kemudian geser"
            view.findViewById<TextView>(R.id.buttonShare).text = "OK"
            // Hides the cancel icon so the OK button is the dialog's own close control.
            view.findViewById<ImageView>(R.id.buttonCancel).visibility = View.INVISIBLE
            val dialog = AlertDialog.Builder(context)
                    .setView(view)
                    .show()
            view.findViewById<TextView>(R.id.buttonShare).setOnClickListener {
                dialog.dismiss()
                if(view.findViewById<AppCompatCheckBox>(R.id.checkbox).isChecked){
                    preferences.edit().putBoolean(PREF_FIRST_TIME_PIN_LOKASI, false).apply()
                }
            }
        }
    }

    private fun loadUserLocation() {
        log(this, "loading user location")
        lifecycleScope.launch {
            val activity = this@PinLokasiActivity
            // When permission is missing the request is started and this returns. After a grant,
            // onRequestPermissionsResult calls loadUserLocation again.
            if (!isLocationPermissionGranted())
                return@launch

            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
            // lastLocation gives the cached fix without requesting a new one, so the task can
            // succeed with a null result.
            val result = fusedLocationProviderClient.lastLocation
            result.addOnCompleteListener { task ->
                log(this, "userLocation success:" + task.isSuccessful + " " + (if (task.isSuccessful) task.result else task.exception))
                if (task.isSuccessful) {
                    // A successful task with no last known fix gives null, so the marker then
                    // stays where it is.
                    activity.userLocation = task.result?.let { LatLng(it.latitude, it.longitude) }
                    // If the marker does not exist yet, userLocation is still stored and the map
                    // callback uses it in place of the fallback coordinates.
                    if(userLocation != null) {
                        marker?.let {
                            it.position = userLocation!!
                            map?.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                    it.position, 18f))
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when fine location is already granted, or on versions before M where it is
     * not requested at runtime. Otherwise it starts the request as a side effect, directly or
     * after the rationale dialog's OK, and returns false.
     */
    private fun isLocationPermissionGranted(): Boolean {
        val activity = this@PinLokasiActivity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    activity.alert {
                        setCancelable(true)
                        setTitle(R.string.konfirmasi)
                        setMessage(R.string.aps_akan_menggunakan_data_lokasi)
                        setPositiveButton("OK") { _, _ ->
                            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                    REQUEST_LOCATION_PERMISSION)
                        }
                    }
                } else {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            REQUEST_LOCATION_PERMISSION)
                }
                return false
            } else {
                return true
            }
        } else {
            return true
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first result is checked, which matches the single permission requested; an
        // empty result array, for example from an interrupted request, does nothing.
        if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadUserLocation()
        }
    }

    /**
     * Start and resume call super first; pause, stop and destroy call super last, so the map and
     * fragment stop before the activity does.
     */
    override fun onStart() {
        super.onStart()
        autocomplite.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        autocomplite.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        autocomplite.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView.onStop()
        autocomplite.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mapView.onDestroy()
        autocomplite.onDestroy()
        super.onDestroy()
    }
}
