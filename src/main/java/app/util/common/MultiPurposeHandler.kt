/*
 * Bundles several unrelated jobs behind one mutable holder. kind is fixed per constructor and
 * decides what value holds and which methods fit, while count serves as a length, cursor, quality
 * or counter. Each method casts value back to the type it needs, so a method that does not match
 * the kind throws ClassCastException.
 */
package app.util.common

import B0.P0_2
import E.W0_2
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import be.evvaria.meridianbet.core.room.model.PriceMapItem
import cg.D_2
import cg.E_2
import cg.K_2
import cg.W_2
import coil.memory.MemoryCache
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import oracle.cloud.bots.mobile.ui.activity.WebViewActivity
import oracle.cloud.bots.mobile.ui.adapter.ImageActivity

/**
 * Shared holder whose [kind] decides which of its operations apply to [value] and [count].
 */
class MultiPurposeHandler : ResourceTranscoder<Bitmap, ByteArray> {

    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    /**
     * Means something different per kind: the used length of an id array, a list cursor, a
     * compression quality, puts since the last pool trim, or an animation end-reason code.
     */
    @JvmField
    var count: Int = 0

    constructor(count: Int, value: Any?, kind: Int) {
        this.kind = kind
        this.count = count
        this.value = value
    }

    constructor(value: Any?, count: Int, kind: Int) {
        this.kind = kind
        this.value = value
        this.count = count
    }

    /**
     * Kind 5. handleAction later compares count with 2 to choose between an external viewer and
     * the in-app web view.
     */
    constructor(fragment: jg.c_2) {
        kind = 5
        value = fragment
        count = Wf.b_2.f().q
    }

    constructor(count: Int, w0: W0_2) {
        kind = 4
        this.count = count
        value = arrayOf(w0)
    }

    constructor(w0: W0_2, w1: W0_2) {
        kind = 4
        count = 62
        value = arrayOf(w0, w1)
    }

    constructor(items: ArrayList<*>) {
        kind = 1
        value = items
    }

    constructor(priceItem: PriceMapItem, count: Int) {
        kind = 8
        value = priceItem
        this.count = count
    }

    /**
     * Opens a map query for the coordinates through ACTION_VIEW and leaves the choice of app to
     * the system.
     */
    fun openMapLocation(latitude: Double, longitude: Double) {
        val gmmIntentUri = Uri.parse("https://maps.google.com/maps?q=$latitude,$longitude")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        (value as jg.c_2).startActivity(mapIntent)
    }

