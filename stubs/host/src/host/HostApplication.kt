// The host's part of the start under Robolectric (test classpath only, named in robolectric.properties): what Android
// gives the app before its Application.onCreate — the device's key store and the manifest's content providers.
package host

import android.content.pm.PackageManager
import one.adastra.sodexo.application.Application

class HostApplication : Application() {
    override fun onCreate() {
        DeviceKeyStore.install()
        // Android creates every provider of the manifest at start; Robolectric only on first use.
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            contentResolver.acquireContentProviderClient(it.authority)?.close()
        }
        super.onCreate()
    }
}
