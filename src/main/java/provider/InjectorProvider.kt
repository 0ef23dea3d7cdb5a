package provider

import android.app.Application
import com.dalrera.androidtv.remote.app.RemoteApplication
import remote.di.AppModule

/**
 * InjectorProvider
 *
 * The app's DI container, as the service reaches it from its application.
 */
object InjectorProvider {

    @JvmStatic
    fun getInjector(application: Application): AppModule = (application as RemoteApplication).remoteInjector
}
