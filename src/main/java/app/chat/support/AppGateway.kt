/*
 * Gathers many unrelated helpers in one class whose whole state is an Int tag and two untyped
 * slots, primary and secondary, which each constructor fills with one pair of collaborators. Most
 * methods cast the slots back to the types they need, so a method works only on an instance built
 * by the constructor that stored those types, and otherwise fails with ClassCastException or
 * NullPointerException. The helpers cover a PDF417 codeword table keyed by row, decoding of
 * annotation arguments from Kotlin metadata protos, type constructor equality, preference reads
 * and writes, font request results, work start-stop tokens, API calls wrapped in results, and
 * several library callbacks. No method here reassigns the slots after construction. The file-level
 * suppression lets the code reach library members that are otherwise not visible, such as the
 * reflection descriptors and the AppCompat delegate's fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.chat.support

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.BooleanValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ByteValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.CharValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.DoubleValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ErrorValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.FloatValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.LongValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ShortValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.TypedArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UByteValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UIntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ULongValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.UShortValue
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.view.ActionMode
import androidx.core.view.ViewCompat
import com.google.zxing.pdf417.decoder.Codeword as L0_2
import com.google.zxing.pdf417.decoder.BoundingBox
import androidx.appcompat.app.AppCompatCallback
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.core.provider.FontRequestWorker
import androidx.core.provider.FontsContractCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.Executor
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.work.impl.WorkDatabase_Impl

import api.ApiService

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.google.gson.Gson

import app.error.ExceptionError

import java.io.File
import java.util.Formatter

import kotlinx.coroutines.tasks.await
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.sessions.EventGDTLoggerInterface
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionInfo


import api.response.ApiResponseWrapper

import be.evvaria.meridianbet.core.wrapper.ErrorResult

import retrofit2.Retrofit

import androidx.work.impl.StartStopToken
import androidx.work.impl.StartStopTokens
import androidx.work.impl.model.WorkGenerationalId

/**
 * The interface members that read the slots make sense only on the instance built for them; then,
 * getEncodeStrategy and the builder methods read no slot and work on any instance.
 */
class AppGateway : ClassicTypeSystemContextBase, ActionMode.Callback, SuccessContinuation<Boolean, Any?>, SupportSQLiteQuery, ResourceEncoder<BitmapDrawable>, pd.n_2, ViewModelComponentBuilder {
  /**
   * Set by each constructor; within this class only toString reads it, and it prints the codeword
   * table only when the tag is 14.
   */
  @JvmField var kind = 0
  @JvmField var primary: Any? = null
  @JvmField var secondary: Any? = null

  /**
   * Leaves both slots null, so only members that read no slot are usable on it.
   */
  constructor() {
    kind = 7
  }

