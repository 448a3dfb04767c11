package app.chat.support

import Ze.L_2

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.Menu
import android.view.MenuItem

import androidx.core.view.S_2
import androidx.recyclerview.widget.L0_2
import androidx.work.impl.WorkDatabase_Impl

import api.ApiService

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.gson.Gson

import failures.RequestError

import java.io.File
import java.util.Formatter

import kotlinx.coroutines.tasks.await

import ne.T_2

import network.ResponseHandler

import results.ErrorResult

import retrofit2.Retrofit

import app.chat.support.l_2

/**
 * Each constructor picks a kind and fixes what primary and secondary hold. Every method casts them
 * back to the types its own constructor stored, so calling a method meant for another kind throws
 * ClassCastException.
 */
class AppGateway : af.b_2, l.a_2, SuccessContinuation<Boolean, Any?>, e2.j_2, j8.l_2, pd.n_2 {
  @JvmField var kind = 0
  @JvmField var primary: Any? = null
  @JvmField var secondary: Any? = null

  constructor() {
    kind = 7
  }

  constructor(kind: Int, primary: Any?, secondary: Any?) {
    this.kind = kind
    this.primary = primary
    this.secondary = secondary
  }

  constructor(kind: Int, secondary: Any?, reversed: Boolean, primary: Any?) {
    this.kind = kind
    this.secondary = secondary
    this.primary = primary
  }

  /** Two color stops at positions 0 and 1. */
  constructor(
    startColor: Int,
    endColor: Int,
  ) {
    kind = 16
    primary = intArrayOf(startColor, endColor)
    secondary = floatArrayOf(0.0f, 1.0f)
  }

  /** Three color stops at positions 0, 0.5 and 1. */
  constructor(
    startColor: Int,
    centerColor: Int,
    endColor: Int,
  ) {
    kind = 16
    primary = intArrayOf(startColor, centerColor, endColor)
    secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
  }

  /**
   * Color stops with given colors and positions.
   *
   * @param colors Colors of the stops.
   * @param positions Relative positions of each `colors` item.
   */
  constructor(
    colors: ArrayList<Int>,
    positions: ArrayList<Float>,
  ) {
    kind = 16
    val n = colors.size
    primary = IntArray(n)
    secondary = FloatArray(n)
    // positions needs at least as many entries as colors. Extra entries are ignored, and too few
    // throws.
    for (i in 0 until n) {
      (primary as IntArray)[i] = colors[i]
      (secondary as FloatArray)[i] = positions[i]
    }
  }

  constructor(interval: gb.b_2) {
    kind = 14
    primary = gb.b_2(interval)
    // One slot per position from h to i_2 inclusive. For example, h = 10 and i_2 = 14 give 5
    // slots, and toIndex maps position 12 to slot 2.
    secondary = arrayOfNulls<L0_2?>(interval.i_2 - interval.h + 1)
  }

  constructor(query: String, kind: Int) : this(kind, query, null) {}

  constructor(mods: HashMap<*, *>?, equalityAxioms: af.c_2) {
    kind = 6
    primary = mods
    secondary = equalityAxioms
  }

 constructor(
    context: Context?,
 ) {
    kind = 9
    primary = context
    secondary = null
  }

  constructor(query: String, formatArgs: Array<Any?>?) {
    kind = 13
    primary = query
    secondary = formatArgs
  }

 constructor(
    module: ke.A_2,
    notFoundClasses: com.google.firebase.messaging.q_2,
 ) {
    kind = 8
    primary = module
    secondary = notFoundClasses
  }

 constructor(
    apiService: ApiService,
    retrofit: Retrofit,
  ) {
    kind = 20
    primary = apiService
    secondary = retrofit
  }

 constructor(
    tag: String,
    logger: m9.a_2?,
    callback: Ya.b_2?,
 ) {
    kind = 12
    secondary = tag
    primary = logger
  }

  constructor(db: WorkDatabase_Impl) {
    kind = 0
    primary = db
    secondary = C3.d(db, 27)
  }

  constructor(cache: Ae.q_2) {
    kind = 15
    primary = cache
    secondary = Any()
  }

