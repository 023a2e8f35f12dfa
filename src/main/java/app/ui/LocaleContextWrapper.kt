package app.ui

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

/**
 * Wraps the base context so that its primary locale is set as the app default,
 * with Slovak replaced by Czech.
 */
class LocaleContextWrapper private constructor(base: Context) : ContextWrapper(base) {



  companion object {

    /**
     * Returns a ContextWrapper with its configuration corrected to use the primary
     * locale as default, with Slovak replaced by Czech.
     */
    fun wrapContext(base: Context): ContextWrapper {
        // Get the context's configuration
        val configuration = base.resources.configuration
          .let { Configuration(it) }
          .also {
            val primaryLocale = getPrimaryLocale(it)
            val correctLocale = mapSlovakToCzech(primaryLocale)
            Locale.setDefault(correctLocale)
            it.setLocale(correctLocale)
            base.createConfigurationContext(it)
          }.let { correctConfig ->
            base.createConfigurationContext(correctConfig)
          }
        return LocaleContextWrapper(configuration)
      }


    @Suppress("DEPRECATION")
    private fun getPrimaryLocale(configuration: Configuration): Locale {
        return if (configuration.locales.size() > 0) {
          configuration.locales[0]!!
        } else {
          czechLocale
        }
      }

      /**
       * Replaces a Slovak locale with Czech,
       * otherwise returns the same locale.
       */
      private fun mapSlovakToCzech(locale: Locale): Locale {
        return if (locale.language == "sk") {
          czechLocale
        } else {
          locale
        }
      }
    private val czechLocale = Locale("cs")
    }


}