  /**
   * Stores any tag with any pair, for uses that no typed constructor covers, such as the pair that
   * apply reads or the builder instance.
   */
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
    // primary and secondary are parallel arrays: the color at index i sits at the position at
    // index i.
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
    // positions must have at least as many items as colors, or the copy throws
    // IndexOutOfBoundsException; extra positions are dropped. For two colors and positions [0f,
    // 0.4f, 1f] the stored positions are [0f, 0.4f].
    val n = colors.size
    primary = IntArray(n)
    secondary = FloatArray(n)
    for (i in 0 until n) {
      (primary as IntArray)[i] = colors[i]
      (secondary as FloatArray)[i] = positions[i]
    }
  }

  constructor(interval: BoundingBox) {
    kind = 14
    // A new box is built from the given one, and toIndex measures rows from its minY.
    primary = BoundingBox(interval)
    // One slot per row from minY to maxY inclusive, all null at first; minY 10 and maxY 14 give 5
    // slots.
    secondary = arrayOfNulls<L0_2?>(interval.getMaxY() - interval.getMinY() + 1)
  }

  /**
   * No bind arguments are stored, so argCount is 0 and bindTo passes null.
   */
  constructor(query: String, kind: Int) : this(kind, query, null) {}

  constructor(mods: HashMap<*, *>?, equalityAxioms: KotlinTypeChecker.TypeConstructorEquality) {
    // primary is the optional constructor mapping used by areEqualTypeConstructors; when it is
    // null only the direct check and the equality axioms apply.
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
    // Serves SupportSQLiteQuery: sql returns the query text and bindTo hands over formatArgs.
    kind = 13
    primary = query
    secondary = formatArgs
  }

 constructor(
    module: ModuleDescriptor,
    notFoundClasses: NotFoundClasses,
 ) {
    // resolveAnnotation reads both slots, while decodeAnnotationArgument and matchesExpectedType
    // read only the module.
    kind = 8
    primary = module
    secondary = notFoundClasses
  }

 constructor(
    apiService: ApiService,
    retrofit: Retrofit,
  ) {
    // Every load method calls the service in primary and builds its response wrapper with the
    // Retrofit in secondary.
    kind = 20
    primary = apiService
    secondary = retrofit
  }

 constructor(
    tag: String,
    logger: Any?,
    callback: Any?,
 ) {
    kind = 12
    secondary = tag
    primary = logger
  }

  constructor(db: WorkDatabase_Impl) {
    kind = 0
    primary = db
    // The library builds the DAO's insertion adapter itself; its DAO stands for it here.
    secondary = db.preferenceDao()
  }

  constructor(cache: StartStopTokens) {
    kind = 15
    primary = cache
    // The new Object is the lock for the four token methods, so calls through this instance are
    // serialized; the lock belongs to this instance alone.
    secondary = Any()
  }

  /**
   * Looks up the entry for a row, then searches outward up to four rows, checking the lower row
   * before the higher one at each distance. With minY 10 and position 12 the indices tried are 2,
   * then 1, 3, 0, 4, then 5 and 6 if the table is long enough; null if every checked slot is
   * empty. The first read is unchecked, so a position outside minY..maxY throws
   * ArrayIndexOutOfBoundsException.
   */
  fun findNearestEntry(position: Int): L0_2? {
    val lEntriesBuffer: Array<L0_2?> =
      secondary as Array<L0_2?>
    val second = lEntriesBuffer[toIndex(position)]
    if (second != null) {
      return second
    }
    for (i in 1..4) {
      // Indices that fall below 0 or past the end are skipped instead of failing.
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

  /**
   * For kind 14 lists one line per slot with its index, row number and value in three-character
   * columns; a slot holding row 5 with value 17 at index 0 prints "  0:   5| 17", and an empty
   * slot prints only its index. Other kinds use Object's text.
   */
  override fun toString(): String {
    if (kind != 14) return super.toString()
    val formatter = Formatter()
    try {
      var pos = 0
      val lEntriesBuffer: Array<L0_2?> =
        secondary as Array<L0_2?>
      for (l0: L0_2? in lEntriesBuffer) {
        if (l0 == null) {
          formatter.format("%3d:    |   %n", pos)
          pos++
          continue
        }
        formatter.format("%3d: %3d|%3d%n", pos, l0!!.getRowNumber(), l0!!.getValue())
        pos++
      }
      // The text is taken before the finally block closes the Formatter.
      return formatter.toString()
    } finally {
      formatter.close()
    }
  }

  /**
   * Converts an absolute row to a table index with no bounds check: minY 10 and position 13 give
   * 3, position 9 gives -1.
   */
  fun toIndex(position: Int): Int {
    return position - (primary as BoundingBox).getMinY()
  }

  /**
   * Reads the installation ID from the FirebaseInstallationsApi in primary, stamps it on a copy of
   * the event and logs the copy through the EventGDTLoggerInterface in secondary. A failure to get
   * the ID is logged and the event is still sent; a RuntimeException from logging is logged and
   * not rethrown.
   */
  internal suspend fun sendSessionStartEvent(
    event: SessionEvent,
  ): Unit {
    val sessionInfo: SessionInfo = event.sessionData
    var sessionId: String
    try {
      // await suspends until the ID task finishes and throws if it failed, which lands in the
      // catch below.
      sessionId = (primary as FirebaseInstallationsApi).id.await() as String
    } catch (ex: Exception) {
      Log.e(
        "SessionCoordinator",
        "Error getting Firebase Installation ID: $ex. Using an empty ID"
      )
      sessionId = ""
    }
    // The library's session info is read-only, so the event is logged as a copy carrying the ID.
    val loggedEvent = event.copy(sessionData = sessionInfo.copy(firebaseInstallationId = sessionId))
    try {
      (secondary as EventGDTLoggerInterface).log(loggedEvent)
      Log.i(
        "SessionCoordinator",
        "Successfully logged Session Start event: " + event.sessionData.sessionId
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
    expectedType: KotlinType,
    value: ProtoBuf.Annotation.Argument.Value,
    nameResolver: NameResolver,
  ): ConstantValue<*> {
    // expectedType shapes only the array branch, which stamps it on the TypedArrayValue, and the
    // error text; every scalar branch decodes from the proto alone. The unsigned flag is one bit
    // of value.flags.
    val isUnsigned = Flags.IS_UNSIGNED.get(value.flags)
    val valueType = value.type
    // A null value type matches no branch and reaches the throwing else.
    return when (valueType) {
      ProtoBuf.Annotation.Argument.Value.Type.BYTE -> {
        // All integral kinds arrive in the Long intValue and are narrowed here. The unsigned flag
        // then chooses the unsigned wrapper over the signed one.
        val byte = value.intValue.toInt().toByte()
        // For intValue 200 the narrowed byte is -56; with the flag set UByteValue holds it and
        // reads as 200, otherwise ByteValue holds -56.
        if (isUnsigned) UByteValue(byte) else ByteValue(byte)
      }

      // 65 becomes 'A'; chars have no unsigned variant, so the flag is ignored here.
      ProtoBuf.Annotation.Argument.Value.Type.CHAR -> CharValue(value.intValue.toInt().toChar())
      ProtoBuf.Annotation.Argument.Value.Type.SHORT -> {
        // 65535 narrows to -1, which UShortValue reads as 65535.
        val short = value.intValue.toInt().toShort()
        if (isUnsigned) UShortValue(short) else ShortValue(short)
      }

      ProtoBuf.Annotation.Argument.Value.Type.INT -> {
        // Only the low 32 bits of the Long are kept.
        val int = value.intValue.toInt()
        if (isUnsigned) UIntValue(int) else IntValue(int)
      }

      ProtoBuf.Annotation.Argument.Value.Type.LONG -> {
        val long = value.intValue
        if (isUnsigned) ULongValue(long) else LongValue(long)
      }

      ProtoBuf.Annotation.Argument.Value.Type.FLOAT -> FloatValue(value.floatValue)
      ProtoBuf.Annotation.Argument.Value.Type.DOUBLE -> DoubleValue(value.doubleValue)
      // Any nonzero value is true.
      ProtoBuf.Annotation.Argument.Value.Type.BOOLEAN -> BooleanValue(value.intValue != 0L)
      // stringValue is an index into the string table, resolved through nameResolver.
      ProtoBuf.Annotation.Argument.Value.Type.STRING -> StringValue(nameResolver.getString(value.stringValue))
      ProtoBuf.Annotation.Argument.Value.Type.CLASS -> KClassValue(
        NameResolverUtilKt.getClassId(nameResolver, value.classId),
        value.arrayDimensionCount
      )

      ProtoBuf.Annotation.Argument.Value.Type.ENUM -> EnumValue(
        NameResolverUtilKt.getClassId(nameResolver, value.classId),
        NameResolverUtilKt.getName(nameResolver, value.enumValueId)
      )

      // Nested annotations resolve recursively through resolveAnnotation, which needs the same
      // slots as this method.
      ProtoBuf.Annotation.Argument.Value.Type.ANNOTATION -> AnnotationValue(
        resolveAnnotation(
          value.annotation,
          nameResolver,
        )
      )

      ProtoBuf.Annotation.Argument.Value.Type.ARRAY -> {
        // Elements are decoded with Any as their expected type, which matters only for nested
        // arrays; the array itself keeps expectedType.
        val elements = value.arrayElementList.map { element ->
          decodeAnnotationArgument((primary as ModuleDescriptor).builtIns.anyType, element, nameResolver)
        }
        TypedArrayValue(
          elements,
          expectedType,
        )
      }

      else -> throw IllegalStateException("Unsupported annotation argument type: ${value.type} (expected $expectedType)")
    }
  }

  fun resolveAnnotation(
    proto: ProtoBuf.Annotation,
    nameResolver: NameResolver,
  ): AnnotationDescriptorImpl {
    val classId: ClassId = NameResolverUtilKt.getClassId(nameResolver, proto.id)
    // The class is looked up across the module's dependencies, with NotFoundClasses passed for
    // classes that are not found.
    val annotationClass: ClassDescriptor =
      FindClassInModuleKt.findNonGenericClassAcrossDependencies(
        primary as ModuleDescriptor,
        classId,
        secondary as NotFoundClasses,
      )
    var arguments: Map<Name, ConstantValue<*>> = emptyMap()
    // Arguments are resolved only when the proto has some, the class is not an error class and
    // it is an annotation class. Otherwise the result keeps an empty argument map.
    if (proto.argumentList.size != 0 && !ErrorUtils.isError(
        annotationClass
      ) && DescriptorUtils.isAnnotationClass(
        annotationClass,
      )
    ) {
      // Only an annotation class with exactly one constructor gets arguments; none or several
      // leave the map empty.
      val constructor: ClassConstructorDescriptor? =
        annotationClass.constructors.singleOrNull()
      if (constructor != null) {
        val parameterByName =
          constructor.valueParameters.associateBy { parameter -> parameter.name }
        val list = ArrayList<Pair<Name, ConstantValue<*>>>()
        for (item in proto.argumentList) {
          val argument = item
          // Arguments whose name matches no constructor parameter are dropped.
          val parameter: ValueParameterDescriptor? =
            parameterByName.get(NameResolverUtilKt.getName(nameResolver, argument.nameId))
          var annotation: Pair<Name, ConstantValue<*>>? = null
          if (parameter != null) {
            val name: Name =
              NameResolverUtilKt.getName(nameResolver, argument.nameId)
            val type: KotlinType = parameter.type
            val argumentValue: ProtoBuf.Annotation.Argument.Value = argument.value
            val value: ConstantValue<*> =
              decodeAnnotationArgument(
                type,
                argumentValue,
                nameResolver,
              )
            var computedValue: ConstantValue<*>?
            if (matchesExpectedType(value, type, argumentValue)) {
              computedValue = value
            } else {
              computedValue = null
            }
            if (computedValue == null) {
              computedValue =
                ErrorValue.ErrorValueWithMessage("Unexpected argument value: actual type " + argumentValue.type + " != expected type " + type)
            }
            annotation =
              Pair(name, computedValue)
          }
          if (annotation != null) {
            list.add(annotation)
          }
        }

        // If two arguments share a name, toMap keeps the later one.
        arguments = list.toMap()
      }
    }

    // The descriptor's type is the class's default type and it carries no source element.
    return AnnotationDescriptorImpl(
      annotationClass.defaultType,
      arguments,
      SourceElement.NO_SOURCE)
  }

  fun matchesExpectedType(
    value: ConstantValue<*>,
    expectedType: KotlinType,
    proto: ProtoBuf.Annotation.Argument.Value,
  ): Boolean {
    val valueType = proto.type
    // A class value is checked only against the expected type's descriptor. Arrays are checked
    // element by element, and every other type compares the value's type with the expected type.
    if (valueType != ProtoBuf.Annotation.Argument.Value.Type.CLASS) {
      val module = primary as ModuleDescriptor
      if (valueType != ProtoBuf.Annotation.Argument.Value.Type.ARRAY) {
        // Plain KotlinType equality: an IntValue against expected Int passes, against Long fails.
        return value.getType(module) == expectedType
      }
      // The decoded list and the proto list must have the same length. A mismatch, or a value that
      // is not an ArrayValue, throws.
      if (value is ArrayValue && value.value.size == proto.arrayElementList.size) {
        // For Array<String> the element type is String, and each element is checked against its
        // own proto entry recursively.
        val expectedElementType: KotlinType = module.builtIns.getArrayElementType(expectedType)
        return value.value.indices.all { i ->
          matchesExpectedType(
            value.value[i],
            expectedElementType,
            proto.arrayElementList.get(i),
          )
        }
      }
      throw IllegalStateException(
        "Deserialized ArrayValue should have the same number of elements as the original array value: $value"
      )
    }
    // A descriptor that is not a class, or one that is KClass, is accepted.
    val descriptor = expectedType.constructor.declarationDescriptor as? ClassDescriptor
    if (descriptor != null && !KotlinBuiltIns.isKClass(descriptor)) {
      return false
    }
    return true
  }

  /** Type constructors match directly, through the equality axioms, or through the mapping in either direction. */
  override fun areEqualTypeConstructors(c1: TypeConstructorMarker, c2: TypeConstructorMarker): Boolean {
    // Both constructors must be TypeConstructor, otherwise IllegalArgumentException is thrown.
    require(c1 is TypeConstructor)
    require(c2 is TypeConstructor)
    // The default check runs first and the axioms second; the mapping is consulted only when both
    // fail.
    if (ClassicTypeSystemContext.DefaultImpls.areEqualTypeConstructors(this, c1, c2)) return true
    if ((secondary as KotlinTypeChecker.TypeConstructorEquality).equals(c1, c2)) return true
    val map = primary as HashMap<*, *>? ?: return false
    // With a mapping from A to B, the pairs (A, B) and (B, A) both match through it, while (A, C)
    // does not.
    val image1 = map[c1] as TypeConstructor?
    val image2 = map[c2] as TypeConstructor?
    return (image1 != null && image1 == c2) || (image2 != null && image2 == c1)
  }

  /**
   * Needs a SharedPreferences in primary; an unset key yields the empty default.
   */
  fun getSelectedLanguage(): String {
    return (primary as SharedPreferences).getString(
      "SELECTED_LANGUAGE",
      "",
    ) ?: ""
  }

  /**
   * apply updates the in-memory preferences at once and writes to disk in the background.
   */
  fun setSelectedLanguage(language: String) {
    (primary as SharedPreferences).edit().putString(
      "SELECTED_LANGUAGE",
      language,
    ).apply()
  }

  /**
   * Null when secondary is null; any other value that is not a HashMap throws ClassCastException.
   */
  val mapValue: Map<*, *>?
    get() = secondary as HashMap<*, *>?

  fun saveLiveFilter(liveFilter: Int) {
    (primary as SharedPreferences).edit()
      .putInt("SELECTED_LIVE_FILTER", liveFilter)
      .apply()
    // The value is always saved as the current filter, and also as the last filter of one of two
    // kinds: above 100 by league, otherwise by time. 150 goes to the league key, 100 to the time
    // key. Each put uses its own edit and apply.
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
    // Stored as a JSON array, so a list of "a" and "b" becomes ["a","b"]; subscribedTopics reads
    // it back.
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
      // With no stored value Gson gets null and returns null, so the property is null until topics
      // are saved.
      return Gson().fromJson(
        tokens,
        Array<String>::class.java,
      ) as Array<String>?
    }

  /**
   * A result code of 0 means the typeface was found; any other code is passed on as the failure
   * reason. Either callback on the object in primary runs on the executor in secondary, not on the
   * calling thread.
   */
  fun onRequestCompleted(completedTrace: FontRequestWorker.TypefaceResult) {
    val metrics = completedTrace.mResult
    val executor = secondary as Executor
    val trace: FontsContractCompat.FontRequestCallback = primary as FontsContractCompat.FontRequestCallback
    if (metrics == 0) {
      executor.execute(
        Runnable {
          trace.onTypefaceRetrieved(
          completedTrace.mTypeface)
        }
      )
    } else {
      executor.execute(
        Runnable {
          trace.onTypefaceRequestFailed(
          metrics)
        }
      )
    }
  }

  /**
   * Removes and returns the tokens held for the work spec id, under this instance's lock.
   */
  fun getWorkSpecsForIds(workSpecId: String): List<*> {
    synchronized(secondary!!) {
      return (primary as StartStopTokens).remove(workSpecId)
    }
  }

  /**
   * Removes the token for this generational id and returns it, or null if none was held.
   */
  fun findToken(id: WorkGenerationalId): StartStopToken? {
    synchronized(secondary!!) {
      return (primary as StartStopTokens).remove(id)
    }
  }

  /**
   * Unlike findToken it keeps the token; tokenFor returns the held token or makes and stores a new
   * one.
   */
  fun obtainToken(id: WorkGenerationalId): StartStopToken? {
    synchronized(secondary!!) {
      return (primary as StartStopTokens).tokenFor(id)
    }
  }

  /**
   * Only checks; the token set is not changed.
   */
  fun hasToken(id: WorkGenerationalId): Boolean {
    synchronized(secondary!!) {
      return (primary as StartStopTokens).contains(id)
    }
  }

  /** Calls the API and parses the response; any failure is wrapped in an [ErrorResult]. */
  suspend fun loadRecords(): Any? {
    // The catch covers both the network call and toApiResult, so the caller gets either the
    // wrapper's result or an ErrorResult, never a thrown Exception.
    return try {
      val response = (primary as ApiService).fetchRecords()
      ApiResponseWrapper(response, secondary as Retrofit).toApiResult()
    } catch (e: Exception) {
      ErrorResult(ExceptionError(e))
    }
  }

  /**
   * Same pattern as loadRecords, calling fetchEntries.
   */
  suspend fun loadEntries(): Any? {
    return try {
      val response = (primary as ApiService).fetchEntries()
      ApiResponseWrapper(response, secondary as Retrofit).toApiResult()
    } catch (e: Exception) {
      ErrorResult(ExceptionError(e))
    }
  }

  suspend fun loadItems(): Any? {
    return try {
      val response = (primary as ApiService).fetchItems()
      ApiResponseWrapper(response, secondary as Retrofit).toApiResult()
    } catch (e: Exception) {
      ErrorResult(ExceptionError(e))
    }
  }

  /**
   * The key goes to fetchByKey unchanged; results and failures are handled as in loadRecords.
   */
  suspend fun loadByKey(key: String): Any? {
    return try {
      val response = (primary as ApiService).fetchByKey(key)
      ApiResponseWrapper(response, secondary as Retrofit).toApiResult()
    } catch (e: Exception) {
      ErrorResult(ExceptionError(e))
    }
  }

  /**
   * Same pattern as loadRecords, calling fetchSummary.
   */
  suspend fun loadSummary(): Any? {
    return try {
      val response = (primary as ApiService).fetchSummary()
      ApiResponseWrapper(response, secondary as Retrofit).toApiResult()
    } catch (e: Exception) {
      ErrorResult(ExceptionError(e))
    }
  }

  suspend fun loadDetails(): Any? {
    return try {
      val response = (primary as ApiService).fetchDetails()
      ApiResponseWrapper(response, secondary as Retrofit).toApiResult()
    } catch (e: Exception) {
      ErrorResult(ExceptionError(e))
    }
  }

  suspend fun loadOverview(): Any? {
    return try {
      val response = (primary as ApiService).fetchOverview()
      ApiResponseWrapper(response, secondary as Retrofit).toApiResult()
    } catch (e: Exception) {
      ErrorResult(ExceptionError(e))
    }
  }

  /**
   * Same pattern as loadRecords, calling fetchUpdates.
   */
  suspend fun loadUpdates(): Any? {
    return try {
      val response = (primary as ApiService).fetchUpdates()
      ApiResponseWrapper(response, secondary as Retrofit).toApiResult()
    } catch (e: Exception) {
      ErrorResult(ExceptionError(e))
    }
  }

  suspend fun loadListing(): Any? {
    return try {
      val response = (primary as ApiService).fetchListing()
      ApiResponseWrapper(response, secondary as Retrofit).toApiResult()
    } catch (e: Exception) {
      ErrorResult(ExceptionError(e))
    }
  }

  /**
   * Same pattern as loadRecords, calling fetchCatalog.
   */
  suspend fun loadCatalog(): Any? {
    return try {
      val response = (primary as ApiService).fetchCatalog()
      ApiResponseWrapper(response, secondary as Retrofit).toApiResult()
    } catch (e: Exception) {
      ErrorResult(ExceptionError(e))
    }
  }

  /**
   * A null config counts as false, so reports are deleted. The returned task is already complete
   * with null.
   */
  override fun then(config: Boolean?): Task<Any?> {
    // The library's own step sends the unsent reports when asked to and deletes them otherwise;
    // its public API does the same.
    if (config == true) FirebaseCrashlytics.getInstance().sendUnsentReports() else FirebaseCrashlytics.getInstance().deleteUnsentReports()
    return Tasks.forResult(null)
  }

  override fun apply(app: Any?): Any? {
    // Hands the stored secondary and the input to the c method of the object in primary and
    // returns its result unchanged.
    return (primary as pd.c_2).c(secondary, app)
  }

  override fun bindTo(statement: SupportSQLiteProgram) {
    // The stored arguments, null for the query-only constructor, go with the statement to e_2.q.
    com.bumptech.glide.e_2.q(statement, secondary as Array<Any?>?)
  }

  /**
   * 0 when no arguments were stored.
   */
  override val argCount: Int
    get() = (secondary as Array<Any?>?)?.size ?: 0

  override val sql: String
    get() = primary as String

  /**
   * Unwraps the drawable's bitmap into a BitmapResource tied to the pool in primary and lets the
   * BitmapEncoder in secondary write it; the result is that encoder's success flag.
   */
  override fun encode(data: Resource<BitmapDrawable>, file: File, options: Options): Boolean {
    val resource = data
    val bitmapResource = BitmapResource((resource.get() as BitmapDrawable).bitmap, primary as BitmapPool)
    return (secondary as BitmapEncoder).encode(bitmapResource, file, options)
  }

  /**
   * Always returns TRANSFORMED, whatever the options.
   */
  override fun getEncodeStrategy(options: Options): EncodeStrategy {
    return EncodeStrategy.TRANSFORMED
  }

  override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
    // Clicks and creation go straight to the wrapped callback in primary.
    return (primary as ActionMode.Callback).onActionItemClicked(mode, item)
  }

  override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
    return (primary as ActionMode.Callback).onCreateActionMode(mode, menu)
  }

  override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
    // Insets are requested on the delegate's sub-decor before the wrapped callback prepares the
    // mode.
    val group = (secondary as AppCompatDelegateImpl).mSubDecor
    ViewCompat.requestApplyInsets(group)
    return (primary as ActionMode.Callback).onPrepareActionMode(mode, menu)
  }

  override fun onDestroyActionMode(mode: ActionMode) {
    (primary as ActionMode.Callback).onDestroyActionMode(mode)
    // The wrapped callback has already ended the mode above; from here the delegate's action mode
    // state is torn down.
    val host = secondary as AppCompatDelegateImpl
    if (host.mActionModePopup != null) {
      // Drops any pending show of the popup so it cannot appear after the mode ends.
      host.mWindow.decorView.removeCallbacks(host.mShowActionModePopup)
    }
    if (host.mActionModeView != null) {
      // A running fade is cancelled first so only one animator and listener drive the view.
      host.mFadeAnim?.cancel()
      val animator = ViewCompat.animate(host.mActionModeView)
      animator.alpha(0.0f)
      host.mFadeAnim = animator
      animator.setListener(object : ViewPropertyAnimatorListenerAdapter() {
        // As the library's fade listener: hide the bar, drop the popup or re-apply insets, end
        // the mode and clear the fade.
        override fun onAnimationEnd(view: android.view.View) {
          host.mActionModeView.visibility = android.view.View.GONE
          if (host.mActionModePopup != null) {
            host.mActionModePopup.dismiss()
          } else if (host.mActionModeView.parent is android.view.View) {
            ViewCompat.requestApplyInsets(host.mActionModeView.parent as android.view.View)
          }
          host.mActionModeView.killMode()
          host.mFadeAnim.setListener(null)
          host.mFadeAnim = null
          ViewCompat.requestApplyInsets(host.mSubDecor)
        }
      })
    }
    (host.mAppCompatCallback as AppCompatCallback?)?.onSupportActionModeFinished(host.mActionMode)
    // Cleared only after the app callback above has received the finished mode.
    host.mActionMode = null
    ViewCompat.requestApplyInsets(host.mSubDecor)
    // Runs after mActionMode is null, so the back callback state is recomputed without the mode.
    host.updateBackInvokedCallbackState()
  }

  // Kind 5, the view models' component builder of the activities' Hilt factories: the handle and
  // lifecycle are not kept, as no view model is built through the component.
  override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

  /**
   * Returns this as well, keeping nothing.
   */
  override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

  /**
   * Each call returns a new, empty ViewModelComponent.
   */
  override fun build(): ViewModelComponent = object : ViewModelComponent {}
}
