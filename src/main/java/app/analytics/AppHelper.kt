/*
 * Packs many unrelated roles into one class: the integer kind chosen by the constructor decides
 * what the untyped primary and secondary slots hold, and each method casts them to the types its
 * role expects, so a method only works on an instance built for its role. Roles include a push
 * preferences store with a one-time key copy, string resource lookup, event tracking setup, a
 * Compose slot reuse policy, emoji span collection, alignment pattern search and line sampling on
 * a BitMatrix, a -1-filled int array shifted by gaps, a registry of named buckets, an OkHttp
 * callback, Retrofit fetches and a Room write. Several methods turn failures into log lines or
 * result objects instead of throwing. The companion object keeps one shared instance created by
 * init and lists log files.
 */
package app.analytics

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.widget.EditText
import androidx.recyclerview.widget.I0_2
import androidx.room.CoroutinesRoom
import authrequest.AuthRequest
import be.evvaria.meridianbet.MeridianApp
import be.evvaria.meridianbet.core.room.model.BankConfigurationModel
import config.DatabaseConfig
import com.huawei.hms.push.HmsMessaging
import config.ConfigReader
import app.actions.NotificationDaoHolder
import app.actions.BankConfigCacheHolder
import detector.AlignmentFinder
import detector.AlignmentMark
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.TypefaceEmojiSpan
import emoji.SpanCallback
import emoji.SpannableText
import app.error.ExceptionError
import format.CompactFormatOptions
import format.DefaultFormatOptions
import format.FormatSource
import functions.IndexedFunction
import app.auth.DocumentApi
import com.ipification.mobile.sdk.android.IPConfiguration as IpificationConfig
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy
import log.Logger2 as DebugLog
import java.io.FilenameFilter as LogFileFilter
import logs.LogFiles
import metadata.MemberVisitor
import kotlin.reflect.jvm.internal.impl.name.Name as Identifier
import registry.RegistryEntry
import api.response.ApiResponseWrapper
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import retrofit2.Retrofit
import scope.ScopeState
import signature.SignatureKey
import slots.SlotKeyProvider
import state.StateHolder
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager as LockingStorage
import tasks.DaoCallable
import com.google.android.gms.common.internal.Preconditions
import com.google.zxing.NotFoundException
import com.google.zxing.ResultPoint
import com.google.zxing.ResultPointCallback
import com.google.zxing.common.BitMatrix
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import textinput.SpanEditableFactory
import textinput.SpanTextWatcher
import tracking.EventEnricher
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicInteger

/**
 * Multi-purpose holder: [kind] selects which role this instance plays and how
 * [primary] and [secondary] are interpreted.
 */
