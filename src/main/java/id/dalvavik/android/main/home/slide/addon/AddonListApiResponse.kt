/*
 * Response body carrying the add-on slider list, empty by default.
 */
package id.dalvavik.android.main.home.slide.addon

import id.dalvavik.android.common.model.BaseApiResponse

class AddonListApiResponse : BaseApiResponse() {
    var daftarslider: ArrayList<AddOn> = ArrayList<AddOn>()
}
