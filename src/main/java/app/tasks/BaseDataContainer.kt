package app.tasks

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import app.adapters.Adapter
import app.adapters.AdapterFactory
import app.adapters.AdapterSource
import app.adapters.AdapterSpec
import app.adapters.BasicAdapter
import app.animation.IAction
import app.annotations.Annotatable
import app.annotations.AnnotationSet
import app.cache.CacheStore
import app.chars.CharTable
import app.chat.support.AppGateway
import app.config.ConfigKey
import app.emitter.EventCallback
import app.emitter.OneShotCallback
import app.errors.ConfigException
import app.events.EventSink
import app.history.HistoryEntry
import app.literals.ClassLiteral
import app.names.ClassRef
import app.names.NameRef
import app.receivers.TypedReceiver
import app.service.ServiceDelegate
import app.service.ServiceHost
import app.service.ServiceLogger
import app.service.ServiceRuntime
import app.service.ServiceScheduler
import app.storage.PreferenceStore
import app.text.TextChecks
import app.types.TypeModel
import app.util.Checks
import app.visitor.ArgumentVisitor
import app.visitor.NestedArgumentVisitor
import com.bumptech.glide.d
import org.json.JSONException
import request.RequestData
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayDeque
import java.util.Arrays
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.regex.Pattern

/**
 * Each constructor fixes kind and stores a kind-specific object in data. Methods cast data to the
 * type they need, so calling one meant for another kind throws ClassCastException.
 */
abstract class BaseDataContainer : ServiceHost, ArgumentVisitor, TypedReceiver, X7.e_2, Annotatable, AdapterFactory, EventSink {

    var data: Any? = null

    val kind: Int

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(data: Any?, kind: Int) {
        this.kind = kind
        this.data = data
    }

    constructor(runtime: ServiceRuntime?) {
        this.kind = 1
        Checks.checkNotNull(runtime)
        this.data = runtime
    }

    constructor(service: RequestData?, gateway: AppGateway?) {
        this.kind = 5
        this.data = gateway
    }

    /**
     * For code 0, throwAnnotationsNull always throws IllegalArgumentException.
     */
    constructor(annotations: AnnotationSet?) {
        this.kind = 10
        if (annotations == null) {
            throwAnnotationsNull(0)
            throw NullPointerException()
        }
        this.data = annotations
    }

    constructor(type: TypeModel?) {
        this.kind = 7
        if (type == null) {
            throwReceiverNull(0)
            throw NullPointerException()
        }
        this.data = type
    }

    /**
     * Kind 4 holds listener queues, kind 11 holds a history deque, kind 13 holds a
     * case-insensitive map, and every other kind holds a string list.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> data = ConcurrentHashMap<String, ConcurrentLinkedQueue<EventCallback>>()
            11 -> {
                val chars = CharTable.chars
                data = ArrayDeque<HistoryEntry?>(20)
            }
            // The keys "Key" and "key" share one entry.
            13 -> data = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
            else -> data = ArrayList<String>()
        }
    }

    override fun J0(): List<*> {
        return this.data as List<*>
    }

    /**
     * Values that are not strings are ignored.
     */
    override fun addItem(value: Any?) {
        if (value is String) {
            (this.data as ArrayList<String>).add(value)
        }
    }

    /**
     * The module id must be non-empty and alphanumeric, or a ConfigException is thrown. A stored
     * value wins; otherwise the key supplies its default.
     */
    open fun getPreferenceValue(key: ConfigKey?): String? {
        if (!TextUtils.isEmpty(this.getModuleId())) {
            var pattern = "^[a-zA-Z0-9]*$".toRegex()
            if (this.getModuleId().matches(pattern)) {
                return if (key == null) {
                    throw NullPointerException("Key can't be null")
                } else {
                    var prefs = (this.data as Context).getSharedPreferences(
                        this.getModuleId(), 0
                    )
                    if (prefs.contains(key.keyName())) {
                        prefs.getString(key.keyName(), "")
                    } else {
                        key.defaultValue(this.data as Context)
                    }
                }
            } else {
                throw ConfigException("[Invalid Module ID Exception] Invalid Module ID", 1)
            }
        } else {
            throw ConfigException("[Invalid Module ID Exception] Invalid Module ID", 1)
        }
    }

