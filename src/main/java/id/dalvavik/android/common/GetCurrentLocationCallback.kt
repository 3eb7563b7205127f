/*
 * Callback interface that receives a String together with an android Location result.
 */
package id.dalvavik.android.common

import android.location.Location

public interface GetCurrentLocationCallback {
    public fun onLocationresult(addrs: String, location: Location)
}
