/*
 * Returns a context whose resources use the saved language code.
 */
package id.dalvavik.android.common

import android.content.Context
import android.content.ContextWrapper
import java.util.Locale

/** Gives an activity's base context the language the user chose in the settings. */
object MyContextWrapper {
    fun wrap(context: Context, savedLocale: String): Context {
        // Empty means no choice was saved, so the context is returned unchanged.
        if (savedLocale.isEmpty()) return context
        val locale = Locale(savedLocale)
        // Also sets the process-wide default Locale.
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        return ContextWrapper(context.createConfigurationContext(configuration))
    }
}