  fun findNearestEntry(position: Int): L0_2? {
    val lEntriesBuffer: Array<L0_2?> =
      secondary as Array<L0_2?>
    // The position must lie inside the interval, or this index throws.
    val second = lEntriesBuffer[toIndex(position)]
    if (second != null) {
      return second
    }
    // Searches outward up to 4 slots on each side, trying the lower slot first at each distance.
    // For slot 5 the order is 5, 4, 6, 3, 7 and so on up to 1 and 9, so on a tie the lower
    // position wins. Beyond distance 4 the result is null.
    for (i in 1..4) {
      if (toIndex(position) - i >= 0) {
        val first = lEntriesBuffer.get(toIndex(position) - i)
        if (first != null) {
          return first
        }
      }
      if (toIndex(position) + i < lEntriesBuffer.size) {
        val second = lEntriesBuffer.get(toIndex(position) + i)
        if (second != null) {
          return second
        }
      }
    }
    return null
  }

  override fun toString(): String {
    // Only the interval buffer of kind 14 has a table form.
    if (kind != 14) return super.toString()
    val formatter = Formatter()
    try {
      var pos = 0
      val lEntriesBuffer: Array<L0_2?> =
        secondary as Array<L0_2?>
      for (l0: L0_2? in lEntriesBuffer) {
        if (l0 == null) {
          // An empty slot prints blank columns so rows stay aligned. The row number is the slot
          // index, not the position.
          formatter.format("%3d:    |   %n", pos)
          pos++
          continue
        }
        formatter.format("%3d: %3d|%3d%n", pos, l0!!.f, l0!!.e)
        pos++
      }
      return formatter.toString()
    } finally {
      formatter.close()
    }
  }

  fun toIndex(position: Int): Int {
    return position - (primary as gb.b_2).h
  }

  suspend fun sendSessionStartEvent(
    event: Da.q_2,
  ): Unit {
    val sessionInfo: Da.t_2 = event.a
    var sessionId: String
    try {
      sessionId = (primary as va.c_2).c().await() as String
    } catch (ex: Exception) {
      Log.e(
        "SessionCoordinator",
        "Error getting Firebase Installation ID: $ex. Using an empty ID"
      )
      // A failed ID lookup does not stop the event. It is logged with an empty session ID.
      sessionId = ""
    }
    sessionInfo.f = sessionId
    try {
      (secondary as A1.n_2).l(event)
      Log.i(
        "SessionCoordinator",
        "Successfully logged Session Start event: " + event.a.a
      )
    } catch (ex: RuntimeException) {
      Log.e(
        "SessionCoordinator",
        "Error logging Session Start event to DataTransport: ",
        ex
      )
    }
  }

  /**
   * Parse an annotation constant value.
   *
   * @param expectedType Expected type from annotation class.
   * @param value Value as it is decoded from the binary format.
   */
  fun decodeAnnotationArgument(
    expectedType: Ze.v,
    value: De.d,
    nameResolver: Fe.f_2,
  ): Ne.g_2 {
    val isUnsigned = Fe.e_2.N.g(value.p)
    val valueType = value.f
    // A null value type maps to -1, which matches no branch and reaches the throwing else.
    return when (if (valueType == null) -1 else Ve.b_2.`$EnumSwitchMapping$0`[valueType.ordinal]) {
      1 -> {
        // All integral kinds arrive in the Long field g and are narrowed here. The unsigned flag
        // then chooses Ne.y_2 over the signed wrapper.
        val byte = value.g.toInt().toByte()
        if (isUnsigned) Ne.y_2(byte) else Ne.d(byte)
      }

      2 -> Ne.e_2(value.g.toInt().toChar())
      3 -> {
        val short = value.g.toInt().toShort()
        if (isUnsigned) Ne.y_2(short) else Ne.v(short)
      }

      4 -> {
        val int = value.g.toInt()
        if (isUnsigned) Ne.y_2(int) else Ne.k_2(int)
      }

      5 -> {
        val long = value.g
        if (isUnsigned) Ne.y_2(long) else Ne.t_2(long)
      }

      6 -> Ne.c_2(value.h)
      7 -> Ne.c_2(value.i)
      // Booleans are stored as a long, and any nonzero value means true.
      8 -> Ne.c_2(value.g != 0L)
      9 -> Ne.w_2(nameResolver.getString(value.j))
      10 -> Ne.s_2(
        Cg.d.t(nameResolver, value.k),
        value.o
      )

      11 -> Ne.i(
        Cg.d.t(nameResolver, value.k),
        Cg.d.v(nameResolver, value.l)
      )

      12 -> Ne.a_2(
        resolveAnnotation(
          value.m,
          nameResolver,
        ) as Any
      )

      13 -> {
        val elements = value.n.map { element ->
          decodeAnnotationArgument((primary as ke.A_2).i().e(), element as De.d, nameResolver)
        }
        Ne.x_2(
          elements,
          expectedType,
        )
      }

      else -> throw IllegalStateException("Unsupported annotation argument type: ${value.f} (expected $expectedType)")
    }
  }