    /**
     * A null or empty config throws. Unknown or empty keys and rejected values are only logged, so
     * the remaining keys are still applied.
     */
    open fun applyConfig(config: JSONObject?) {
        if(config == null || config.length() == 0) {
            throw ConfigException("Configuration not found for the module.")
        } else {
            val keys = config.keys()

            while(true) {
                while(keys.hasNext()) {
                    var key = keys.next()
                    val value = this.findKey(key)
                    if(TextChecks.isEmpty(key) || value == null) {
                        d.m(
                            "ORABaseDataContainer",
                            "Invalid configuration key $key.  Please check oracle.json file."
                        )
                    } else if(!this.saveValue(value, config.optString(key))) {
                        d.m(
                            "ORABaseDataContainer",
                            "***************************************************"
                        )
                        d.m("ORABaseDataContainer", "Configuration not saved for key $key")
                        d.m(
                            "ORABaseDataContainer",
                            "***************************************************"
                        )
                    }
                }

                return
            }
        }
    }

    abstract fun getDefaults(): HashMap<*, *>

    abstract fun getModuleName(): String

    abstract fun getModuleId(): String

    abstract fun findKey(key: String?): ConfigKey?

    /**
     * The link's parameters by name, sent under [prefix].
     */
    abstract val map: HashMap<String, String?>

    abstract val prefix: String

    abstract fun bindService(service: RequestData)

    /**
     * Checks run in order: module id, null key, then key.isValid. Only an invalid value returns
     * false. apply() writes to disk asynchronously, so true does not mean the value is persisted.
     */
    open fun saveValue(key: ConfigKey?, value: String?): Boolean {
        if(TextUtils.isEmpty(getModuleId()) || !getModuleId().matches(Regex("^[a-zA-Z0-9]*$"))) {
            throw ConfigException("[Invalid Module ID Exception] Invalid Module ID", 1)
        } else if(key == null) {
            throw NullPointerException("Key can't be null")
        } else if(!key.isValid(value)) {
            d.m("ORABaseDataContainer", "**************************************************")
            d.m("ORABaseDataContainer", "Invalid value for key " + key.keyName())
            d.m("ORABaseDataContainer", "***************************************************")
            return false
        } else {
            val moduleId = this.getModuleId()
            val key2 = key.keyName()
            var prefs = (this.data as Context).getSharedPreferences(
                moduleId, 0
            )
            prefs.edit().putString(key2, value).apply()
            return true
        }
    }

    /**
     * Lines are joined without separators. JSON allows this because newlines are only whitespace
     * between tokens.
     */
    open fun loadOracleConfig() {
        val sb = StringBuilder()
        var configJsonStr: String? = null
        var br: BufferedReader? = null

        try {
            br = BufferedReader(
                InputStreamReader(
                    (this.data as Context).getAssets().open("oracle.json")
                )
            )

            while (true) {
                val line = br.readLine() ?: break
                sb.append(line)
            }
            configJsonStr = sb.toString()
        } catch (readError: IOException) {
            Log.e("ORABaseDataContainer", "IOException", readError)

        } finally {
            if (br != null) {
                try {
                    br.close()
                } catch (closeError: IOException) {
                    Log.e("ORABaseDataContainer", "IOException", closeError)
                }
            }

        }

        if (TextChecks.isEmpty(configJsonStr)) {
            throw ConfigException("Configuration file(oracle.json) not found or empty.")
        } else {
            try {
                val jsonObject = JSONObject(configJsonStr)
                val configVersion = jsonObject.optString("config_version")
                // config_version must be non-empty with at most two dot-separated parts: "2.1"
                // passes and "2.1.3" is rejected.
                if (!TextChecks.isEmpty(configVersion) && Pattern.compile("\\.").split(configVersion)
                        .size <= 2
                ) {
                    d.y(2, "ORABaseDataContainer", "oracle.json file version: $configVersion")
                    // Only a newer file version clears the namespace, statemap and module prefs,
                    // stores the version and applies the module's own section.
                    if (isConfigUpdatable(configVersion)) {
                        val cache = PreferenceStore.getInstance(this.data as Context)
                        cache.section("com.oracle.cx.modules.namespace").prefs.edit().clear().apply()
                        cache.section("com.oracle.cx.modules.statemap").prefs.edit().clear().apply()
                        (this.data as Context).getSharedPreferences(
                            this.getModuleId(),
                            0
                        ).edit().clear().apply()
                        var prefs = (this.data as Context).getSharedPreferences(
                            this.getModuleId(), 0
                        )
                        prefs.edit().putString("config_version", configVersion).apply()
                        this.applyConfig(jsonObject.optJSONObject(this.getModuleId()))
                    }

                } else {
                    throw ConfigException("Invalid configuration version. Please check config_version in oracle.json file.")
                }
            } catch (jsonError: JSONException) {
                // Only JSON parse errors are remapped here. The ConfigException for a bad version
                // passes through unchanged.
                throw ConfigException("Invalid configuration file. Please check oracle.json file.")
            }
        }
    }

