package support

import app.di.AppComponent
import app.di.ProviderFactory
import inject.CachedProvider
import inject.Provider

/**
 * Creates the provider of one binding of an [AppComponent]: the binding that [ProviderFactory]
 * builds for the id, built once and then kept, like the fields that wrap ProviderFactory in
 * [CachedProvider.of] themselves.
 */
object ProviderSupport {

    @JvmStatic
    fun create(component: AppComponent, id: Int): Provider = CachedProvider.of(ProviderFactory(component, id))
}
