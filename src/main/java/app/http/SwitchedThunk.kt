package app.http

import A.B_2
import A.i0_2
import E.K0_2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelStoreOwner

import coil.decode.BitmapFactoryDecoder
import coil.decode.DecodeResult
import coil.decode.ResourceMetadata
import coil.decode.SvgDecoder
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size

import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG

import java.io.File
import java.io.InputStream

import okio.Buffer
import okio.ForwardingSource
import okio.Source
import okio.buffer

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import kotlinx.coroutines.cancel
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind

/**
 * Each kind runs one fixed action on target, and target must be the type that branch casts it to,
 * or a ClassCastException follows. Any kind not listed reaches the last branch.
 */
class SwitchedThunk
(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
): kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> i0_2(target as X.k_2, emptyMap())
        1 -> {
            val layoutDelegate = (target as A0.H_2).A_3
            layoutDelegate.r.y = true
            layoutDelegate.s?.v_2 = true
            Unit
        }
        2 -> {
            target as A0.O_2
            val layoutDelegate = target.I
            layoutDelegate.k = 0

            // Reset the children's place order and placement state.
            val children = layoutDelegate.a_4.w()
            val childContent = children.d
            val childCount = children.f
            for (index in 0 until childCount) {
                val child = (childContent[index] as A0.H_2).A_3.r
                child.j = child.k
                child.k = Int.MAX_VALUE
                child.v_2 = false
                if (child.n == 2) {
                    child.n = 3
                }
            }

            val nodeChildren = target.I.a_4.w()
            val nodeContent = nodeChildren.d
            val nodeCount = nodeChildren.f
            for (index in 0 until nodeCount) {
                (nodeContent[index] as A0.H_2).A_3.r.w.d = false
            }

            target.h().t0().a()

            // Invalidate the node when a child's place order changed.
            val node = target.I.a_4
            val placedChildren = node.w()
            val placedContent = placedChildren.d
            val placedCount = placedChildren.f
            for (index in 0 until placedCount) {
                val child = placedContent[index] as A0.H_2
                if (child.A_3.r.j != child.t()) {
                    node.K()
                    node.z()
                    if (child.t() == Int.MAX_VALUE) {
                        child.A_3.r.p0()
                    }
                }
            }

            val updatedChildren = node.w()
            val updatedContent = updatedChildren.d
            val updatedCount = updatedChildren.f
            for (index in 0 until updatedCount) {
                val lines = (updatedContent[index] as A0.H_2).A_3.r.w
                lines.e = lines.d
            }
            Unit
        }
        3 -> {
            target as A0.Q_2
            target.a().r(target.t)
            Unit
        }
        4 -> {
            (target as A0.i0_2).q?.Q0()
            Unit
        }
        5 -> Cf.Z_2.e(target as Af.g_2, (target as Af.g_2).k)
        6 -> {
            (target as B0.i0_2).f.cancel(null)
            Unit
        }
        7 -> {
            (target as B0.j0_2).b = null
            Unit
        }
        8 -> (target as A0.n_2).invoke()
        9 -> ((target as C7.q_2).u.value as M7.h_2)
        10 -> s0.c_2.m("kotlin.Unit", StructureKind.OBJECT, arrayOf<SerialDescriptor>(), B_2(target as Cf.y_2, 13))
        11 -> {
            target as BitmapFactoryDecoder
            val options = BitmapFactory.Options()
            val source = target.a.source()
            val throwable = ExceptionCatchingSource(source)
            val bufferedSource = throwable.buffer()

            // Read the image's bounds from a peeked copy of the source.
            options.inJustDecodeBounds = true
            val peekSource = bufferedSource.peek()
            BitmapFactory.decodeStream(peekSource.inputStream(), null, options)
            throwable.exception?.let { throw it }
            options.inJustDecodeBounds = false

            // Read the EXIF orientation for the mime types listed in EXIF_MIME_TYPES.
            val outMimeType = options.outMimeType
            val exifData = if (outMimeType != null && outMimeType in EXIF_MIME_TYPES) {
                val exifSource = bufferedSource.peek()
                val exifInterface = ExifInterface(ExifInterfaceInputStream(exifSource.inputStream()))
                val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                // These follow the EXIF orientation values. 2, 4, 5 and 7 are the mirrored ones,
                // and each pairs with the rotation chosen below: 4 with 180, 5 with 270 and 7 with
                // 90.
                val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val degrees = when (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                ExifData(flipped, degrees)
            } else {
                ExifData.NONE
            }
            throwable.exception?.let { throw it }

            // Always decode bitmaps as immutable.
            options.inMutable = false

            // Compute and set the bitmap's colorspace.
            val requestedConfig = target.b
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestedConfig.colorSpace?.let { options.inPreferredColorSpace = it }
            }
            // The requested flag decides whether decoded pixels come back with alpha
            // premultiplied.
            options.inPremultiplied = requestedConfig.premultipliedAlpha

            val degrees = exifData.rotationDegrees
            val flipped = exifData.isFlipped
            var decodeConfig = requestedConfig.config
            // A flip or rotation redraws the bitmap through a Canvas into a bitmap of the decoded
            // config, so ARGB_8888 is used here in place of a missing config.
            if ((flipped || degrees > 0) && (decodeConfig == null || isHardware(decodeConfig))) {
                // Use ARGB_8888 when the bitmap will be transformed.
                decodeConfig = Bitmap.Config.ARGB_8888
            }
            if (requestedConfig.allowRgb565 && decodeConfig == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                // Decode JPEGs with RGB_565 when requested.
                decodeConfig = Bitmap.Config.RGB_565
            }
            // Keep RGBA_F16 sources in RGBA_F16 unless a hardware bitmap was requested.
            options.inPreferredConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                options.outConfig == Bitmap.Config.RGBA_F16 &&
                decodeConfig != Bitmap.Config.HARDWARE) {
                Bitmap.Config.RGBA_F16
            } else {
                decodeConfig
            }

            // Detect the dimensions of the scaled bitmap.
            val metadata = target.a.metadata
            val dstSize = requestedConfig.size
            val targetContext = requestedConfig.context

            // With no size requested, BitmapFactory scales by inTargetDensity / inDensity. For
            // example, 160 against a 480 dpi display gives 3x.
            if (metadata is ResourceMetadata && dstSize == Size.ORIGINAL) {
                // Skip calculating an exact sample size if no resizing is required.
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = metadata.density
                options.inTargetDensity = targetContext.resources.displayMetrics.densityDpi
            } else {
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                if (outWidth > 0 && outHeight > 0) {
                    // Calculate the image's dimensions after it is rotated.
                    val srcWidth: Int
                    val srcHeight: Int
                    // A 90 or 270 rotation swaps the sides, so the target is compared with the
                    // displayed shape. A 4000x3000 source becomes 3000x4000.
                    if (degrees == 90 || degrees == 270) {
                        srcWidth = outHeight
                        srcHeight = outWidth
                    } else {
                        srcWidth = outWidth
                        srcHeight = outHeight
                    }

                    val requestedWidth = dstSize.width
                    val dstWidth = if (requestedWidth is Dimension.Pixels) requestedWidth.px else srcWidth
                    val requestedHeight = dstSize.height
                    val dstHeight = if (requestedHeight is Dimension.Pixels) requestedHeight.px else srcHeight

                    // Calculate the appropriate sample size to decode the image to.
                    val widthPercent = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightPercent = Integer.highestOneBit(srcHeight / dstHeight)
                    val multiplier = when (requestedConfig.scale) {
                        Scale.FILL -> min(widthPercent, heightPercent)
                        Scale.FIT -> max(widthPercent, heightPercent)
                    }

                    val inSampleSize = multiplier.coerceAtLeast(1)
                    options.inSampleSize = inSampleSize
                    val sampleSize = inSampleSize.toDouble()

                    // Calculate the inScaled and density/targetDensity values.
                    val widthScale = dstWidth / (srcWidth / sampleSize)
                    val heightScale = dstHeight / (srcHeight / sampleSize)
                    var widthMultiplier = when (requestedConfig.scale) {
                        Scale.FILL -> max(widthScale, heightScale)
                        Scale.FIT -> min(widthScale, heightScale)
                    }
                    if (requestedConfig.allowInexactSize) {
                        widthMultiplier = widthMultiplier.coerceAtMost(1.0)
                    }

                    // Only an exact 1.0 turns density scaling off. Any other value is applied
                    // through inDensity and inTargetDensity.
                    val unscaled = widthMultiplier == 1.0
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        // If the scale is downsizing, increase the target density.
                        if (widthMultiplier > 1.0) {
                            // Density scaling multiplies by inTargetDensity / inDensity, so this
                            // ratio equals widthMultiplier. For 2.0, inDensity is about 1073741824
                            // against 2147483647. Using Int.MAX_VALUE keeps the rounding error of
                            // that ratio negligible.
                            options.inDensity = (Int.MAX_VALUE / widthMultiplier).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE

                            // If the scale is upsizing, increase the density.
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            // This is the mirror case, with inDensity fixed at the maximum. For
                            // 0.5, inTargetDensity is about 1073741824, giving a ratio of 0.5.
                            options.inTargetDensity = (Int.MAX_VALUE * widthMultiplier).roundToInt()
                        }
                    }
                } else {
                    // Bounds that are zero or negative mean no usable size was read. The image is
                    // then decoded at full size with no scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
            }

            // Decode the input stream.
            var bitmap = bufferedSource.use {
                BitmapFactory.decodeStream(it.inputStream(), null, options)
            }

            // Ensure a bitmap was decoded from the input stream.
            throwable.exception?.let { throw it }
            checkNotNull(bitmap) {
                "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
            }

            // Set the image's density before it is transformed.
            bitmap.density = targetContext.resources.displayMetrics.densityDpi

            // Apply a matrix transformation if the image is flipped or rotated.
            // Recycle the old bitmap if a new one is created.
            if (flipped || degrees > 0) {
                val matrix = Matrix()

                // The pivot point is the center of the image.
                val cx = bitmap.width / 2f
                val cy = bitmap.height / 2f
                if (flipped) {
                    matrix.postScale(-1f, 1f, cx, cy)
                }
                if (degrees > 0) {
                    matrix.postRotate(degrees.toFloat(), cx, cy)
                }

                // Move the transformed bounds back to the origin.
                val mappedBounds = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(mappedBounds)
                // Rotating about the centre shifts non-square bounds off the origin. For 400x200
                // rotated 90, the mapped rect is (100, -100, 300, 300), so it is translated by
                // (-100, 100) to land at (0, 0, 200, 400).
                if (mappedBounds.left != 0f || mappedBounds.top != 0f) {
                    matrix.postTranslate(-mappedBounds.left, -mappedBounds.top)
                }
                val outputWidth: Int
                val outputHeight: Int
                if (degrees == 90 || degrees == 270) {
                    outputWidth = bitmap.height
                    outputHeight = bitmap.width
                } else {
                    outputWidth = bitmap.width
                    outputHeight = bitmap.height
                }

                // getConfig can return null, and createBitmap needs a config.
                val outputConfig = bitmap.config ?: Bitmap.Config.ARGB_8888
                val newBitmap = Bitmap.createBitmap(outputWidth, outputHeight, outputConfig)
                Canvas(newBitmap).drawBitmap(bitmap, matrix, EXIF_PAINT)
                // The source bitmap is not used after it is drawn into newBitmap, so its pixels
                // are released right away.
                bitmap.recycle()
                bitmap = newBitmap
            }

            val drawable = BitmapDrawable(targetContext.resources, bitmap)
            // This is true whenever the decode ran at less than full resolution or was
            // density-scaled.
            val sampled = options.inSampleSize > 1 || options.inScaled

            DecodeResult(drawable, sampled)
        }
        12 -> {
            target as SvgDecoder
            val svg = target.a.source().use { SVG.getFromInputStream(it.inputStream()) }
            val viewBox = svg.documentViewBox

            // Obtain the image's width and height.
            val imageWidth: Float
            val imageHeight: Float
            if (target.useViewBoundsAsIntrinsicSize && viewBox != null) {
                // Read the size from the SVG's view box.
                imageWidth = viewBox.width()
                imageHeight = viewBox.height()
            } else {
                // Read the size from the SVG's width and height attributes.
                imageWidth = svg.documentWidth
                imageHeight = svg.documentHeight
            }

            val request = target.b

            // Resolve the requested size, falling back to the image's size or 512.
            val dstWidth: Float
            val dstHeight: Float
            val dstSize = request.size
            val requestedWidth = dstSize.width
            if (requestedWidth is Dimension.Pixels) {
                dstWidth = requestedWidth.px.toFloat()
            } else {
                dstWidth = if (imageWidth > 0f) imageWidth else 512f
            }
            val requestedHeight = dstSize.height
            if (requestedHeight is Dimension.Pixels) {
                dstHeight = requestedHeight.px.toFloat()
            } else {
                dstHeight = if (imageHeight > 0f) imageHeight else 512f
            }

            // Calculate the bitmap's width and height.
            val widthPx: Int
            val heightPx: Int
            if (imageWidth > 0f && imageHeight > 0f) {
                val widthScale = dstWidth / imageWidth
                val heightScale = dstHeight / imageHeight
                // For a 100x50 image and a 400x400 request, case 1 takes max(4, 8) and gives
                // 800x400. Case 2 takes min and gives 400x200.
                val multiplier = when (request.scale) {
                    Scale.FILL -> max(widthScale, heightScale)
                    Scale.FIT -> min(widthScale, heightScale)
                }
                // The scaled size is truncated here, while the fallback branch below rounds.
                widthPx = (multiplier * imageWidth).toInt()
                heightPx = (multiplier * imageHeight).toInt()
            } else {
                widthPx = dstWidth.roundToInt()
                heightPx = dstHeight.roundToInt()
            }

            // If the image has no view box, set one to it's intrinsic dimensions before sizing it to fit within widthPx and heightPx.
            // Adding a view box makes the SVG automatically render to the correct size within widthPx and heightPx.
            if (viewBox == null && imageWidth > 0f && imageHeight > 0f) {
                // With a view box at the intrinsic size and the 100% width and height set below,
                // the content scales to the bitmap instead of being clipped.
                svg.setDocumentViewBox(0f, 0f, imageWidth, imageHeight)
            }

            // Set the width, height attributes to "100%" so the SVG renders to fill widthPx and heightPx.
            svg.setDocumentWidth("100%")
            svg.setDocumentHeight("100%")

            // Create the bitmap.
            val outputConfig = request.config
            // A HARDWARE bitmap cannot be the target of a Canvas, so rendering falls back to
            // ARGB_8888.
            val androidConfig = if (outputConfig == null ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && outputConfig == Bitmap.Config.HARDWARE) {
                Bitmap.Config.ARGB_8888
            } else {
                outputConfig
            }
            val bitmap = Bitmap.createBitmap(widthPx, heightPx, androidConfig)

            // Render the SVG to the bitmap.
            val canvas = Canvas(bitmap)
            // The viewport matches the canvas exactly, so the SVG fills every pixel of the bitmap.
            val renderOptions = RenderOptions().viewPort(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
            svg.renderToCanvas(canvas, renderOptions)

            val drawable = BitmapDrawable(request.context.resources, bitmap)
            // The rendered SVG is always reported as sampled.
            val sampled = true

            DecodeResult(drawable, sampled)
        }
        13 -> target as J0.f_2
        14 -> {
            (target as t.m_2).a.value = t.j_2.a
            Unit
        }
        15 -> (target as E.f0_2).d()
        16 -> K0_2(target as u.a0_2, 0f)
        17 -> {
            val size = target as V0.i
            V0.h_2(od.a_2.d(size.a, size.b))
        }
        18 -> target as E6.f_2
        // target is another thunk that is invoked on every call, not cached.
        19 -> ((target as SwitchedThunk).invoke() as ViewModelStoreOwner)
        20 -> {
            val file = ((target as F1.F_2).a as () -> Any?).invoke() as File
            // Only one DataStore may be active per file in this process.
            val absolutePath = file.absolutePath
            // The check and the add run under the same lock, so two concurrent callers can never
            // both register one path. A duplicate path throws IllegalStateException.
            synchronized(F1.F_2.l) {
                val activeFiles = F1.F_2.k
                check(!activeFiles.contains(absolutePath)) {
                    "There are multiple DataStores active for the same file: $file. You should either " +
                        "maintain your DataStore as a singleton or confirm that there is no two DataStore's " +
                        "active on the same file (by confirming that the scope is cancelled)."
                }
                activeFiles.add(absolutePath)
            }
            file
        }
        21 -> ((target as G.u_2).f as View).context.getSystemService("input_method") as InputMethodManager
        22 -> BaseInputConnection((target as G.A_2).a, false)
        23 -> target as G6.u_2
        24 -> ((target as SwitchedThunk).invoke() as ViewModelStoreOwner)
        25 -> (target as H.h_2).run {
            F = null
            A0.f_2.o(this)
            A0.f_2.n(this)
            A0.f_2.m(this)
            true
        }
        26 -> (target as H.k_2).run {
            B = null
            A0.f_2.o(this)
            A0.f_2.n(this)
            A0.f_2.m(this)
            true
        }
        27 -> target as H6.f_2
        28 -> ((target as SwitchedThunk).invoke() as ViewModelStoreOwner)
        else -> target as H6.l_2<*>
    }
}