    /**
     * Returns true only when the file version is newer. An equal version returns false silently,
     * and an older one is logged. A missing stored version counts as "0", so "1.0" against "0"
     * updates.
     */
    open fun isConfigUpdatable(configVersion: String): Boolean {
        val dbVersion = (this.data as Context).getSharedPreferences(
            this.getModuleId(), 0
        ).getString("config_version", "")
        val version = if (TextChecks.isEmpty(dbVersion)) "0" else dbVersion!!

        try {
            var result = compareVersions(configVersion, version)
            if (result == 1) {
                return true
            }

            if (result < 0) {
                d.m(
                    "ORABaseDataContainer",
                    "***************************************************"
                )
                d.m(
                    "ORABaseDataContainer",
                    "Configuration is not updated since config version is less than current version. Please check oracle.json file."
                )
                d.m(
                    "ORABaseDataContainer",
                    "***************************************************"
                )
            }

            return false

        } catch (formatError: NumberFormatException) {
            throw ConfigException(android.support.v4.media.session.a_2.o("Invalid Config Version: ", configVersion))
        }
    }

    abstract fun handleKeys(keys: Array<String>)

    /**
     * All collected strings are handed over. The list is not cleared.
     */
    override fun flush() {
        this.handleKeys((this.data as ArrayList<String>).toTypedArray())
    }

    open fun refreshAll() {
        val delegate = (this.data as ServiceRuntime).delegate
        ServiceRuntime.checkInitialized(delegate)
        delegate.refreshAll()
    }

    open fun putValue(key: String, value: String) {
        (this.data as TreeMap<String, String>)[key] = value
    }

    open fun getConfigValue(key: String): String {
        return (this.data as TreeMap<String, String>)[key]?: ""
    }

    open fun registerListener(key: String, listener: EventCallback) {
        // The wrapper keeps the listener as its target, so removeListener still works with the
        // original listener.
        addListener(key, OneShotCallback(this, key, listener))
    }

    open fun addListener(key: String, listener: EventCallback) {
        val map = this.data as ConcurrentHashMap<String, ConcurrentLinkedQueue<EventCallback>>
        var listeners = map[key]
        // putIfAbsent covers a concurrent first registration: if another thread installed a queue
        // first, that queue is used and no listener is lost.
        if (listeners == null) {
            listeners = ConcurrentLinkedQueue()
            val existing = map.putIfAbsent(key, listeners)
            if (existing != null) {
                listeners = existing
            }
        }
        listeners.add(listener)
    }

    open fun removeListener(key: String, listener: EventCallback) {
        var listeners = (this.data as ConcurrentHashMap<String, ConcurrentLinkedQueue<EventCallback>>)[key]
        if (listeners != null) {
            val iterator = listeners.iterator()
            while(iterator.hasNext()) {
                val l = iterator.next()
                // Only the first match is removed.
                if (listener == l || l is OneShotCallback && listener == l.target) {
                    iterator.remove()
                    break
                }
            }
        }
    }

    open fun fireEvent(key: String, vararg args: Any?): BaseDataContainer {
        val listeners = (this.data as ConcurrentHashMap<String, ConcurrentLinkedQueue<EventCallback>>)[key]
        if (listeners != null) {
            // The queue's iterator is weakly consistent. Listeners added or removed during
            // dispatch may or may not be called, and no ConcurrentModificationException is thrown.
            for (l in listeners) {
                l.call(*args)
            }
        }
        return this
    }

    open fun nextNotificationId(): Int {
        var gateway = this.data as AppGateway
        // With no stored value the counter starts at 1, so the first id returned is 2.
        var current = (gateway.preferences as SharedPreferences).getInt("NOTIFICATION_ID", 1)
        ++current
        (gateway.preferences as SharedPreferences).edit().putInt("NOTIFICATION_ID", current).apply()

        return current
    }

    open fun pushRecent(item: HistoryEntry?) {
        val queue = data as ArrayDeque<HistoryEntry?>
        // Once 20 entries are held, new items are dropped and the oldest are not evicted.
        // ArrayDeque rejects null, so a null item throws NullPointerException.
        if (queue.size < 20) {
            queue.offer(item)
        }
    }