class AppHelper : SubcomposeSlotReusePolicy, Callback, SpanCallback,
    com.google.android.gms.internal.measurement.v, MemberVisitor {
    /**
     * Fixed at construction; every constructor sets it, and getStringResource branches on it,
     * treating 8 as the preferences role and any other value as the resources role.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped first slot; every method casts it to its own expected type, so calling a method
     * meant for another kind fails at that cast.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Untyped second slot, e.g. the preferences editor for kind 8, a Tracker for the configuration
     * branch, a result-point callback for kind 16 or the per-key counter map for kind 1.
     */
    @JvmField
    var secondary: Any? = null

    /** Kind 8, the push SDK's store: its preferences and their editor, as the SDK reads them. */
    @JvmField
    var preferences: Any? = null
    /**
     * Set together with preferences only in the kind-8 branch of the Context constructor; remove2
     * writes through it.
     */
    @JvmField
    var editor: Any? = null

    /** Kind 8: the stored text of [key], or null. */
    fun getString(key: String): String? = (preferences as SharedPreferences).getString(key, null)

    /** Kind 8: removes [key] from the store at once. */
    fun remove2(key: String) {
        (editor as SharedPreferences.Editor).remove(key).commit()
    }

    /**
     * Stores the three values as given, with no defaults filled in.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(primary: Any?, secondary: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 21: fetchLocation, fetchInfo and fetchPlaces call the API in primary and pass this
     * Retrofit to ApiResponseWrapper with each response.
     */
    constructor(geoLocationApi: DocumentApi, retrofit: Retrofit) {
        kind = 21
        primary = geoLocationApi
        secondary = retrofit
    }

    /**
     * Kind 11 leaves both slots null, which ensureCapacity treats as no array yet; kind 12 starts
     * two zeroed AtomicInteger counters; any other kind gets the empty name list and bucket map
     * used by getBucket and getResourceClasses.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
            }
            12 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
            else -> {
                primary = ArrayList<String>()
                secondary = HashMap<String, MutableList<RegistryEntry>>()
            }
        }
    }

    /**
     * Kind 10 keeps the given value together with the thread that ran this constructor.
     */
    constructor(e: Any?) {
        kind = 10
        primary = e
        secondary = Thread.currentThread()
    }

    /**
     * Kind 20: saveBankConfiguration uses the first holder; notificationDao returns the second.
     */
    constructor(bankConfigDao: BankConfigCacheHolder, bankAccountDao: NotificationDaoHolder) {
        kind = 20
        primary = bankConfigDao
        secondary = bankAccountDao
    }

    /**
     * Kind 16: the grid that findAlignment searches and sampleLineScore walks; secondary stays
     * null here, so findAlignment passes no result-point callback unless one is set later.
     */
    constructor(grid: BitMatrix) {
        kind = 16
        primary = grid
    }

    /**
     * Kind 7: attaches a SpanTextWatcher to the field and installs one shared SpanEditableFactory
     * on it.
     */
    constructor(e: EditText) {
        kind = 7
        primary = e
        val j = SpanTextWatcher(e)
        secondary = j
        e.addTextChangedListener(j)
        // Double-checked creation under SpanEditableFactory.lock, so concurrent constructors build
        // only one factory.
        if (SpanEditableFactory.instance == null) {
            synchronized(SpanEditableFactory.lock) {
                if (SpanEditableFactory.instance == null) {
                    val b = SpanEditableFactory()
                    // If the platform ChangeWatcher class cannot be loaded, the error is swallowed
                    // and the factory is still published with watcherClass left unset.
                    try {
                        SpanEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            SpanEditableFactory::class.java.classLoader
                        )
                    } catch (_: Throwable) {
                    }
                    SpanEditableFactory.instance = b
                }
            }
        }
        e.setEditableFactory(SpanEditableFactory.instance)
    }

    /**
     * Context-based roles: kind 8 opens the push SDK's store, kind 14 binds to the app's
     * resources, and any other kind loads configuration and keeps the Tracker.
     */
    constructor(app: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                // Mode 0 is Context.MODE_PRIVATE; primary and preferences end up as the same
                // object, as do secondary and editor.
                primary = app.getSharedPreferences("evdenor_store", 0)
                secondary = (primary as SharedPreferences).edit()
                preferences = primary
                editor = secondary
                // One-time migration guarded by `evdenor_data_migrated`. The flag is set even when
                // nothing is copied, so the default preferences are read at most once.
                if (!(primary as SharedPreferences).getBoolean("evdenor_data_migrated", false)) {
                    // The source is the preferences file named after the application's package
                    // name.
                    val sharedPreferences = app.getSharedPreferences(
                        app.applicationContext.packageName, 0
                    )
                    if (sharedPreferences.all != null) run {
                        sharedPreferences.all.entries.forEach {
                            val value = it.value
                            val key = it.key as String
                            // The key list is rebuilt for every entry; apart from the category
                            // prefix, matching is exact, so a key such as `publisher.x` is not
                            // copied, only `publisher.` itself.
                            val sdkKeyMigrationKeys = ArrayList<String>()
                            sdkKeyMigrationKeys.add("publisher.")
                            sdkKeyMigrationKeys.add("uuid")
                            sdkKeyMigrationKeys.add("installed_at")
                            sdkKeyMigrationKeys.add("registration_key")
                            sdkKeyMigrationKeys.add("last_version")
                            sdkKeyMigrationKeys.add("project_id")
                            sdkKeyMigrationKeys.add("evdenor_eid")
                            sdkKeyMigrationKeys.add("user_id")
                            sdkKeyMigrationKeys.add("pio_verified_user_id")
                            sdkKeyMigrationKeys.add("retry_backoff_time")
                            sdkKeyMigrationKeys.add("broadcast_registered_key")
                            sdkKeyMigrationKeys.add("last_update")
                            sdkKeyMigrationKeys.add("small_icon_res")
                            sdkKeyMigrationKeys.add("large_icon_res")
                            sdkKeyMigrationKeys.add("notification_service")
                            sdkKeyMigrationKeys.add("stack_notifications")
                            sdkKeyMigrationKeys.add("notification_count")
                            // Only exact names from the list, or keys starting with `category.`,
                            // are copied into `evdenor_store`. Values of any other type are skipped
                            // silently.
                            if (sdkKeyMigrationKeys.contains(key) || key.startsWith("category.")) {
                                // Each value is written and committed on its own, so an exception
                                // partway leaves the earlier keys copied and the migrated flag
                                // unset, and the copy is retried on the next construction.
                                if (value is String) {
                                    this.putString(key, value)
                                } else if (value is Set<*>) {
                                    @Suppress("UNCHECKED_CAST")
                                    (secondary as SharedPreferences.Editor).putStringSet(
                                        key, value as Set<String>
                                    ).commit()
                                } else if (value is Int) {
                                    this.putInt(value, key)
                                } else if (value is Long) {
                                    this.putLong(key, value)
                                } else if (value is Float) {
                                    (secondary as SharedPreferences.Editor).putFloat(key, value)
                                        .commit()
                                } else if (value is Boolean) {
                                    (secondary as SharedPreferences.Editor).putBoolean(key, value)
                                        .commit()
                                }
                            }
                        }
                    }
                    (secondary as SharedPreferences.Editor).putBoolean(
                        "evdenor_data_migrated", true
                    ).commit()
                }
            }
            14 -> {
                // Throws at once when app is null, before any resources are read.
                Preconditions.checkNotNull(app)
                primary = app.resources
                // secondary becomes the package name owning a fixed resource id; getStringResource
                // uses it as the package for every name lookup.
                secondary = (primary as Resources).getResourcePackageName(2131952059)
            }
            else -> {
                // The tracker is taken before configuration loads so the catch block can shut down
                // its executor.
                val tracker = Tracker.getInstance()
                secondary = tracker
                val storedData: ConfigSource = try {
                    val source: ConfigSource = ResourceConfigSource(app)
                    // Each ConfigKey is read through a fresh ConfigReader over the same context
                    // and stored only when its validator accepts the value; rejected values leave
                    // that key's current value in place.
                    for (setting in ConfigKey.values()) {
                        val reader = ConfigReader(source.context)
                        val configValue = reader.read(setting)
                        synchronized(setting) {
                            if (setting.validator.isValid(configValue)) {
                                setting.value = configValue
                            }
                        }
                    }
                    source
                } catch (e: RuntimeException) {
                    // On a RuntimeException the tracker's executor is stopped and the exception
                    // rethrown, so the constructor does not return an instance.
                    Log.e(
                        "Unable to load: \"/res/values/oracle.xml\" You may have a misconfiguration or missing \"oracle.xml\"",
                        null,
                        e
                    )
                    ((secondary as Tracker).executor as ScheduledExecutorService).shutdownNow()
                    throw e
                }
                primary = storedData
                // Reports a fixed event name through the tracker only after configuration has
                // loaded and primary is set.
                tracker.report("infy", null)
            }
        }
    }

    /**
     * Kind 18: a memoized function from LockBasedStorageManager caches one result per argument,
     * null results included; IndexedFunction(this, 6) supplies the computation.
     */
    constructor(states: Map<*, *>) {
        kind = 18
        primary = states
        secondary = LockingStorage("Java nullability annotation states").createMemoizedFunctionWithNullableValues(IndexedFunction(this, 6))
    }

    /**
     * Kind 1: the slot reuse policy; the map counts retained slots per key during
     * getSlotsToRetain.
     */
    constructor(e: SlotKeyProvider) {
        kind = 1
        primary = e
        secondary = LinkedHashMap<Any?, Int>()
    }

    constructor(e: FormatSource, f: StateHolder) {
        kind = 19
        val defaultOptions = DefaultFormatOptions.instance
        val compactOptions = CompactFormatOptions.instance
        primary = e
        secondary = f
    }

    /**
     * For kind 8, reads from `evdenor_store`. Otherwise resolves the name as a string resource and
     * returns null when no such resource exists, because `getIdentifier` gives 0 for that.
     */
    fun getStringResource(s: String): String? {
        // Any kind other than 8 assumes the kind-14 layout: Resources in primary and a package
        // name in secondary.
        return when (kind) {
            8 -> {
                (primary as SharedPreferences).getString(s, null)
            }
            else -> {
                val i: Int = (primary as Resources).getIdentifier(
                    s, "string", secondary as String
                )
                if (i == 0) null else (primary as Resources).getString(i)
            }
        }
    }

    /**
     * Expects a HuaweiPushClient in secondary; z true subscribes to topic str and false
     * unsubscribes. Any exception, the cast failing included, is only logged at debug level, so
     * callers get no failure signal.
     */
    fun setTopicSubscribed(str: String, z: Boolean) {
        try {
            val instance = HmsMessaging.getInstance((secondary as HuaweiPushClient).application)
            if (instance != null) {
                if (z) {
                    instance.subscribe(str)
                } else {
                    instance.unsubscribe(str)
                }
            }
        } catch (e: Exception) {
            Log.d("ContentValues", "Huawei subscribe to topics error " + e.message)
        }
    }

    fun trackCustomEvent(s: String, map: HashMap<String, String>) {
        // Needs the Tracker kept by the configuration branch of the Context constructor.
        val tracker = secondary as Tracker
        // Fixed URI, system and level fields, the event name in wt.ev, the device agent and the
        // current epoch milliseconds in wt.ets are set before the caller's map is added.
        val e = EventParams(0)
        e.params = HashMap()
        e.put("dcsuri", "/custom")
        e.put("wt.sys", "custom")
        e.put("wt.dl", "61")
        e.put("wt.ev", s)
        e.put("user-agent", System.getProperty("http.agent"))
        e.put("wt.ets", System.currentTimeMillis().toString())
        e.putAll(map)
        // Enrichment runs after the caller's entries are in and before the event reaches the
        // tracker.
        EventEnricher.enrich(e)
        tracker.track(e)
    }

    fun createMemberVisitor(name: Identifier, s: String): com.google.firebase.messaging.q_2 {
        // The name and s are joined with no separator, e.g. `foo` and `()V` give the key `foo()V`.
        val key = SignatureKey(name.asString() + s)
        return com.google.firebase.messaging.q_2(this, key)
    }

    /**
     * Two slot ids are compatible exactly when the provider maps them to equal keys, compared with
     * equals.
     */
    override fun areCompatible(obj: Any?, obj2: Any?): Boolean {
        val e: SlotKeyProvider = primary as SlotKeyProvider
        return e.keyOf(obj) == e.keyOf(obj2)
    }

    /**
     * Counts ids per key in iteration order and removes every id after the seventh with the same
     * key; e.g. nine ids sharing one key keep the first seven and drop two. The map is cleared
     * first, so counts never carry over between calls.
     */
    override fun getSlotsToRetain(y: SubcomposeSlotReusePolicy.SlotIdsSet) {
        @Suppress("UNCHECKED_CAST")
        val a: LinkedHashMap<Any?, Int> = secondary as LinkedHashMap<Any?, Int>
        a.clear()
        (y.iterator() as MutableIterator<Any?>).let {
            while (it.hasNext()) {
                val next = it.next()
                val a2: Any? = (primary as SlotKeyProvider).keyOf(next)
                val a3 = a.get(a2) ?: 0
                if (a3 == 7) {
                    it.remove()
                } else {
                    a[a2] = a3 + 1
                }
            }
        }
    }

    /**
     * Assigns p to the name held in secondary on the copy returned by copy(), then marks that name
     * as declared in the copy's declared map.
     */
    override fun c(p: com.google.android.gms.internal.measurement.p_2): ScopeState {
        val k = (primary as ScopeState).copy()
        val f = secondary as String
        k.assign(f, p)
        @Suppress("UNCHECKED_CAST")
        (k.declared as HashMap<String, Boolean>)[f] = true
        return k
    }

    override fun handleEmoji(charSequence: CharSequence, i: Int, i2: Int, h: TypefaceEmojiRasterizer): Boolean {
        // When the emoji prefers system rendering, the match is skipped but true is still returned,
        // so processing continues.
        if (h.isPreferredSystemRender) {
            return true
        }
        // The span target is created lazily on the first emoji that is not system-rendered: a
        // Spannable input is used as is, anything else is copied into a SpannableString, and later
        // matches add spans to that same object.
        if (primary == null) {
            primary = SpannableText(
                if (charSequence is Spannable) charSequence else SpannableString(
                    charSequence
                )
            )
        }
        // Flag 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of i..i2
        // is not covered by the span.
        val i3 = TypefaceEmojiSpan(h)
        (primary as SpannableText).setSpan(i3, i, i2, 33)
        return true
    }

    /**
     * Scores the line between the points in both directions; a NaN score means that direction
     * failed and only the other is used, divided by 7. Two valid scores are averaged over 14, e.g.
     * 70 and 84 give 154 / 14 = 11. Two NaN scores yield NaN.
     */
    fun estimateModuleSize(c1: ResultPoint, c2: ResultPoint): Float {
        val floatScore1 = computeCrossScore(
            c1.x.toInt(), c1.y.toInt(), c2.x.toInt(), c2.y.toInt()
        )
        val floatScore2 = computeCrossScore(
            c2.x.toInt(), c2.y.toInt(), c1.x.toInt(), c1.y.toInt()
        )
        return if (floatScore1.isNaN()) {
            floatScore2 / 7.0f
        } else if (floatScore2.isNaN()) {
            floatScore1 / 7.0f
        } else {
            (floatScore1 + floatScore2) / 14.0f
        }
    }

    /**
     * Sets every position of the int array to -1 and drops the list in secondary; a null array
     * stays null.
     */
    fun reset() {
        if (primary != null) {
            Arrays.fill(primary as IntArray, -1)
        }
        secondary = null
    }

    /**
     * Makes index i valid. The first allocation is max(i, 10) + 1 long, e.g. i = 3 gives 11 slots;
     * growth doubles until the length exceeds i, e.g. size 11 and i = 30 give 22, then 44.
     */
    fun ensureCapacity(i: Int) {
        val arr = primary as IntArray?
        if (arr == null) {
            primary = IntArray(Math.max(i, 10) + 1).apply { Arrays.fill(this, -1) }
        } else if (i >= arr.size) {
            var length = arr.size
            while (length <= i) {
                length *= 2
            }
            val grown = IntArray(length)
            System.arraycopy(arr, 0, grown, 0, arr.size)
            primary = grown
            // Only the new tail is filled with -1; copied entries keep their values.
            Arrays.fill(grown, arr.size, grown.size, -1)
        }
    }

    /**
     * Null until handleEmoji has added a span.
     */
    override fun getResult(): Any? = primary as SpannableText?

    @Throws(NotFoundException::class)
    fun findAlignment(f: Float, f2: Float, x: Int, y: Int): AlignmentMark {
        // The window is allowance = f2 * f pixels (truncated) around (x, y), clipped to the grid;
        // e.g. f = 2.5 and f2 = 4 give 10, so x = 5 gives x1 = 0 and, on a wide grid, width 15.
        val allowance = (f2 * f).toInt()
        val x1 = Math.max(0, x - allowance)
        val grid = primary as BitMatrix
        val width = Math.min(grid.width - 1, x + allowance) - x1
        // Both window sides must be at least 3 * f, else NotFoundException is thrown before any
        // row is scanned.
        val minSize = 3.0f * f
        if (width < minSize) {
            throw NotFoundException.getNotFoundInstance()
        }
        val y1 = Math.max(0, y - allowance)
        val height = Math.min(grid.height - 1, y + allowance) - y1
        if (height < minSize) {
            throw NotFoundException.getNotFoundInstance()
        }
        val mcb = AlignmentFinder(
            primary as BitMatrix, x1, y1, width, height, f, secondary as ResultPointCallback?
        )
        // i3 is the exclusive right edge of the window and i5 its left edge.
        val i3 = mcb.width + mcb.startX
        val i5 = mcb.startX
        val rows = mcb.height
        val middle = rows / 2 + mcb.startY
        // iArr holds three run lengths: unset, set, unset. State 1 counts set pixels into iArr[1]
        // and state 2 counts the following unset pixels into iArr[2]; a row's first set pixel
        // moves state from 0 to 1.
        val iArr = IntArray(3)
        for (row in 0 until rows) {
            // Walk outwards from the middle row, alternating below and above
            val y2 = (if ((row and 1) == 0) (row + 1) / 2 else -((row + 1) / 2)) + middle
            iArr[0] = 0
            iArr[1] = 0
            iArr[2] = 0
            var col = i5
            // Leading unset pixels are skipped, so counting on each row starts on a set pixel.
            while (col < i3 && !mcb.grid.get(col, y2)) {
                col++
            }
            var state = 0
            while (col < i3) {
                if (mcb.grid.get(col, y2)) {
                    if (state == 1) {
                        iArr[1] = iArr[1] + 1
                    } else if (state == 2) {
                        // A set pixel in state 2 closes a run triple; if no center is accepted,
                        // the trailing unset run becomes the leading one and this pixel starts a
                        // new set run, e.g. [0, 3, 2] becomes [2, 1, 0].
                        if (mcb.foundPatternCross(iArr)) {
                            val a2: AlignmentMark? = mcb.handlePossibleCenter(y2, col, iArr)
                            if (a2 != null) {
                                return a2
                            }
                        }
                        iArr[0] = iArr[2]
                        iArr[1] = 1
                        iArr[2] = 0
                        state = 1
                    } else {
                        state++
                        iArr[state] = iArr[state] + 1
                    }
                } else {
                    // An unset pixel right after a set run moves to state 2; further unset pixels
                    // lengthen that run.
                    if (state == 1) {
                        state++
                    }
                    iArr[state] = iArr[state] + 1
                }
                col++
            }
            // A triple still open at the row's end is checked too, with the window's right edge as
            // the end column.
            if (mcb.foundPatternCross(iArr)) {
                val a3: AlignmentMark? = mcb.handlePossibleCenter(y2, i3, iArr)
                if (a3 != null) {
                    return a3
                }
            }
        }
        // If no row produced an accepted center, the first stored candidate is returned; with none
        // stored, NotFoundException is thrown.
        val candidates = mcb.candidates
        if (candidates.isEmpty()) {
            throw NotFoundException.getNotFoundInstance()
        }
        return candidates[0] as AlignmentMark
    }

    suspend fun fetchLocation(
        userId: String,
        password: String,
        idLanguage: String,
        idShop: String,
        latitude: String,
        longitude: String
    ): Any {
        // Any exception, including ones thrown by `toApiResult`, comes back as an `ErrorResult`
        // instead of being thrown. The same holds for the two fetch methods below.
        return try {
            // Needs kind 21: the API in primary and the Retrofit in secondary.
            ApiResponseWrapper(
                (primary as DocumentApi).getLocation(
                    userId, password, idLanguage, idShop, latitude, longitude
                ),
                secondary as Retrofit
            ).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun fetchInfo(id: String, userId: String, password: String): Any {
        return try {
            // Same wrapping as fetchLocation, for the info endpoint with id and credentials.
            ApiResponseWrapper(
                (primary as DocumentApi).getInfo(
                    id, userId, password
                ), secondary as Retrofit
            ).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    suspend fun fetchPlaces(latitude: String, longitude: String, id: String): Any {
        return try {
            // Same wrapping as fetchLocation, for the places endpoint with coordinates and id.
            ApiResponseWrapper(
                (primary as DocumentApi).getPlaces(
                    latitude, longitude, id
                ), secondary as Retrofit
            ).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    fun getInt(str: String): Int {
        // Missing keys read as 0, so a stored 0 and an absent key look the same.
        return (primary as SharedPreferences).getInt(str, 0)
    }

    /** Kind 8: the stored int of [key] in the push SDK's store, or 0. */
    fun getInt2(key: String): Int = getInt(key)

    /**
     * Registers s in the ordered name list once, then returns its list, creating and storing an
     * empty one on first use; the caller gets the stored list itself, so its additions are seen by
     * getResourceClasses. Both methods lock this instance.
     */
    @Synchronized
    fun getBucket(s: String): MutableList<RegistryEntry> {
        @Suppress("UNCHECKED_CAST")
        if (!(primary as ArrayList<String>).contains(s)) {
            @Suppress("UNCHECKED_CAST")
            (primary as ArrayList<String>).add(s)
        }
        @Suppress("UNCHECKED_CAST")
        var d: MutableList<RegistryEntry>? = (secondary as HashMap<String, MutableList<RegistryEntry>>).get(s)
        if (d == null) {
            d = ArrayList()
            @Suppress("UNCHECKED_CAST")
            (secondary as HashMap<String, MutableList<RegistryEntry>>)[s] = d
        }
        return d
    }

    /**
     * Walks buckets in the order their names were first registered and collects each entry's
     * resourceClass when dataClass is a supertype of cls and cls2 a supertype of resourceClass,
     * skipping duplicates; e.g. dataClass Object and resourceClass String match cls Integer and
     * cls2 CharSequence.
     */
    @Synchronized
    fun getResourceClasses(cls: Class<*>, cls2: Class<*>): ArrayList<Any?> {
        val arrayList: ArrayList<Any?> = ArrayList<Any?>()
        @Suppress("UNCHECKED_CAST")
        (primary as ArrayList<String>).iterator().let {
            while (it.hasNext()) {
                @Suppress("UNCHECKED_CAST")
                val l: List<RegistryEntry>? = (secondary as HashMap<String, MutableList<RegistryEntry>>)[it.next()]
                if (l != null) {
                    l.iterator().let {
                        while (it.hasNext()) {
                            val next = it.next()
                            if (next.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(next.resourceClass)) {
                                if (!arrayList.contains(next.resourceClass)) {
                                    arrayList.add(next.resourceClass)
                                }
                            }
                        }
                    }
                }
            }
        }
        return arrayList
    }

    /**
     * Delivers to the holder in primary a kind-4 DatabaseConfig carrying code 803, the configured
     * redirect URI as destination and the IOException.
     */
    override fun onFailure(call: Call, h1: IOException) {
        val s = "onFailure: ${h1.message}"
        val holder = primary as DatabaseConfig
        DatabaseConfig.log(s)
        val failure = DatabaseConfig(4)
        failure.destinationPath = IpificationConfig.holder.getInstance().redirectUri
        failure.flags = 803
        failure.throwable = h1
        holder.deliver(failure)
    }

    override fun onResponse(call: Call, u: Response) {
        val i = u.code
        // Redirect statuses are 300 to 303, 307 and 308; every other code goes straight to
        // handleResponse.
        val z = i == 307 || i == 308 || when (i) {
            300, 301, 302, 303 -> true
            else -> false
        }
        val holder = primary as DatabaseConfig
        if (z) {
            val c: String? = u.header("Location") ?: u.header("location")
            if (c != null) {
                if (c.startsWith("http")) {
                    // A null payload raises UninitializedPropertyAccessException from inside this
                    // callback.
                    val authRequest = holder.payload as AuthRequest?
                        ?: throw UninitializedPropertyAccessException("lateinit property authRequest has not been initialized")
                    // Only absolute http(s) locations that do not start with the auth request's
                    // redirect URI are followed; the app's own redirect and relative locations
                    // fall through to handleResponse.
                    if (!c.startsWith(authRequest.redirectUri.toString())) {
                        DatabaseConfig.log("redirect $c")
                        // The redirect response is closed before following it so its body is
                        // released.
                        u.close()
                        holder.redirect(c, true)
                        return
                    }
                }
            }
        }
        try {
            DatabaseConfig.handleResponse(holder, u)
        } catch (e: ClassCastException) {
            val failure = DatabaseConfig(4)
            failure.flags = 804
            failure.payload = i
            failure.destinationPath = secondary as String?
            failure.throwable = Exception("invalid callback type. (${e.localizedMessage})")
            holder.deliver(failure)
        }
    }

    /** The bank account DAO of kind 20 (BankAccountsFlow reads bank_account through it). */
    val notificationDao: Any?
        get() = secondary

    /**
     * Runs the DAO work in a Room transaction (the true flag) through DaoCallable kind 8; any
     * Exception is logged and swallowed, so callers cannot tell whether the row was saved.
     */
    suspend fun saveBankConfiguration(bankconf: BankConfigurationModel) {
        try {
            val dao = primary as BankConfigCacheHolder
            CoroutinesRoom.execute(dao.database, true, DaoCallable(8, dao, bankconf))
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", e.toString())
        }
    }

    /**
     * Returns commit's result, true when the change was written to persistent storage.
     */
    fun removeKey(str: String): Boolean {
        (secondary as SharedPreferences.Editor).remove(str)
        return (secondary as SharedPreferences.Editor).commit()
    }

    /**
     * The value comes first and the key second, unlike putLong and putString; the commit result is
     * not returned.
     */
    fun putInt(i: Int, str: String) {
        (secondary as SharedPreferences.Editor).putInt(str, i)
        (secondary as SharedPreferences.Editor).commit()
    }

    fun putLong(str: String, j: Long) {
        (secondary as SharedPreferences.Editor).putLong(str, j)
        (secondary as SharedPreferences.Editor).commit()
    }

    fun putString(str: String, str2: String): Boolean {
        (secondary as SharedPreferences.Editor).putString(str, str2)
        return (secondary as SharedPreferences.Editor).commit()
    }

    /**
     * Shifts entries from i up by i2, fills the opened range with -1 and moves every item whose d
     * is at or after i up by i2; e.g. i = 2, i2 = 3 turn [a, b, c, ...] into [a, b, -1, -1, -1, c,
     * ...] and d = 4 into 7. A null array or i past the length changes nothing.
     */
    fun insertGap(i: Int, i2: Int) {
        val s: IntArray? = primary as IntArray?
        if (s != null) {
            if (i < s.size) {
                ensureCapacity(i + i2)
                System.arraycopy(
                    primary as IntArray, i, primary as IntArray, i + i2,
                    (primary as IntArray).size - i - i2
                )
                Arrays.fill(primary as IntArray, i, i + i2, -1)
                @Suppress("UNCHECKED_CAST")
                val a3: ArrayList<I0_2>? = secondary as ArrayList<I0_2>?
                if (a3 != null) {
                    for (i3 in a3.size - 1 downTo 0) {
                        @Suppress("UNCHECKED_CAST")
                        val a4 = (secondary as ArrayList<I0_2>)[i3]
                        val d1 = a4.d
                        if (d1 >= i) {
                            a4.d = d1 + i2
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes the range i until i + i2: later entries move down by i2 and the freed tail becomes
     * -1. Items with d inside the range are removed and later ones shift down; e.g. i = 2, i2 = 3:
     * d = 3 is removed, d = 6 becomes 3 and d = 1 is kept.
     */
    fun removeGap(i: Int, i2: Int) {
        val s: IntArray? = primary as IntArray?
        if (s != null) {
            if (i < s.size) {
                ensureCapacity(i + i2)
                System.arraycopy(
                    primary as IntArray, i + i2, primary as IntArray, i,
                    (primary as IntArray).size - i - i2
                )
                Arrays.fill(
                    primary as IntArray,
                    (primary as IntArray).size - i2,
                    (primary as IntArray).size,
                    -1
                )
                @Suppress("UNCHECKED_CAST")
                val a: ArrayList<I0_2>? = secondary as ArrayList<I0_2>?
                if (a != null) {
                    // Iterates from the end so removeAt does not shift indices still to be
                    // visited.
                    for (i3 in a.size - 1 downTo 0) {
                        @Suppress("UNCHECKED_CAST")
                        val i0 = (secondary as ArrayList<I0_2>)[i3]
                        val d1 = i0.d
                        if (d1 >= i) {
                            if (d1 < i + i2) {
                                (secondary as ArrayList<*>).removeAt(i3)
                            } else {
                                i0.d = d1 - i2
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks a Bresenham line from (i1, i2) toward (i3, i4) and measures, through the distance
     * helper, how far from the start a set, unset, set sequence ends; i14 counts the changes seen.
     */
    fun sampleLineScore(i1: Int, i2: Int, i3: Int, i4: Int): Float {
        val fabs: Boolean = Math.abs(
            i4 - i2
        ) > Math.abs(i3 - i1)
        var i5: Int
        var i6: Int
        var i7: Int
        var i8: Int
        // Steep lines swap axes so the loop steps along the longer one; x and y are swapped back
        // when reading the grid.
        if (fabs) {
            i5 = i2
            i6 = i1
            i7 = i4
            i8 = i3
        } else {
            i5 = i1
            i6 = i2
            i7 = i3
            i8 = i4
        }
        val abs = Math.abs(i7 - i5)
        val abs2 = Math.abs(i8 - i6)
        var i9 = -abs / 2
        val i10 = if (i5 < i7) 1 else -1
        val i11 = if (i6 < i8) 1 else -1
        val i12 = i7 + i10
        var i13 = i5
        var i14 = 0
        var i16 = i6
        while (i13 != i12) {
            val x = if (fabs) i16 else i13
            val y = if (fabs) i13 else i16
            // A change counts when the pixel matches what phase i14 waits for: unset in phase 0,
            // set in phase 1; the unset pixel reached in phase 2 ends the run and returns its
            // distance.
            if ((i14 == 1) == (primary as BitMatrix).get(x, y)) {
                if (i14 == 2) {
                    return com.bumptech.glide.e_2.v(i13, i16, i5, i6)
                }
                i14++
            }
            // Error term: i9 starts at -abs / 2 and the minor coordinate steps once it turns
            // positive; e.g. from (0, 0) to (4, 2), abs = 4 and abs2 = 2, so y steps after x = 1
            // and x = 3.
            i9 += abs2
            if (i9 > 0) {
                // Stops early once the minor coordinate has reached the end point's value.
                if (i16 == i8) {
                    break
                }
                i16 += i11
                i9 -= abs
            }
            i13 += i10
        }
        // Reaching the end in phase 2 measures to one step past the end point; any other phase
        // yields NaN.
        return if (i14 == 2) com.bumptech.glide.e_2.v(i12, i8, i5, i6) else Float.NaN
    }

    fun computeCrossScore(i1: Int, i2: Int, i3: Int, i4: Int): Float {
        // Scores the given line, then the mirrored line from the same start, and adds both minus 1
        // for the shared start point.
        val fF = sampleLineScore(i1, i2, i3, i4)
        // The mirrored end is 2 * i1 - i3; if it leaves the grid horizontally it is clamped to the
        // edge and fX shortens the y offset by the same fraction, e.g. i1 = 10 and i3 = 30 give i5
        // = -10, fX = 10 / 20 = 0.5, i5 = 0.
        var i5: Int = i1 - (i3 - i1)
        val grid = primary as BitMatrix
        var i6 = 0
        val fX: Float
        if (i5 < 0) {
            fX = i1.toFloat() / (i1 - i5)
            i5 = 0
        } else if (i5 >= grid.width) {
            fX = (grid.width - 1 - i1).toFloat() / (i5 - i1)
            i5 = grid.width - 1
        } else {
            fX = 1.0f
        }
        // Mirrored y, scaled by fX; if it leaves the grid vertically, fY shortens the x offset the
        // same way.
        val i7 = (i2 - (i4 - i2) * fX).toInt()
        val fY: Float
        if (i7 < 0) {
            // Clamping past the top edge keeps i6 at its initial 0.
            fY = i2.toFloat() / (i2 - i7)
        } else if (i7 >= grid.height) {
            fY = (grid.height - 1 - i2).toFloat() / (i7 - i2)
            i6 = grid.height - 1
        } else {
            i6 = i7
            fY = 1.0f
        }
        // A NaN from either line makes the sum NaN, which estimateModuleSize treats as that
        // direction failing.
        return fF + sampleLineScore(
            i1, i2, (i1 + (i5 - i1) * fY).toInt(), i6
        ) - 1.0f
    }

    companion object {
        /**
         * Process-wide instance; init sets it once and never replaces it.
         */
        @JvmField
        var instance: AppHelper? = null

        @JvmStatic
        @Synchronized
        fun init(app: MeridianApp) {
            // Tracker is initialized on every call, before the instance is created once with kind
            // 0, which takes the constructor's configuration branch.
            Tracker.initialize(app)
            val applicationContext = app.applicationContext
            synchronized(AppHelper::class.java) { if (instance == null) instance = AppHelper(applicationContext, 0) }
        }

        @JvmStatic
        fun listLogFiles(
            contextRef: WeakReference<Context>?
        ): Array<String>? {
            // Returns null when the reference, its context or filesDir is missing, and an empty
            // array when the directory is absent and cannot be created; otherwise File.list
            // returns the names the LogFiles.storage filter accepts, or null on an I/O error.
            val fileNameFilter: LogFileFilter = LogFiles.storage
            val context: Context? = contextRef?.get()
            if (context != null) {
                val logDir: File? = context.filesDir
                if (logDir != null) {
                    DebugLog.log(Log.DEBUG, " PIOPerM fFWE Searching for logs in: " + logDir.absolutePath)
                    if (!logDir.exists() && !logDir.mkdir()) {
                        return arrayOf()
                    }
                    return logDir.list(fileNameFilter)
                }
                DebugLog.log(Log.DEBUG, "PIOPerM fFWE file path is null.")
            }
            return null
        }
    }
}
