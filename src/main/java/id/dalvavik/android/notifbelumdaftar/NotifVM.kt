/*
 * Declares an empty ViewModel for the not-registered notification feature.
 */
package id.dalvavik.android.notifbelumdaftar

import androidx.lifecycle.ViewModel

class NotifVM : ViewModel() {

}
