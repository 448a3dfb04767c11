/*
 * Turns a Uri key into an image cache key, keeping light and dark variants of android.resource
 * images apart.
 */
package app.image.cache

import android.content.res.Configuration
import android.net.Uri
import imageloader.ImageContext

class UriCacheKeyResolver : CacheKeyResolver {
    override fun getCacheKey(
        key: Any,
        imageContext: ImageContext,
    ): String? {
        val uri = key as Uri
        return if (uri.scheme == android.content.ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // In night mode the appended suffix is -32 (UI_MODE_NIGHT_YES); in day mode it is -16.
            uri.toString() + '-' + (imageContext.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            uri.toString()
        }
    }
}
