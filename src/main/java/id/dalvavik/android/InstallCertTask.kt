/*
 * A Function0 task that asks Google Play services to install or update the security provider,
 * logging progress through the activity's debug output. Either Play services exception is written
 * to the Crashlytics log, printed and then swallowed, so invoke returns normally and callers get
 * no sign of failure.
 */
package id.dalvavik.android

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class InstallCertTask(private val activity: BaseActivity) : Function0<Unit> {
    override operator fun invoke() {
        try {
            activity.debug("trying to install cert....")
            ProviderInstaller.installIfNeeded(activity)
            activity.debug("Cert. installed")
        } catch (e: GooglePlayServicesRepairableException) {
            FirebaseCrashlytics.getInstance().log("Pasang provider error: " + e.message)
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            FirebaseCrashlytics.getInstance().log("Pasang provider error: " + e.message)
            e.printStackTrace()
        }
    }

}