  fun resolveAnnotation(
    proto: De.g_2,
    nameResolver: Fe.f_2,
  ): le.c_2 {
    val classId: Ie.b_2 = Cg.d.t(nameResolver, proto.f)
    val annotationClass: ke.e_2 =
      ke.x_2.f(
        primary as ke.A_2,
        classId,
        secondary as com.google.firebase.messaging.q_2,
      )
    var arguments: Map<Ie.f_2, Ne.g_2> = emptyMap()
    // Arguments are resolved only when the proto has some, the class passes the bf.l_2 check and
    // it is an annotation class. Otherwise the result keeps an empty argument map.
    if (proto.g.size != 0 && !bf.l_2.f(
        annotationClass
      ) && Le.d.n(
        annotationClass,
        ke.f_2.ANNOTATION_CLASS,
      )
    ) {
      // With zero constructors or several, no arguments are kept.
      val constructor: ne.h_2? =
        annotationClass.constructors.singleOrNull() as ne.h_2?
      if (constructor != null) {
        val parameterByName =
          (constructor as ne.s_2).Y().associateBy { parameter -> (parameter as ne.l_2).name }
        val list = ArrayList<Pair<Ie.f_2, Ne.g_2>>()
        for (item in proto.g) {
          val argument = item as De.e_2
          // An argument whose name matches no constructor parameter is dropped silently.
          val parameter: ne.S_2? =
            parameterByName.get(Cg.d.v(nameResolver, argument.f)) as ne.S_2?
          var annotation: Pair<Ie.f_2, Ne.g_2>? = null
          if (parameter != null) {
            val name: Ie.f_2 =
              Cg.d.v(nameResolver, argument.f)
            val type: Ze.v = (parameter as T_2).type
            val argumentValue: De.d = argument.g
            val value: Ne.g_2 =
              decodeAnnotationArgument(
                type,
                argumentValue,
                nameResolver,
              )
            var computedValue: Ne.g_2?
            if (matchesExpectedType(value, type, argumentValue)) {
              computedValue = value
            } else {
              computedValue = null
            }
            if (computedValue == null) {
              computedValue =
                Ne.j_2("Unexpected argument value: actual type " + argumentValue.f + " != expected type " + type)
            }
            annotation =
              Pair(name, computedValue)
          }
          if (annotation != null) {
            list.add(annotation)
          }
        }

        // If two arguments share a name, the later one wins in toMap.
        arguments = list.toMap()
      }
    }

    return le.c_2(
      annotationClass.q(),
      arguments,
      ke.P_2.n0)
  }

  fun matchesExpectedType(
    value: Ne.g_2,
    expectedType: Ze.v,
    proto: De.d,
  ): Boolean {
    val valueType = proto.f
    val typeIndex = if (valueType == null) -1 else Ve.b_2.`$EnumSwitchMapping$0`[valueType.ordinal]
    // Index 10 is checked only against the expected type's descriptor. Index 13 arrays are checked
    // element by element, and every other index compares the value's type with the expected type.
    if (typeIndex != 10) {
      val module = primary as ke.A_2
      if (typeIndex != 13) {
        return value.a(module) == expectedType
      }
      // The decoded list and the proto list must have the same length. A mismatch, or a value that
      // is not Ne.b_2, throws.
      if (value is Ne.b_2 && (value.a as List<*>).size == proto.n.size) {
        val expectedElementType: Ze.v = module.i().f(expectedType)
        return (value.a as List<*>).indices.all { i ->
          matchesExpectedType(
            (value.a as List<*>)[i] as Ne.g_2,
            expectedElementType,
            proto.n.get(i) as De.d,
          )
        }
      }
      throw IllegalStateException(
        "Deserialized ArrayValue should have the same number of elements as the original array value: $value"
      )
    }
    // A descriptor that is not a class, or one that passes the he.h_2 check, is accepted.
    val descriptor = expectedType.o().j() as? ke.e_2
    if (descriptor != null && !he.h_2.b(descriptor, he.m_2.P)) {
      return false
    }
    return true
  }