    override fun createAdapter(spec: AdapterSpec): Adapter {
        return BasicAdapter(data as AdapterSource, 2)
    }

    /**
     * This accessor always throws NullPointerException.
     */
    override fun getLogger(): ServiceLogger {
        throw NullPointerException()
    }

    override fun getScheduler(): ServiceScheduler {
        throw NullPointerException()
    }

    override fun getDelegate(): ServiceDelegate {
        throw NullPointerException()
    }

    override fun getAnnotations(): AnnotationSet {
        val annotations = this.data as AnnotationSet?
        if (annotations == null) {
            throwAnnotationsNull(1)
            throw NullPointerException()
        }
        return annotations
    }

    override fun toString(): String {
        // Only kind 8 renders its values, and an empty list renders as "".
        if (this.kind != 8) return super.toString()

        val sb = StringBuilder()
        if((data as List<*>).isNotEmpty()) {
            sb.append("values=")
            sb.append(Arrays.toString((data as List<*>).toTypedArray()))
        }

        return sb.toString()
    }

    override fun getCache(): CacheStore {
        throw NullPointerException()
    }

    override fun getType(): TypeModel {
        val type = this.data as TypeModel?
        if (type == null) {
            throwReceiverNull(1)
            throw NullPointerException()
        }
        return type
    }

    override fun getContext(): Context {
        throw NullPointerException()
    }

    override fun L0(): Boolean {
        // Returns true when there are no actions or exactly one static action.
        return (data as List<IAction<*>>).isEmpty() || (data as List<IAction<*>>).size == 1 && (data as List<IAction<*>>)[0].isStatic()
    }

    override fun onChanged(disposable: ClassLiteral) {

    }

    override fun onNotify(owner: ClassRef, name: NameRef) {

    }

    override fun openNested(classRef: ClassRef): NestedArgumentVisitor? {
        return null
    }

    companion object {

        /**
         * Always throws. Codes 1 and 2 build a return-value message with IllegalStateException;
         * any other code builds a parameter message with IllegalArgumentException.
         */
        @JvmStatic
        fun throwReceiverNull(code: Int) {
            val format = if (code != 1 && code != 2) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (code != 1 && code != 2) 3 else 2)
            if (code != 1 && code != 2) {
                args[0] = "receiverType"
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
            }
            if (code != 1) {
                if (code != 2) {
                    args[1] = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue"
                } else {
                    args[1] = "getOriginal"
                }
            } else {
                args[1] = "getType"
            }
            if (code != 1 && code != 2) {
                args[2] = "<init>"
            }
            val message = String.format(format, *args)
            throw if (code != 1 && code != 2) IllegalArgumentException(message) else IllegalStateException(message)
        }

        /**
         * Always throws. Code 1 means an IllegalStateException for getAnnotations; any other code
         * means an IllegalArgumentException for the annotations parameter.
         */
        @JvmStatic
        fun throwAnnotationsNull(code: Int) {
            val format = if (code != 1) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (code != 1) 3 else 2)
            if (code != 1) {
                args[0] = "annotations"
            } else {
                args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            }
            if (code != 1) {
                args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl"
            } else {
                args[1] = "getAnnotations"
            }
            if (code != 1) {
                args[2] = "<init>"
            }
            val message = String.format(format, *args)
            throw if (code != 1) IllegalArgumentException(message) else IllegalStateException(message)
        }

        // Compares dot-separated numeric versions part by part; parts that only [other] has are ignored.
        @JvmStatic
        fun compareVersions(version: String, other: String): Int {
            val parts = Pattern.compile("\\.").split(version)
            val otherParts = Pattern.compile("\\.").split(other)
            // Fewer parts with a smaller first part is already older.
            if (parts.size < otherParts.size && parts[0].toInt() < otherParts[0].toInt()) {
                return -1
            }
            var index = 0
            // "1.2" against "1.10" gives -1 because parts compare as numbers, and "1" against
            // "1.5" gives 0.
            while (index < parts.size || index < otherParts.size) {
                if (index < parts.size && index < otherParts.size) {
                    if (parts[index].toInt() < otherParts[index].toInt()) {
                        return -1
                    }
                    if (parts[index].toInt() > otherParts[index].toInt()) {
                        return 1
                    }
                } else if (index < parts.size && parts[index].toInt() != 0) {
                    return 1
                }
                index++
            }
            return 0
        }
    }
}
