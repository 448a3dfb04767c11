package app.ui.image

import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest

/** Loads SVG images (menu icons given by URL) into image views. */
object SVGHelper {

    private var loader: ImageLoader? = null

    /** Loads the SVG at [uri] into [view]; one loader, built on first use, serves every call. */
    @JvmStatic
    fun setImage(activity: FragmentActivity, uri: Uri, view: ImageView) {
        val imageLoader = loader ?: ImageLoader.Builder(activity.applicationContext)
            .components { add(SvgDecoder.Factory()) }
            .build()
            .also { loader = it }
        imageLoader.enqueue(ImageRequest.Builder(activity).data(uri).target(view).build())
    }
}