  /** Type constructors match directly, through the equality axioms, or through the mapping in either direction. */
  override fun x(c1: cf.g_2, c2: cf.g_2): Boolean {
    // Both constructors must be L_2, otherwise IllegalArgumentException is thrown.
    require(c1 is L_2)
    require(c2 is L_2)
    if (af.g_2.b(c1, c2)) return true
    if ((secondary as af.c_2).a(c1, c2)) return true
    // Without a mapping, only the direct and axiom checks apply.
    val map = primary as HashMap<*, *>? ?: return false
    // The mapping is checked in both directions, so c1 mapping to c2 or c2 mapping to c1 both
    // count as a match.
    val image1 = map[c1] as L_2?
    val image2 = map[c2] as L_2?
    return (image1 != null && image1 == c2) || (image2 != null && image2 == c1)
  }

  fun getSelectedLanguage(): String {
    // Returns an empty string when no language has been stored.
    return (primary as SharedPreferences).getString(
      "SELECTED_LANGUAGE",
      "",
    ) ?: ""
  }

  fun setSelectedLanguage(language: String) {
    (primary as SharedPreferences).edit().putString(
      "SELECTED_LANGUAGE",
      language,
    ).apply()
  }

  val mapValue: Map<*, *>?
    get() = secondary as HashMap<*, *>?

  fun saveLiveFilter(liveFilter: Int) {
    (primary as SharedPreferences).edit()
      .putInt("SELECTED_LIVE_FILTER", liveFilter)
      .apply()
    // Values above 100 count as a league filter and the rest as a time filter. For example, 150
    // goes to the league key, while 100 and 30 go to the time key. SELECTED_LIVE_FILTER is always
    // written as well.
    if (liveFilter > 100) {
      (primary as SharedPreferences).edit()
        .putInt("SELECTED_LAST_LIVE_FILTER_BY_LEAGUE", liveFilter)
        .apply()
    } else {
      (primary as SharedPreferences).edit()
        .putInt("SELECTED_LAST_LIVE_FILTER_BY_TIME", liveFilter)
        .apply()
    }
  }

  fun setActivePaymentId(value: String) {
    (primary as SharedPreferences).edit()
      .putString("ACTIVE_PAYMENT_ID", value)
      .apply()
  }

  fun saveSubscribedTopics(list: List<*>) {
    // The list is stored as a JSON string that subscribedTopics reads back as a String array.
    val json = Gson().toJson(list)
    (primary as SharedPreferences).edit()
      .putString("SUBSCRIBED_TOPICS", json)
      .apply()
  }

  val subscribedTopics: Array<String>?
    get() {
      val tokens = (primary as SharedPreferences).getString(
        "SUBSCRIBED_TOPICS",
        null,
      )
      return Gson().e(
        Array<String>::class.java,
        tokens,
      ) as Array<String>?
    }

  fun onRequestCompleted(completedTrace: x1.f_2) {
    val metrics = completedTrace.b
    val executor = secondary as f8.e_2
    val trace: q1.f_2 = primary as q1.f_2
    // A zero b schedules the task with the trace's a. Otherwise the count itself is passed on.
    if (metrics == 0) {
      executor.execute(
        ub.d(
          8,
          trace,
          completedTrace.a,
        )
      )
    } else {
      executor.execute(
        Cc.g_2(
          trace,
          metrics,
          4,
        )
      )
    }
  }

  fun getWorkSpecsForIds(workSpecId: String): List<*> {
    // secondary is the lock object created by the cache constructor. All four cache accessors
    // synchronize on it, so calls into the cache are serialized.
    synchronized(secondary!!) {
      return (primary as Ae.q_2).a(workSpecId)
    }
  }

  fun findToken(id: l_2): m2.k_2? {
    synchronized(secondary!!) {
      return (primary as Ae.q_2).b(id)
    }
  }

  fun obtainToken(id: l_2): m2.k_2? {
    synchronized(secondary!!) {
      return (primary as Ae.q_2).c(id)
    }
  }

  fun hasToken(id: l_2): Boolean {
    synchronized(secondary!!) {
      return (primary as Ae.q_2).a.containsKey(id)
    }
  }

  /** Calls the API and parses the response; any failure is wrapped in an [ErrorResult]. */
  suspend fun loadRecords(): Any? {
    // Any exception from the call or the handler becomes an ErrorResult, so these loaders never
    // throw.
    return try {
      val response = (primary as ApiService).fetchRecords()
      ResponseHandler(response, secondary as Retrofit).handle()
    } catch (e: Exception) {
      ErrorResult(RequestError(e))
    }
  }

  suspend fun loadEntries(): Any? {
    return try {
      val response = (primary as ApiService).fetchEntries()
      ResponseHandler(response, secondary as Retrofit).handle()
    } catch (e: Exception) {
      ErrorResult(RequestError(e))
    }
  }

