/*
 * Holds WebViewActivity's page address, which stays empty until it is set from the launch intent.
 */
package id.dalvavik.android.main.bantuan

import androidx.lifecycle.ViewModel

class WebViewActivityVM: ViewModel(){
    var url: String = ""
}