/** The mime types whose EXIF orientation is read before decoding. */
private val EXIF_MIME_TYPES = setOf("image/jpeg", "image/webp", "image/heic", "image/heif")

/** Paint for redrawing a flipped or rotated bitmap: anti-aliased and bitmap-filtered. */
private val EXIF_PAINT = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

/** Whether config is a hardware bitmap config, which exists from API 26. */
private fun isHardware(config: Bitmap.Config): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE

/**
 * Keeps the exception a read of the delegate threw, so it can be rethrown after BitmapFactory,
 * which swallows it, returns.
 */
private class ExceptionCatchingSource(delegate: Source) : ForwardingSource(delegate) {

    var exception: Exception? = null
        private set

    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            return super.read(sink, byteCount)
        } catch (e: Exception) {
            exception = e
            throw e
        }
    }
}

/**
 * Reports a large available() until the delegate hits its end, as ExifInterface reads no further
 * than available() allows.
 */
private class ExifInterfaceInputStream(private val delegate: InputStream) : InputStream() {

    private var availableBytes = 1024 * 1024 * 1024

    override fun read() = interceptBytesRead(delegate.read())

    override fun read(b: ByteArray) = interceptBytesRead(delegate.read(b))

    override fun read(b: ByteArray, off: Int, len: Int) = interceptBytesRead(delegate.read(b, off, len))

    override fun skip(n: Long) = delegate.skip(n)

    override fun available() = availableBytes

    override fun close() = delegate.close()

    private fun interceptBytesRead(bytesRead: Int): Int {
        if (bytesRead == -1) availableBytes = 0
        return bytesRead
    }
}

/** The orientation read from a bitmap's EXIF data: mirrored or not, and the rotation in degrees. */
private class ExifData(val isFlipped: Boolean, val rotationDegrees: Int) {

    companion object {
        val NONE = ExifData(false, 0)
    }
}