  suspend fun loadItems(): Any? {
    return try {
      val response = (primary as ApiService).fetchItems()
      ResponseHandler(response, secondary as Retrofit).handle()
    } catch (e: Exception) {
      ErrorResult(RequestError(e))
    }
  }

  suspend fun loadByKey(key: String): Any? {
    return try {
      val response = (primary as ApiService).fetchByKey(key)
      ResponseHandler(response, secondary as Retrofit).handle()
    } catch (e: Exception) {
      ErrorResult(RequestError(e))
    }
  }

  suspend fun loadSummary(): Any? {
    return try {
      val response = (primary as ApiService).fetchSummary()
      ResponseHandler(response, secondary as Retrofit).handle()
    } catch (e: Exception) {
      ErrorResult(RequestError(e))
    }
  }

  suspend fun loadDetails(): Any? {
    return try {
      val response = (primary as ApiService).fetchDetails()
      ResponseHandler(response, secondary as Retrofit).handle()
    } catch (e: Exception) {
      ErrorResult(RequestError(e))
    }
  }

  suspend fun loadOverview(): Any? {
    return try {
      val response = (primary as ApiService).fetchOverview()
      ResponseHandler(response, secondary as Retrofit).handle()
    } catch (e: Exception) {
      ErrorResult(RequestError(e))
    }
  }

  suspend fun loadUpdates(): Any? {
    return try {
      val response = (primary as ApiService).fetchUpdates()
      ResponseHandler(response, secondary as Retrofit).handle()
    } catch (e: Exception) {
      ErrorResult(RequestError(e))
    }
  }

  suspend fun loadListing(): Any? {
    return try {
      val response = (primary as ApiService).fetchListing()
      ResponseHandler(response, secondary as Retrofit).handle()
    } catch (e: Exception) {
      ErrorResult(RequestError(e))
    }
  }

  suspend fun loadCatalog(): Any? {
    return try {
      val response = (primary as ApiService).fetchCatalog()
      ResponseHandler(response, secondary as Retrofit).handle()
    } catch (e: Exception) {
      ErrorResult(RequestError(e))
    }
  }

  override fun then(config: Boolean?): Task<Any?> {
    return (secondary as ba.n_2).e.Q(C3.L0_2(15, this, config))
  }

  override fun apply(app: Any?): Any? {
    return (primary as pd.c_2).c(secondary, app)
  }

  override fun bindTo(statement: e2.i) {
    com.bumptech.glide.e_2.q(statement, secondary as Array<Any?>?)
  }

  /**
   * A null argument array counts as zero arguments.
   */
  override val argCount: Int
    get() = (secondary as Array<Any?>?)?.size ?: 0

  override val sql: String
    get() = primary as String

  override fun e0(data: Any, file: File, options: j8.i): Boolean {
    val resource = data as l8.v
    val bitmapResource = s8.d((resource.get() as BitmapDrawable).bitmap, primary as m8.a_2)
    return (secondary as s8.b_2).e0(bitmapResource, file, options)
  }

  /**
   * Always returns 2, whatever the options.
   */
  override fun o0(options: j8.i): Int {
    return 2
  }

  override fun L(mode: l.b_2, item: MenuItem): Boolean {
    return (primary as l.a_2).L(mode, item)
  }

  override fun h0(mode: l.b_2, menu: androidx.appcompat.view.menu.m_2): Boolean {
    return (primary as l.a_2).h0(mode, menu)
  }

  override fun m(mode: l.b_2, menu: Menu): Boolean {
    val group = (secondary as androidx.appcompat.app.J_2).D
    androidx.core.view.G_2.c(group)
    return (primary as l.a_2).m(mode, menu)
  }

  override fun u(mode: l.b_2) {
    (primary as l.a_2).u(mode)
    val host = secondary as androidx.appcompat.app.J_2
    if (host.z != null) {
      host.o.decorView.removeCallbacks(host.A)
    }
    if (host.y != null) {
      // The previous fade is stopped before a new one is stored in B, so only one animator runs at
      // a time.
      host.B?.b()
      val animator = S_2.a(host.y)
      animator.a(0.0f)
      host.B = animator
      animator.d(androidx.appcompat.app.z_2(this, 2))
    }
    (host.q as androidx.appcompat.app.r_2).onSupportActionModeFinished(host.x)
    // x is cleared only after the listener receives it, so the callback still sees the finished
    // mode.
    host.x = null
    androidx.core.view.G_2.c(host.D)
    host.J()
  }
}
