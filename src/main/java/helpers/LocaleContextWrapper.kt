/*
 * Makes the given locale the process default and applies it to the context's configuration, then
 * wraps a context built from that configuration.
 */
package helpers

import android.content.Context
import android.content.ContextWrapper
import java.util.Locale

/** Wraps a context so its resources use the chosen language. */
object LocaleContextWrapper {
    @JvmStatic
    fun wrap(context: Context, locale: Locale): ContextWrapper {
        Locale.setDefault(locale)
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        // Right-to-left locales thereby get a right-to-left layout.
        configuration.setLayoutDirection(locale)
        return ContextWrapper(context.createConfigurationContext(configuration))
    }
}
