/*
 * Keeps the sign-up details chosen on the register page in LiveData, shared through
 * activityViewModels, so it outlives a single fragment.
 */
package id.dalvavik.android.register

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class RegisterActViewModel(private val app: Application) : AndroidViewModel(app) {

    val socialAuthLiveData = MutableLiveData<SocialAuthModel>()

    fun updateEmailAndName(email: String?, name: String?, token: String?, signUpType: Int) {
        // The arguments reach SocialAuthModel reordered, token first.
        socialAuthLiveData.postValue(SocialAuthModel(token, name, email, signUpType))
    }

    fun getSocialAuth(): LiveData<SocialAuthModel> = socialAuthLiveData

}