    /**
     * Dispatches on the action's a field and ignores types other than 1 to 6. Each branch casts
     * action to the subtype it reads, so a mismatched subtype throws ClassCastException.
     */
    fun handleAction(action: cg.a_2) {
        val type = action.a
        val fragment = value as jg.c_2
        when (type) {
            1 -> {
                val coreService = fragment.j
                val message = action as D_2
                if ((coreService.e as P0_2?) != null) {
                    coreService.k()
                    (coreService.e as P0_2) as jg.d
                    if (Wf.b_2.i()) {
                        val chat = Wf.b_2.a.g as Xf.i?
                        if (chat != null && chat.e == 2) {
                            chat.a.f.e(E_2(message.b, message.e))
                        }
                    } else {
                        Wf.b_2.a(com.bumptech.glide.d.h()[0].methodName)
                    }
                }
            }
            2 -> {
                val uri = Uri.parse("tel:${(action as cg.e_2).e}")
                val dialerIntent = Intent(Intent.ACTION_DIAL, uri)
                dialerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.startActivity(dialerIntent)
            }
            4 -> {
                val coreService = fragment.j
                coreService.k()
                val session = coreService.g
                // Each link of this chain must be non-null, or the branch stops after
                // coreService.k().
                if (session != null) {
                    val transport = session.d_2 as hg.c_2?
                    if (transport != null) {
                        val sender = transport as eg.d
                        if (sender.d.m != null) {
                            sender.a()
                        }
                    }
                }
            }
            5 -> {
                // Shares the action's text as plain text through a system chooser titled from a
                // string resource.
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, (action as K_2).e)
                fragment.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        fragment.requireContext().resources.getString(2131952805)
                    )
                )
            }
            3, 6 -> {
                val uri = Uri.parse((action as W_2).e)
                // The link opens in an external viewer unless count is 2 or action.f is set; in
                // either of those cases WebViewActivity loads it from the webview_url extra.
                if (count != 2 && !action.f) {
                    fragment.run {
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                } else {
                    fragment.run {
                        startActivity(
                            Intent(context, WebViewActivity::class.java).apply {
                                putExtra("webview_url", uri.toString())
                            }
                        )
                    }
                }
            }
        }
    }

    fun openImage(urlImage: String) {
        (value as jg.c_2).run {
            startActivity(
                Intent(activity, ImageActivity::class.java).apply {
                    putExtra("imageUrl", urlImage)
                }
            )
        }
    }

    /**
     * Kind 9 keeps value null, kind 11 prepares JPEG at quality 100 for transcode, and every other
     * kind gets an empty LinkedHashMap for the bitmap pool.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
            }
            11 -> {
                value = Bitmap.CompressFormat.JPEG
                count = 100
            }
            else -> {
                value = LinkedHashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Duplicates are skipped by a linear scan. A full array grows to at least double its size:
     * with count 3 and 3 slots it grows to 6 slots, slot 3 takes the id, and count becomes 4.
     */
    fun addId(id: Long) {
        if (!containsId(id)) {
            val index = count
            val ids = value as LongArray
            if (index >= ids.size) {
                value = ids.copyOf(Math.max(index + 1, ids.size * 2))
            }

            (value as LongArray)[index] = id
            if (index >= count) {
                count = index + 1
            }
        }
    }

    @Synchronized
    fun putBitmap(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
        val pool = value as LinkedHashMap<MemoryCache.Key, ArrayList<InternalValue>>

        var bitmapsForKey = pool.get(key)
        if (bitmapsForKey == null) {
            bitmapsForKey = ArrayList()
            pool.put(key, bitmapsForKey)
        }

        val identityHashCode = System.identityHashCode(bitmap)
        val entry = InternalValue(identityHashCode, WeakReference<Bitmap>(bitmap), extras, size)

        // entries are kept ordered by descending size
        val sizeBitmaps = bitmapsForKey.size
        var inserted = false
        // The new entry goes before the first entry no larger than it, so sizes [300, 200, 100]
        // plus a new 200 give [300, new 200, 200, 100]. If that slot holds the same bitmap, it is
        // replaced instead.
        for (i in 0 until sizeBitmaps) {
            val other = bitmapsForKey[i]
            if (size < other.size) {
                continue
            }

            if (other.identityHashCode != identityHashCode || other.bitmap.get() !== bitmap) {
                bitmapsForKey.add(i, entry)
            } else {
                bitmapsForKey.set(i, entry)
            }
            inserted = true
            break
        }

        if (!inserted) {
            bitmapsForKey.add(entry)
        }
        // Because of the post-increment, counts 0 to 9 skip the trim, so every eleventh put since
        // the last trim runs it.
        if (count++ >= 10) {
            trimEmptyReferences()
        }
    }

    /**
     * Drops entries whose bitmap has been collected and removes keys left with no live entry.
     */
    fun trimEmptyReferences() {
        count = 0

        val iterator = (value as LinkedHashMap<*, ArrayList<InternalValue>>).values.iterator()
        while (iterator.hasNext()) {
            val list = iterator.next()
            if (list.size <= 1) {
                if ((list.firstOrNull()?.bitmap?.get() as Bitmap?) == null) {
                    iterator.remove()
                }
                continue
            }

            var removed = 0
            // Indexing by i - removed makes up for the shift after each removal: [a, x, x, b] with
            // two cleared entries visits indexes 0, 1, 1, 1 and ends as [a, b].
            for (i in 0 until list.size) {
                if (list[i - removed].bitmap.get() == null) {
                    list.removeAt(i - removed)
                    removed++
                }
            }

            if (list.isEmpty()) {
                iterator.remove()
            }
        }
    }

    /**
     * Only the first count slots are searched; slots past count are ignored even if they hold ids.
     */
    fun containsId(id: Long): Boolean {
        for (i in 0 until count) {
            if ((value as LongArray)[i] == id) {
                return true
            }
        }

        return false
    }

    fun hasNext(): Boolean {
        return count < (value as ArrayList<*>).size
    }

    /**
     * Shifts the later ids left by one; an index at or past count does nothing. The old last slot
     * keeps its value but falls outside count.
     */
    fun removeAt(index: Int) {
        if (index >= count) {
            return
        }

        val last = count - 1
        for (i in index until last) {
            val ids = value as LongArray
            ids[i] = ids[i + 1]
        }

        count--
    }

    /**
     * Kind 7 prints an AnimationResult, showing count 1 as BoundReached, 2 as Finished and
     * anything else as null; other kinds use the default.
     */
    override fun toString(): String = if (kind == 7) StringBuilder("AnimationResult(endReason=").append(
        when (count) {
            1 -> "BoundReached"
            2 -> "Finished"
            else -> "null"
        }
    ).append(", endState=").append(value as r.l_2).append(')').toString() else super.toString()

    /**
     * Compresses with value as the format and count as the quality, so kind 11 gives JPEG at 100.
     * The source is recycled only after compress has read its pixels.
     */
    override fun transcode(resource: Resource<Bitmap>, options: Options): Resource<ByteArray> {
        val stream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(value as Bitmap.CompressFormat, count, stream)
        resource.recycle()
        return BytesResource(stream.toByteArray())
    }

}

/** One weakly held bitmap of the pool that putBitmap fills, with its identity hash, extras and size. */
private class InternalValue(
    val identityHashCode: Int,
    val bitmap: WeakReference<Bitmap>,
    val extras: Map<String, Any>,
    val size: Int,
)
