/*
 * Turns chat message models into org.json objects, and also holds helpers for Kotlin reflection
 * types, Compose screens, OkHttp header and status-line checks and integer combinatorics, mostly
 * as companion members. Chat conversion has two entry points. messageToJson builds a
 * {"messagePayload": ...} object, and addMessageExtras merges the header, footer, actions and
 * channel extensions into it. sdkMessageToJson builds an outgoing object stamped with the current
 * chat session's userId and an sdkMetadata version. Both pick a branch by mapping the message type
 * through EnumOrdinals and TypeMappings, and messageToJson then descends into the field, action,
 * option, table, form and pagination converters. The composables drive ComposerImpl directly, so
 * every start call must be matched by its end, in order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.chat

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.ZIndexElement
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import be.evvaria.meridianbet.core.api.dto.response.VirtualEventWithMarketsResponse
import be.evvaria.meridianbet.core.modelui.BottomBarItemUI
import be.evvaria.meridianbet.core.modelui.CasinoPromotionProgressItemUI
import be.evvaria.meridianbet.core.modelui.CasinoPromotionProgressUI
import be.evvaria.meridianbet.core.room.model.GameModel
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinderKt
import bottombar.BottomBarContent
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames.FqNames
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import casinogame.GameContent
import casinogame.LoadPromotionEffect
import casinogame.PromotionSheet
import chatjson.TypeMappings
import chatmodel.Action
import chatmodel.ActionField
import chatmodel.AttachmentMessage
import chatmodel.CallAction
import chatmodel.Card
import chatmodel.CardMessage
import chatmodel.DatePickerInputField
import chatmodel.DropdownInputField
import chatmodel.EditFormMessage
import chatmodel.Field
import chatmodel.Form
import chatmodel.FormMessage
import chatmodel.FormSubmissionMessage
import chatmodel.InputField
import chatmodel.LinkField
import chatmodel.ListInputField
import chatmodel.LocationMessage
import chatmodel.MediaField
import chatmodel.Message
import model.ChatPayload
import androidx.compose.runtime.LaunchedEffect
import app.viewmodel.CasinoNavigationViewModel
import runtime.callComposable
import chatmodel.NumberInputField
import chatmodel.PaginationInfo
import chatmodel.PostbackAction
import chatmodel.PostbackMessage
import chatmodel.RawMessage
import chatmodel.ReadOnlyField
import chatmodel.SelectOption
import chatmodel.StatusMessage
import chatmodel.TableFormMessage
import chatmodel.TableHeading
import chatmodel.TableMessage
import chatmodel.TableRow
import chatmodel.TextInputField
import chatmodel.TextMessage
import chatmodel.TimePickerInputField
import chatmodel.ToggleInputField
import chatmodel.UrlAction
import kotlin.reflect.jvm.internal.impl.utils.CollectionsKt as ReflectCollections
import colors.ItemColors
import com.google.android.gms.internal.measurement.f1_2
import com.google.firebase.components.Component
import com.google.firebase.components.Dependency
import config.AppState
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import coil.decode.SvgDecoder
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import androidx.core.graphics.drawable.WrappedDrawable
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import enumutil.EnumOrdinals
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import extensions.FlowStates
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import app.errors2.ExceptionFormatter
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor
import androidx.compose.ui.geometry.Rect
import gestures.TapDetector
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Path
import hiltfactory.HiltFactories
import okhttp3.Headers
import okhttp3.Protocol
import okhttp3.internal.format
import okhttp3.internal.isSensitiveHeader
import ipif.IpifApi
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import layout.Boxes
import layout.Spacers
import layout.Weights
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import painter.Painters
import androidx.compose.ui.platform.LocalContext
import profile.UserProfile
import coil.request.ImageRequest
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.createCompositionCoroutineScope
import runtime.Effects
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import session.ChatSessions
import sheetgestures.SheetTapHandler
import sheetlayout.HeightTracker
import okhttp3.internal.http.StatusLine
import kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils
import tensors.DataType
import androidx.compose.ui.text.style.TextAlign
import ui.theme.AppTheme
import ui.theme.V4Colors
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.google.firebase.platforminfo.LibraryVersionComponent
import viewmodelowner.OwnerLocals
import viewmodelowner.ViewModelFactories
import viewmodels.CasinoGameViewModel
import screen.ScreenContentLambda
import app.viewmodel.SharedViewModel
import widgets.BottomNavigations
import widgets.Icons
import androidx.compose.material.ModalBottomSheetValue
import widgets.Texts
import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.SuccessState
import java.lang.reflect.Proxy
import java.net.ProtocolException
import java.util.Arrays

/**
 * Instances only carry target and kind; every behaviour lives in the companion object, whose
 * members are called statically.
 */
class ChatJsonUtil(@JvmField val target: Any?, @JvmField val kind: Int) {
    companion object {
        @JvmField
        var cachedPath: Path? = null

        @JvmField
        var cachedCanvas: Canvas? = null

        @JvmField
        var cachedDrawScope: CanvasDrawScope? = null

        @JvmField
        var defaultLabel: String = ""

        @JvmField
        var secondaryLabel: String = ""

        const val INITIAL_STATE = 0
        const val INITIAL_FLAGS = 0
        const val INITIAL_OFFSET = 0
        const val INITIAL_INDEX = 0

        /**
         * Returns null for a null message, for message type 0, for a table value with no branch,
         * and when a branch's required part (location, attachment, cards, raw payload) is null;
         * otherwise every result has the single top-level key "messagePayload".
         */
        fun messageToJson(message: Message?): JSONObject? {
            var jsonObject: JSONObject? = null
            // Type 0 is rejected before the table lookup, so it never reaches TypeMappings.
            if (message != null && message.messageType() != 0) {
                // The branch numbers are values read from TypeMappings.messageTypes at the enum's
                // ordinal, not the raw message types. Changing that table's order silently
                // reroutes messages to other branches.
                when (TypeMappings.messageTypes[EnumOrdinals.ordinal(message.messageType())]) {
                    1 -> {
                        jsonObject = JSONObject()
                        val jsonPayload: JSONObject = JSONObject().put("type", "text")
                        val textItem = message as TextMessage
                        jsonPayload.put("text", textItem.text)
                        // Runs after "type" and "text" are set, so extras are merged into the same
                        // payload object rather than a separate one.
                        addMessageExtras(message, jsonPayload)
                        jsonObject.put("messagePayload", jsonPayload)
                    }

                    2 -> {
                        val location = (message as LocationMessage).location
                        // A location message without a location yields null rather than an empty
                        // payload.
                        if (location != null) {
                            jsonObject = JSONObject()
                            val jsonPayload: JSONObject =
                                JSONObject().put("type", "location")
                            jsonPayload.put(
                                "location",
                                JSONObject().put("latitude", location.latitude).put("longitude", location.longitude)
                                    .put("title", location.title).put("url", location.url)
                            )
                            addMessageExtras(message, jsonPayload)
                            jsonObject.put("messagePayload", jsonPayload)
                        }
                    }

                    3 -> {
                        val longListItem = (message as AttachmentMessage).attachment
                        // The attachment's own type goes into the inner object, and the outer
                        // payload's "type" is the fixed "attachment". Header, footer and actions
                        // are added to the outer object, next to "attachment".
                        if (longListItem != null) {
                            jsonObject = JSONObject()
                            val jsonPayload: JSONObject =
                                JSONObject().put("url", longListItem.url as String?)
                                    .put("type", longListItem.type as String?)
                            val attachment: JSONObject = JSONObject()
                            attachment.put("attachment", jsonPayload).put("type", "attachment")
                            addMessageExtras(message, attachment)
                            jsonObject.put("messagePayload", attachment)
                        }
                    }

                    8 -> {
                        val editForm = message as EditFormMessage
                        // Unlike the location and attachment branches, an edit form always
                        // produces an object, with its title, fields, column count, error message
                        // and submitted flag.
                        jsonObject = JSONObject()
                        val jsonPayload: JSONObject =
                            JSONObject().put("type", "editForm").put("title", editForm.title)
                                .put("fields", fieldsToJson(editForm.fields))
                                .put("formColumns", editForm.formColumns)
                                .put("errorMessage", editForm.errorMessage)
                                .put("isSubmitted", editForm.isSubmitted)
                        addMessageExtras(message, jsonPayload)
                        jsonObject.put("messagePayload", jsonPayload)
                    }

                    9 -> {
                        val cardMessage = message as CardMessage
                        val cards = cardMessage.cards
                        if (cards != null) {
                            jsonObject = JSONObject()
                            val jsonPayload: JSONObject = JSONObject()
                            // Layout codes 1 and 2 map to the two names. Any other code throws
                            // NullPointerException, which aborts the whole conversion instead of
                            // returning null.
                            val layout: String = when (cardMessage.layout) {
                                1 -> "horizontal"
                                2 -> "vertical"
                                else -> throw NullPointerException()
                            }
                            jsonPayload.put("layout", layout).put("type", "card")
                            val jsonArray = JSONArray()
                            for (card in cards as ArrayList<Card>) {
                                val jsonCard: JSONObject =
                                    JSONObject().put("title", card.title).put("description", card.description)
                                        .put("url", card.url).put("imageUrl", card.imageUrl)
                                        .put("channelExtensions", null)
                                val actionList = card.actions
                                // An empty action list is treated like a missing one, so "actions"
                                // appears only when at least one action exists.
                                if (actionList != null && actionList.size > 0) {
                                    jsonCard.put("actions", actionsToJson(actionList))
                                }
                                jsonArray.put(jsonCard)
                            }
                            jsonPayload.put("cards", jsonArray)
                            addMessageExtras(message, jsonPayload)
                            jsonObject.put("messagePayload", jsonPayload)
                        }
                    }

                    10 -> {
                        val table = (message as TableMessage)
                        jsonObject = JSONObject()
                        val jsonPayload: JSONObject = JSONObject().put("type", "table")
                        val headings = table.headings
                        val tableRows = table.rows
                        // Headings, rows and pagination are each optional; a null part leaves its
                        // key out instead of writing an empty array.
                        if (headings != null) {
                            jsonPayload.put("headings", headingsToJson(headings))
                        }
                        if (tableRows != null) jsonPayload.put(
                            "rows",
                            tableRowsToJson(tableRows)
                        )
                        val pagination = table.paging
                        if (pagination != null) jsonPayload.put("paginationInfo", paginationToJson(pagination))
                        addMessageExtras(message, jsonPayload)
                        jsonObject.put("messagePayload", jsonPayload)
                    }

                    11 -> {
                        val form = (message as FormMessage)
                        jsonObject = JSONObject()
                        val jsonPayload: JSONObject = JSONObject().put("type", "form")
                        val forms = form.forms
                        // formColumns is written even when forms is null, so a form payload can
                        // carry a column count with no forms.
                        jsonPayload.put("formColumns", form.formColumns)
                        if (forms != null) jsonPayload.put("forms", formsToJson(forms))
                        val pagination = form.paging
                        if (pagination != null) jsonPayload.put("paginationInfo", paginationToJson(pagination))
                        addMessageExtras(message, jsonPayload)
                        jsonObject.put("messagePayload", jsonPayload)
                    }

                    12 -> {
                        val longListItem1 = (message as TableFormMessage)
                        jsonObject = JSONObject()
                        val jsonPayload: JSONObject = JSONObject().put("type", "tableForm")
                        val headings = longListItem1.headings
                        val tableRows = longListItem1.rows
                        val formItems = longListItem1.forms
                        // JSONObject.put returns the same object, so array and jsonPayload are one
                        // instance, and every later put lands in the payload.
                        val array = jsonPayload.put("formColumns", longListItem1.formColumns)
                        if (headings != null) {
                            array.put("headings", headingsToJson(headings))
                        }
                        if (tableRows != null) array.put("rows", tableRowsToJson(tableRows))
                        if (formItems != null) array.put("forms", formsToJson(formItems))
                        val pagination = longListItem1.paging
                        if (pagination != null) {
                            array.put("paginationInfo", paginationToJson(pagination))
                        }
                        addMessageExtras(message, jsonPayload)
                        jsonObject.put("messagePayload", jsonPayload)
                    }

                    13 -> {
                        val payload = (message as RawMessage).payload
                        // Raw payloads skip addMessageExtras, so header, footer and actions are
                        // never added to them.
                        if (payload != null) {
                            jsonObject = JSONObject()
                            val jsonPayload: JSONObject =
                                JSONObject().put("type", "raw").put("payload", payload)
                            jsonObject.put("messagePayload", jsonPayload)
                        }
                    }
                }
            }
            return jsonObject
        }

        /**
         * Exchanges an authorization code plus its PKCE code verifier for a token, using the
         * redirect URI, client id and client secret from AppState's config. It throws
         * RuntimeException when that config is null, and an unset field is sent as an empty
         * string.
         */
        suspend fun requestAccessToken(
            ipfServices: IpifApi,
            authorizationCode: String,
            codeVerifier: String,
        ): Any? {
            // Each of the three reads repeats the null check on the config, so all three fail the
            // same way when it is missing.
            val redirectUri =
                (AppState.meridianConfig ?: throw RuntimeException("Configuration fail!")).ipifRedirectUri ?: ""
            val clientId =
                (AppState.meridianConfig ?: throw RuntimeException("Configuration fail!")).ipifClientId ?: ""
            val clientSecret =
                (AppState.meridianConfig ?: throw RuntimeException("Configuration fail!")).ipifClientSecret ?: ""
            // Arguments are passed by position, so this order (content type, code, redirect URI,
            // grant type, verifier, client id, secret) must match requestToken's declared
            // parameter order.
            return ipfServices.requestToken(
                "application/x-www-form-urlencoded", authorizationCode, redirectUri,
                "authorization_code", codeVerifier, clientId, clientSecret
            )
        }

        @Throws(JSONException::class)
        fun paginationToJson(pagination: PaginationInfo): JSONObject {
            val paginationInfoJson: JSONObject = JSONObject()
            paginationInfoJson.put("totalCount", pagination.totalCount)
            paginationInfoJson.put("rangeSize", pagination.rangeSize)
            paginationInfoJson.put("rangeStart", pagination.startIndex)
            paginationInfoJson.put("status", pagination.pagingText)
            paginationInfoJson.put("currentRangeSize", pagination.loadedCount)
            paginationInfoJson.put("nextRangeSize", pagination.nextRangeSize)
            paginationInfoJson.put("hasPrevious", pagination.hasPrevious)
            paginationInfoJson.put("hasNext", pagination.hasNext)
            return paginationInfoJson
        }

        @Throws(JSONException::class)
        fun tableRowsToJson(rows: ArrayList<TableRow>): JSONArray {
            val jsonArray = JSONArray()
            for (row in rows) {
                val jsonRow = JSONObject()
                val fields = row.cells
                if (fields != null) {
                    jsonRow.put("fields", fieldsToJson(fields))
                    jsonRow.put("channelExtensions", row.channelExtensions)
                }
                jsonArray.put(jsonRow)
            }
            return jsonArray
        }

        @Throws(JSONException::class)
        fun headingsToJson(headings: ArrayList<TableHeading>): JSONArray {
            val jsonArray = JSONArray()
            for (heading in headings) {
                val jsonHeading = JSONObject()
                jsonHeading.put("width", heading.width)
                jsonHeading.put("label", heading.label)
                jsonHeading.put("alignment", heading.alignment)
                jsonHeading.put("channelExtensions", heading.channelExtensions)
                jsonArray.put(jsonHeading)
            }
            return jsonArray
        }

        @Throws(JSONException::class)
        fun formsToJson(forms: ArrayList<Form>): JSONArray {
            val jsonArray = JSONArray()
            for (form in forms) {
                val jsonForm = JSONObject()
                jsonForm.put("title", form.title)
                val fields = form.fields
                val actions = form.actions
                if (fields != null) {
                    jsonForm.put("fields", fieldsToJson(fields))
                }
                if (actions != null) {
                    jsonForm.put("actions", actionsToJson(actions))
                }
                jsonForm.put("channelExtensions", form.channelExtensions)
                jsonArray.put(jsonForm)
            }
            return jsonArray
        }

        @Throws(JSONException::class)
        fun sharedUserProfileToJson(userProfileModel: UserProfile): JSONObject? {
            if (UserProfile.shared() != null) {
                val sharedProfile = UserProfile.shared()
                // A session user id, when present, overwrites any userId already set on the shared
                // profile.
                if (ChatSessions.current() != null && ChatSessions.current().user != null) {
                    sharedProfile.userId = ChatSessions.current().user.userId
                }
                if (sharedProfile.userId as String? != null) {
                    val data: JSONObject = JSONObject()
                    val user: JSONObject = JSONObject()
                    // Fetches the shared profile again and repeats the session copy. With the same
                    // instance returned, this gives the same userId that passed the check above.
                    val currentProfile = UserProfile.shared()
                    if (ChatSessions.current() != null && ChatSessions.current().user != null) {
                        currentProfile.userId = ChatSessions.current().user.userId
                    }
                    data.put("userId", currentProfile.userId as String?)
                    // Empty or null names and emails are left out, not sent as empty strings.
                    if (!TextUtils.isEmpty(userProfileModel.firstName as String?)) {
                        user.put("firstName", userProfileModel.firstName as String?)
                    }
                    if (!TextUtils.isEmpty(userProfileModel.lastName as String?)) {
                        user.put("lastName", userProfileModel.lastName as String?)
                    }
                    if (!TextUtils.isEmpty(userProfileModel.email as String?)) {
                        user.put("email", userProfileModel.email as String?)
                    }
                    val properties = userProfileModel.properties as Map<*, *>?
                    if (properties != null && properties.size > 0) {
                        user.put("properties", JSONObject(userProfileModel.properties as Map<*, *>))
                    }
                    // The result shape is {"userId": ..., "profile": {firstName, lastName, email,
                    // properties}}, with the profile keys optional.
                    data.put("profile", user)
                    return data
                }
            }
            return null
        }

        @Throws(JSONException::class)
        fun optionsToJson(options: ArrayList<SelectOption>): JSONArray {
            val jsonArray = JSONArray()
            for (option in options) {
                val jsonOption = JSONObject()
                jsonOption.put("label", option.label)
                    .put("value", option.value)
                    .put("imageUrl", option.imageUrl)
                    .put("channelExtensions", option.channelExtensions)
                jsonArray.put(jsonOption)
            }
            return jsonArray
        }

        @Throws(JSONException::class)
        fun fieldsToJson(fields: ArrayList<Field>): JSONArray {
            val jsonArray = JSONArray()
            for (field in fields) {
                val displayType = field.displayType()
                val type = ExceptionFormatter.formFieldTypeName(displayType)
                val jsonField = JSONObject()
                jsonField.put("displayType", type)
                jsonField.put("label", field.label)
                jsonField.put("channelExtensions", field.channelExtensions)
                // The read-only check runs first, so only a name it rejects is tested as an input
                // type.
                if (ReadOnlyField.isReadOnlyType(type)) {
                    val viewField = field as ReadOnlyField
                    jsonField.put("width", viewField.width)
                        .put("alignment", viewField.alignment)
                        .put("value", viewField.value)
                    // Table values 2, 3 and 4 add one subtype key each (mediaType, linkLabel,
                    // action); any other read-only value adds only width, alignment and value.
                    when (TypeMappings.fieldTypes[EnumOrdinals.ordinal(displayType)]) {
                        2 -> jsonField.put("mediaType", (field as MediaField).mediaType)
                        3 -> jsonField.put("linkLabel", (field as LinkField).linkLabel)
                        4 -> jsonField.put("action", (field as ActionField).action)
                        else -> {}
                    }
                } else if (InputField.isInputType(type)) {
                    val inputField = field as InputField
                    // Every input field gets these six common keys before its subtype keys, so a
                    // subtype without a branch still sends id, placeholder, required, both error
                    // messages and autoSubmit.
                    jsonField.put("id", inputField.id)
                        .put("placeholder", inputField.placeholder)
                        .put("required", inputField.required)
                        .put("clientErrorMessage", inputField.clientErrorMessage)
                        .put("serverErrorMessage", inputField.serverErrorMessage)
                        .put("autoSubmit", inputField.autoSubmit)
                    when (TypeMappings.fieldTypes[EnumOrdinals.ordinal(displayType)]) {
                        5 -> {
                            val listInputField = field as ListInputField
                            // List and dropdown fields write the same three keys and both pass
                            // their options through optionsToJson.
                            jsonField.put("defaultValue", listInputField.defaultValue)
                                .put("options", optionsToJson(listInputField.options))
                                .put("layoutStyle", listInputField.layoutStyle)
                        }

                        6 -> {
                            val dropdownInputField = field as DropdownInputField
                            jsonField.put("defaultValue", dropdownInputField.defaultValue)
                                .put("options", optionsToJson(dropdownInputField.options))
                                .put("layoutStyle", dropdownInputField.layoutStyle)
                        }

                        7 -> {
                            val datePickerInputField = field as DatePickerInputField
                            jsonField.put("defaultValue", datePickerInputField.defaultValue)
                                .put("minDate", datePickerInputField.minDate)
                                .put("maxDate", datePickerInputField.maxDate)
                        }

                        8 -> {
                            val timePickerInputField = field as TimePickerInputField
                            jsonField.put("defaultValue", timePickerInputField.defaultValue)
                                .put("minTime", timePickerInputField.minTime)
                                .put("maxTime", timePickerInputField.maxTime)
                        }

                        9 -> {
                            val toggleInputField = field as ToggleInputField
                            jsonField.put("defaultValue", toggleInputField.defaultValue)
                                .put("valueOff", toggleInputField.valueOff)
                                .put("valueOn", toggleInputField.valueOn)
                                .put("labelOff", toggleInputField.labelOff)
                                .put("labelOn", toggleInputField.labelOn)
                        }

                        10 -> {
                            val textInputField = field as TextInputField
                            // The validation pattern is sent as a plain string; nothing here
                            // compiles or checks it.
                            jsonField.put("defaultValue", textInputField.defaultValue)
                                .put("validationRegularExpression", textInputField.validationRegularExpression)
                                .put("multiLine", textInputField.multiLine)
                                .put("minLength", textInputField.minLength)
                                .put("maxLength", textInputField.maxLength)
                                .put("inputStyle", textInputField.inputStyle)
                        }

                        11 -> {
                            val numberInputField = field as NumberInputField
                            jsonField.put("defaultValue", numberInputField.defaultValue)
                                .put("maxValue", numberInputField.maxValue)
                                .put("minValue", numberInputField.minValue)
                        }

                        else -> {}
                    }
                }
                jsonArray.put(jsonField)
            }
            return jsonArray
        }

        fun dataTypeName(dataType: DataType): String {
            // INT8 and UINT8 both report "byte". Any other type throws.
            return when (dataType) {
                DataType.FLOAT32 -> "float"
                DataType.INT32 -> "int"
                DataType.INT16 -> "short"
                DataType.INT8,
                DataType.UINT8,
                    -> "byte"

                DataType.INT64 -> "long"
                DataType.BOOL -> "bool"
                DataType.STRING -> "string"
                else -> throw IllegalArgumentException("DataType error: DataType $dataType is not supported yet")
            }
        }

        /**
         * Each action gets a type name from codes 1 to 7 plus its label, imageUrl and
         * channelExtensions; an unknown code throws NullPointerException and aborts the whole
         * array.
         */
        fun actionsToJson(actions: ArrayList<Action>): JSONArray {
            val jsonArray = JSONArray()
            for (action in actions) {
                val jsonAction = JSONObject()
                val type: String = when (action.type) {
                    1 -> "postback"
                    2 -> "call"
                    3 -> "url"
                    4 -> "location"
                    5 -> "share"
                    6 -> "webview"
                    7 -> "submitForm"
                    else -> throw NullPointerException()
                }
                jsonAction.put("type", type)
                    .put("label", action.label)
                    .put("imageUrl", action.imageUrl)
                    .put("channelExtensions", action.channelExtensions)
                // The second switch adds the type-specific key. Codes 4, 5 and 7 (location, share,
                // submitForm) fall through it and keep only the common keys.
                when (action.type) {
                    1 -> {
                        val postbackAction = action as PostbackAction
                        jsonAction.put("postback", postbackAction.postback)
                    }

                    // "url" and "webview" actions are both cast to UrlAction, so either must be a
                    // UrlAction or this throws ClassCastException.
                    3, 6 -> {
                        val openWebViewAction = action as UrlAction
                        jsonAction.put("url", openWebViewAction.url)
                    }

                    2 -> {
                        val phoneNumberAction = action as CallAction
                        jsonAction.put("phoneNumber", phoneNumberAction.phoneNumber)
                    }
                }
                jsonArray.put(jsonAction)
            }
            return jsonArray
        }

        /** Hands each new state of the casino navigation ([viewModel]'s state) to [onEvent]. */
        @JvmStatic
        fun SharedEventHandler(onEvent: Function1<Any?, Any?>, viewModel: CasinoNavigationViewModel, composer: Composer, changed: Int) {
            // Reading state.value inside the composable subscribes it. The effect is keyed on that
            // value, so a new unequal state cancels the previous launch and calls onEvent once for
            // the new one.
            callComposable(composer) {
                val state = viewModel.state.value
                LaunchedEffect(state) { onEvent(state) }
            }
        }

        /** [sdkMessageToJson] of the chat's outgoing payload, for the chat controller. */
        @JvmStatic
        @Throws(JSONException::class)
        fun sdkMessageToJson(message: ChatPayload?, saveReplyID: Boolean): JSONObject? =
            sdkMessageToJson(message as Message?, saveReplyID)

        @Throws(JSONException::class)
        fun sdkMessageToJson(message: Message?, saveReplyID: Boolean): JSONObject? {
            var jsonObject: JSONObject? = null
            if (message != null && message.messageType() != 0) {
                // Stays true for every branch with a table value from 1 to 8 and turns false for
                // any other value, which keeps unmapped types from being stamped.
                var shouldAddVersion = true
                when (TypeMappings.messageTypes[EnumOrdinals.ordinal(message.messageType())]) {
                    1 -> {
                        if (ChatSessions.current() != null) {
                            jsonObject = JSONObject()
                            jsonObject.put("userId", ChatSessions.current().user.userId)
                            val jsonPayload: JSONObject = JSONObject()
                            val textItem = message as TextMessage
                            jsonObject.put("messagePayload", jsonPayload.put("text", textItem.text).put("type", "text"))
                            // The speechId is attached only when the caller asks for it and it is
                            // non-empty; it goes into sdkMetadata, which the version stamp below
                            // then reuses.
                            if (saveReplyID) {
                                val replyId = textItem.speechId
                                if (!TextUtils.isEmpty(replyId)) {
                                    val metadata: JSONObject = JSONObject()
                                    metadata.put("speechId", replyId)
                                    jsonObject.put("sdkMetadata", metadata)
                                }
                            }
                        }
                    }

                    2 -> {
                        val location = (message as LocationMessage).location
                        if (location != null && ChatSessions.current() != null) {
                            jsonObject = JSONObject()
                            jsonObject.put("userId", ChatSessions.current().user.userId)
                            val jsonPayload: JSONObject = JSONObject()
                            jsonPayload.put(
                                "location",
                                JSONObject().put("latitude", location.latitude).put("longitude", location.longitude)
                                    .put("title", location.title).put("url", location.url)
                            ).put("type", "location")
                            jsonObject.put("messagePayload", jsonPayload)
                        }
                    }

                    3 -> {
                        val longListItem = (message as AttachmentMessage).attachment
                        if (longListItem != null && ChatSessions.current() != null) {
                            jsonObject = JSONObject()
                            jsonObject.put("userId", ChatSessions.current().user.userId)
                            val longList: JSONObject =
                                JSONObject().put("url", longListItem.url as String?)
                                    .put("type", longListItem.type as String?)
                                    .put("title", longListItem.title as String?)
                            jsonObject.put(
                                "messagePayload",
                                JSONObject().put("attachment", longList).put("type", "attachment")
                            )
                        }
                    }

                    4 -> if (ChatSessions.current() != null) {
                        jsonObject = JSONObject()
                        jsonObject.put("userId", ChatSessions.current().user.userId)
                        val postbackMessage = message as PostbackMessage
                        val jsonPayload: JSONObject = JSONObject()
                        val postback = postbackMessage.postback
                        // The postback is sent as an object when it parses as JSON, otherwise as a string
                        try {
                            // For example, a postback of {"id":5} becomes a nested object, while
                            // buy stays a string.
                            JSONObject(postback)
                            jsonPayload.put("postback", JSONObject(postback))
                        } catch (e: JSONException) {
                            jsonPayload.put("postback", postback)
                        }
                        val text = postbackMessage.text
                        // An empty or null text is left out, so a bare postback has only
                        // "postback" and "type".
                        if (!TextUtils.isEmpty(text)) {
                            jsonPayload.put("text", text)
                        }
                        jsonPayload.put("type", "postback")
                        jsonObject.put("messagePayload", jsonPayload)
                    }

                    5 -> {
                        // closeSession sends nothing beyond the user id and the type.
                        val closeSessionEvent = ChatSessions.current()
                        if (closeSessionEvent != null) {
                            jsonObject = JSONObject()
                            jsonObject.put("userId", closeSessionEvent.user.userId)
                            val jsonPayload: JSONObject = JSONObject()
                            jsonPayload.put("type", "closeSession")
                            jsonObject.put("messagePayload", jsonPayload)
                        }
                    }

                    6 -> {
                        val closeSessionEvent1 = ChatSessions.current()
                        if (closeSessionEvent1 != null) {
                            jsonObject = JSONObject()
                            jsonObject.put("userId", closeSessionEvent1.user.userId)
                            val justStatus = message as StatusMessage
                            val jsonPayload: JSONObject = JSONObject()
                            jsonPayload.put("type", "status")
                            val source = justStatus.status
                            // The status value is written twice, under "source" and under
                            // "status", with partyType and text beside it.
                            jsonPayload.put("source", source)
                            jsonPayload.put("partyType", justStatus.partyType)
                            jsonPayload.put("text", justStatus.text)
                            jsonPayload.put("status", source)
                            jsonObject.put("messagePayload", jsonPayload)
                        }
                    }

                    7 -> if (ChatSessions.current() != null) {
                        val submission = message as FormSubmissionMessage
                        jsonObject = JSONObject()
                        jsonObject.put("userId", ChatSessions.current().user.userId)
                        val jsonPayload: JSONObject =
                            JSONObject().put("type", "formSubmission")
                                .put("submittedFields", submission.submittedFields)
                        val postback = submission.postback
                        if (postback != null) {
                            jsonPayload.put("postback", postback)
                        }
                        // partialSubmitField is sent only when non-empty, and postback only when
                        // non-null.
                        val partialSubmitField = submission.partialSubmitField
                        if (!TextUtils.isEmpty(partialSubmitField)) {
                            jsonPayload.put("partialSubmitField", partialSubmitField)
                        }
                        jsonObject.put("messagePayload", jsonPayload)
                    }

                    // Table value 8 keeps shouldAddVersion true but builds nothing, so jsonObject
                    // stays null and the stamp below is skipped.
                    8 -> {}

                    else -> shouldAddVersion = false
                }

                // optJSONObject reuses the metadata already holding speechId, so both survive. For
                // example,
                // {"userId":"u","messagePayload":{...},"sdkMetadata":{"speechId":"r1","version":...}}.
                if (shouldAddVersion && jsonObject != null) {
                    val metadata: JSONObject = jsonObject.optJSONObject("sdkMetadata") ?: JSONObject()
                    metadata.put("version", "23.10")
                    jsonObject.put("sdkMetadata", metadata)
                }
            }
            return jsonObject
        }

        @Throws(JSONException::class)
        fun addMessageExtras(message: Message?, jsonPayload: JSONObject) {
            if (message != null) {
                val headerText = message.headerText
                if (!TextUtils.isEmpty(headerText)) {
                    jsonPayload.put("headerText", headerText)
                }
                val footerText = message.footerText
                if (!TextUtils.isEmpty(footerText)) {
                    jsonPayload.put("footerText", footerText)
                }
                val contentActions = message.actions
                if (contentActions != null) {
                    if (contentActions.size > 0) {
                        jsonPayload.put("actions", actionsToJson(contentActions))
                    }
                }
                val globalActions = message.globalActions
                if (globalActions != null) {
                    if (globalActions.size > 0) {
                        jsonPayload.put("globalActions", actionsToJson(globalActions))
                    }
                }
                val channelExtensions = message.channelExtensions
                if (channelExtensions != null) {
                    jsonPayload.put("channelExtensions", channelExtensions)
                }
            }
        }

        /**
         * Reads the ParameterName annotation on a type. singleOrNull gives null when it has zero
         * or several arguments, and null is also returned when the single argument isn't a
         * StringValue or isn't a valid identifier.
         */
        fun parameterNameOf(type: KotlinType): Name? {
            val annotation = type.annotations.findAnnotation(FqNames.parameterName) ?: return null
            val stringValue = annotation.allValueArguments.values.singleOrNull() as? StringValue
            val name = stringValue?.value as String? ?: return null
            if (!Name.isValidIdentifier(name)) return null
            return Name.identifier(name)
        }

        fun findKotlinClass(
            finder: KotlinClassFinder,
            classId: ClassId,
            jvmMetadataVersion: MetadataVersion,
        ): KotlinJvmBinaryClass? {
            return KotlinClassFinderKt.findKotlinClass(finder, classId, jvmMetadataVersion)
        }

        fun versionComponent(name: String, extractor: LibraryVersionComponent.VersionExtractor<Context>): Component<*> {
            return LibraryVersionComponent.fromContext(name, extractor)
        }

        fun cannotBeSavedMessage(value: Any?): String {
            return "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
        }

        /**
         * Looks only at annotation classes with exactly one constructor, since an annotation's
         * parameters are that constructor's parameters. It returns the first parameter whose name
         * matches, or null.
         */
        fun getAnnotationParameterByName(name: Name, annotationClass: ClassDescriptor): ValueParameterDescriptorImpl? {
            val constructors = annotationClass.constructors
            if (constructors.size != 1) {
                return null
            }
            val parameters = (constructors.iterator().next() as FunctionDescriptorImpl).getValueParameters()
                    as List<ValueParameterDescriptorImpl>
            for (parameter in parameters) {
                if ((parameter as DeclarationDescriptorImpl).name == name) {
                    return parameter
                }
            }
            return null
        }

        /**
         * Reads the theme colours inside their own replace group and closes it before returning,
         * so a caller can read colours in the middle of its own groups without unbalancing them.
         */
        internal fun appColors(composer: ComposerImpl): V4Colors {
            composer.startReplaceGroup(148801404)
            val colors = composer.consume(AppTheme.colorProvider) as V4Colors
            composer.end(false)
            return colors
        }

        /**
         * Context receivers occupy the first count type arguments. For example, with count 2 and
         * arguments [C1, C2, R, P, Ret] this returns [C1, C2].
         */
        fun contextReceiverTypes(type: KotlinType): List<KotlinType> {
            isBuiltinFunctionalType(type)
            val count = contextReceiverCount(type)
            return if (count == 0) {
                emptyList()
            } else {
                type.arguments.subList(0, count).map { it.type }
            }
        }

        /**
         * Gives null for a non-class classifier, for a class outside the kotlin package, and for
         * an unsafe or root name. Otherwise it splits the name into package and short name, so
         * kotlin.Function2 is looked up as (kotlin, "Function2"), and returns null when the
         * extractor recognises neither.
         */
        fun functionTypeKind(descriptor: ClassifierDescriptor): FunctionTypeKind? {
            if (descriptor !is ClassDescriptor) {
                return null
            }
            if (!KotlinBuiltIns.isUnderKotlinPackage(descriptor)) {
                return null
            }
            val fqName = DescriptorUtils.getFqName(descriptor)
            var kind: FunctionTypeKind? = null
            if (fqName.isSafe() && !fqName.isRoot) {
                val extractor = defaultFunctionTypeKindExtractor()
                val parent = fqName.toSafe().parent()
                val shortName = fqName.shortName().asString()
                val kindWithArity = extractor.getFunctionalClassKindWithArity(parent, shortName)
                if (kindWithArity != null) {
                    kind = kindWithArity.kind
                }
            }
            return kind
        }

        // Combinatorial value of a sequence of element widths, with an optional narrow-element restriction
        fun rssValue(widths: IntArray, maxWidth: Int, noNarrow: Boolean): Int {
            var total = 0
            for (width in widths) {
                total += width
            }
            val elements = widths.size
            var element = 0
            var value = 0
            var narrowMask = 0
            while (true) {
                // The last element's width is fixed by the ones before it, so the loop stops one
                // short of it.
                val last = elements - 1
                if (element >= last) {
                    return value
                }
                val bit = 1 shl element
                // The bit is set while the current element tries width 1 and cleared after that
                // try. An earlier element keeps its bit only if its own width was 1, since then
                // the inner loop never ran.
                narrowMask = narrowMask or bit
                var elementWidth = 1
                while (elementWidth < widths[element]) {
                    val remaining = total - elementWidth
                    val remainingElements = elements - element
                    val slots = remainingElements - 2
                    // Counts the ways to split the remaining width into remainingElements - 1
                    // positive parts. For [2,1] trying width 1, remaining is 2 and slots is 0,
                    // giving combinations(1, 0) = 1.
                    var subValue = combinations(remaining - 1, slots)
                    // With noNarrow set, the subtraction applies only when no mask bit is set: no
                    // earlier element had width 1 and the current candidate is above 1.
                    if (noNarrow && narrowMask == 0) {
                        val others = remainingElements - 1
                        if (remaining - others >= others) {
                            subValue -= combinations(remaining - remainingElements, slots)
                        }
                    }
                    // With more than one element still to place, this subtracts the sequences
                    // whose widest element exceeds maxWidth, counted per widest value and
                    // multiplied by the positions it could take.
                    if (remainingElements - 1 > 1) {
                        var lessValue = 0
                        var widest = remaining - slots
                        while (widest > maxWidth) {
                            lessValue += combinations(remaining - widest - 1, remainingElements - 3)
                            widest--
                        }
                        subValue -= (last - element) * lessValue
                    } else if (remaining > maxWidth) {
                        subValue--
                    }
                    value += subValue
                    elementWidth++
                    narrowMask = narrowMask and bit.inv()
                }
                // After the inner loop elementWidth equals this element's width, so the total
                // shrinks by exactly the width already placed.
                total -= elementWidth
                element++
            }
        }

        /**
         * The extension receiver sits right after the context receivers. With one context receiver
         * and arguments [C, R, P, Ret] this returns R; without the ExtensionFunctionType
         * annotation it returns null.
         */
        fun receiverTypeOrNull(type: KotlinType): KotlinType? {
            isBuiltinFunctionalType(type)
            if (type.annotations.findAnnotation(FqNames.extensionFunctionType) != null) {
                val count = contextReceiverCount(type)
                return type.arguments[count].type
            }
            return null
        }

        /**
         * Drops the context receivers, then the extension receiver when present, and always drops
         * the last argument, the return type. For example, [C, R, P1, P2, Ret] with one context
         * receiver gives [P1, P2].
         */
        fun valueParameterTypeProjections(type: KotlinType): List<TypeProjection> {
            isBuiltinFunctionalType(type)
            val arguments = type.arguments
            val count = contextReceiverCount(type)
            val receiverOffset =
                if (isBuiltinFunctionalType(type) && type.annotations.findAnnotation(FqNames.extensionFunctionType) != null) 1 else 0
            return arguments.subList(receiverOffset + count, arguments.size - 1)
        }

        /**
         * True only for the plain Function and SuspendFunction kinds; a type without a declaration
         * descriptor, or with any other kind, gives false.
         */
        fun isBuiltinFunctionalType(type: KotlinType): Boolean {
            val descriptor = type.constructor.declarationDescriptor
            var result = false
            if (descriptor != null) {
                val kind = functionTypeKind(descriptor)
                if (kind == FunctionTypeKind.Function.INSTANCE || kind == FunctionTypeKind.SuspendFunction.INSTANCE) {
                    result = true
                }
            }
            return result
        }

        fun isSuspendFunctionType(type: KotlinType): Boolean {
            val descriptor = type.constructor.declarationDescriptor
            return (if (descriptor != null) functionTypeKind(descriptor) else null) == FunctionTypeKind.SuspendFunction.INSTANCE
        }

        /**
         * Concatenates each event's gameModel list in event order; events with a null list are
         * skipped and duplicate models are kept.
         */
        fun flattenGameModels(events: List<VirtualEventWithMarketsResponse>): ArrayList<GameModel> {
            val result = ArrayList<GameModel>()
            events.forEachIndexed { index, _ ->
                val gameModel = events[index].gameModel
                if (gameModel != null) {
                    for (model in gameModel) {
                        result.add(model)
                    }
                }
            }
            return result
        }

        /**
         * Expects alternating names and values and rejects odd counts and nulls. Each string is
         * trimmed before it is validated, so (" Accept ", " text/html ") is stored and checked as
         * ("Accept", "text/html").
         */
        fun headersOf(vararg namesAndValues: String?): Headers {
            if (namesAndValues.size % 2 != 0) {
                throw IllegalArgumentException("Expected alternating header names and values")
            }
            val trimmed = Array(namesAndValues.size) { index ->
                val value = namesAndValues[index] ?: throw IllegalArgumentException("Headers cannot be null")
                value.trim()
            }
            // Validation runs on the trimmed copies, so surrounding whitespace never trips the
            // character checks.
            for (index in trimmed.indices step 2) {
                val name = trimmed[index]
                val value = trimmed[index + 1]
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }
            return Headers.headersOf(*trimmed)
        }

        /**
         * Accepts "HTTP/1.x NNN message" and "ICY NNN message". For example, "HTTP/1.1 200 OK"
         * gives HTTP_1_1 with code 200 and message "OK", and "ICY 200 OK" keeps HTTP_1_0 with its
         * code read from positions 4 to 6.
         */
        fun parseStatusLine(statusLine: String): StatusLine {
            var protocol = Protocol.HTTP_1_0
            val codeStart: Int
            if (statusLine.startsWith("HTTP/1.")) {
                codeStart = 9
                // Position 8 must be the space after "HTTP/1.x"; checking the length first keeps
                // the index read in range.
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                // Only minor versions 0 and 1 are accepted; "HTTP/1.2 ..." is rejected.
                val minorVersion = statusLine[7] - '0'
                if (minorVersion != 0) {
                    if (minorVersion != 1) {
                        throw ProtocolException("Unexpected status line: $statusLine")
                    }
                    protocol = Protocol.HTTP_1_1
                }
            } else {
                if (!statusLine.startsWith("ICY ")) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                codeStart = 4
            }
            val codeEnd = codeStart + 3
            // A line cut inside the three-digit code is rejected; a code not made of digits fails
            // in toInt and is reported the same way.
            if (statusLine.length < codeEnd) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val code = try {
                statusLine.substring(codeStart, codeEnd).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            val message: String
            // The message is optional: "HTTP/1.1 200" yields an empty message. Anything after the
            // code must start with a space, and the text from codeEnd + 1 onward becomes the
            // message.
            if (statusLine.length > codeEnd) {
                if (statusLine[codeEnd] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                message = statusLine.substring(codeStart + 4)
            } else {
                message = ""
            }
            return StatusLine(protocol, code, message)
        }

        /**
         * Keeps a value across recompositions and saved-state restores. On first composition it
         * restores the value from the registry under this position's key, or calls init, and
         * remembers a SaveableHolder. Later calls reuse the holder unless the inputs changed, and
         * a side effect refreshes the holder's registration after each composition.
         */
        internal fun rememberSaveable(
            inputs: Array<Any?>,
            saver: Saver<Any?, Any>?,
            init: () -> Any?,
            composer: ComposerImpl,
            changed: Int,
            defaults: Int,
        ): Any? {
            var currentSaver = saver
            // Bit 2 of defaults means no saver was given, so autoSaver replaces the argument.
            if ((defaults and 2) != 0) {
                currentSaver = autoSaver()
            }
            // The key is the composer's position hash in base 36, so a hash of 35 becomes "z". A
            // call moved to another place in the tree gets a different key and restores nothing.
            val finalKey = composer.compoundKeyHash.toString(36)
            val typedSaver = currentSaver as Saver<Any?, Any>
            val registry = composer.consume(LocalSaveableStateRegistry) as SaveableStateRegistry?
            var holder = composer.rememberedValue()
            val empty = Composer.Empty
            var value: Any? = null
            if (holder === empty) {
                val restoredValue = registry?.consumeRestored(finalKey)
                val restored = if (registry != null && restoredValue != null) {
                    typedSaver.restore(restoredValue)
                } else {
                    null
                }
                val initialValue = restored ?: init()
                holder = SaveableHolder(typedSaver, registry, finalKey, initialValue, inputs)
                composer.updateRememberedValue(holder)
            }
            val saveableHolder = holder as SaveableHolder<Any?>
            // Inputs that differ from the stored ones give null, and init then produces a fresh
            // value.
            value = saveableHolder.getValueIfInputsDidntChange(inputs)
            if (value == null) {
                value = init()
            }
            // The saver is compared only when its changed bits (mask 0x70) are 0x00 or include
            // 0x40. Bits 0x10, 0x20 and 0x30 xor to 32, 32 and 0, none of which is above 32.
            val invalid = composer.changedInstance(saveableHolder) or
                ((((changed and 0x70) xor 0x30) > 32) && composer.changedInstance(typedSaver)) or
                composer.changedInstance(registry) or composer.changed(finalKey) or
                composer.changedInstance(value) or composer.changedInstance(inputs)
            var update = composer.rememberedValue()
            if (invalid || update === empty) {
                update = { saveableHolder.update(typedSaver, registry, finalKey, value, inputs) }
                composer.updateRememberedValue(update)
            }
            // Recorded as a side effect so the holder is updated only after the composition is
            // applied, never during it.
            composer.recordSideEffect(update as () -> Unit)
            return value
        }

        /**
         * Picks static or non-static override resolution by the flag. The LinkedHashSet keeps the
         * returned order and drops duplicates.
         */
        fun resolveOverrides(
            name: Name,
            membersFromSupertypes: Collection<*>,
            membersFromCurrent: Collection<*>,
            classDescriptor: ClassDescriptor,
            errorReporter: ErrorReporter,
            overridingUtil: OverridingUtil,
            isStaticContext: Boolean,
        ): LinkedHashSet<Any?> {
            val result = LinkedHashSet<Any?>()
            val fromSupertypes = membersFromSupertypes as Collection<CallableMemberDescriptor>
            val fromCurrent = membersFromCurrent as Collection<CallableMemberDescriptor>
            result.addAll(
                if (isStaticContext) DescriptorResolverUtils.resolveOverridesForStaticMembers(
                    name, fromSupertypes, fromCurrent, classDescriptor, errorReporter, overridingUtil
                ) else DescriptorResolverUtils.resolveOverridesForNonStaticMembers(
                    name, fromSupertypes, fromCurrent, classDescriptor, errorReporter, overridingUtil
                )
            )
            return result
        }

        fun resolveOverridesForNonStaticMembers(
            name: Name,
            membersFromSupertypes: Collection<*>,
            membersFromCurrent: Collection<*>,
            classDescriptor: ClassDescriptor,
            errorReporter: ErrorReporter,
            overridingUtil: OverridingUtil,
        ): LinkedHashSet<Any?> {
            return resolveOverrides(
                name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, false
            )
        }

        fun resolveOverridesForStaticMembers(
            name: Name,
            membersFromSupertypes: Collection<*>,
            membersFromCurrent: AbstractCollection<*>,
            classDescriptor: JavaClassDescriptor,
            errorReporter: ErrorReporter,
            overridingUtil: OverridingUtil,
        ): LinkedHashSet<Any?> {
            return resolveOverrides(
                name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, true
            )
        }

        /**
         * The long holds x as float bits in the high 32 bits and y in the low 32. Each half is
         * rounded separately and repacked as ints, so (1.6f, -2.4f) becomes 2 in the high half and
         * -2 in the low half.
         */
        fun roundToIntOffset(offset: Long): Long {
            val x = Math.round(Float.fromBits((offset shr 32).toInt()))
            return (Math.round(Float.fromBits(offset.toInt())).toLong() and 0xffffffffL) or (x.toLong() shl 32)
        }

        fun setTint(drawable: Drawable, tint: Int) {
            drawable.setTint(tint)
        }

        /**
         * Unwraps one level only; a wrapper around another wrapper returns the inner wrapper.
         */
        fun unwrap(drawable: Drawable): Drawable? {
            if (drawable is WrappedDrawable) {
                // A WrappedDrawable gives the drawable it wraps.
                return drawable.wrappedDrawable
            }
            return drawable
        }

        /**
         * Renders the bottom navigation from sharedViewModel.bottomBarItems at 56 dp with the
         * theme's bar background, and hands event to each item's content. The modifier is fixed to
         * the empty Modifier, so its changed bits are computed but can never differ.
         */
        internal fun bottomBar(event: (Any?) -> Unit, sharedViewModel: SharedViewModel, composer: ComposerImpl, changed: Int) {
            val modifier = Modifier
            composer.startRestartGroup(1122796900)
            // Each parameter gets a 3-bit slot in dirty: the high value (4, 32, 256) when the
            // composer saw a change, and the low one (2, 16, 128) when it didn't. A slot the
            // caller already filled is kept as passed.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(event)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(modifier)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changedInstance(sharedViewModel)) 256 else 128
            }
            // 0x93 masks bit 0 and each slot's low bit. Equality with 146 (2 + 16 + 128) means all
            // three slots report unchanged and bit 0 is clear, so the body can be skipped.
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Reading the state's value subscribes this group, so a new item list recomposes
                // the bar.
                val items = sharedViewModel.bottomBarItems.value as List<*>
                val barModifier = modifier.height(56.dp)
                composer.startReplaceGroup(148801404)
                val colors = composer.consume(AppTheme.colorProvider) as V4Colors
                composer.end(false)
                BottomNavigations.bottomNavigation(
                    barModifier, colors.barBackground, 0L, 0f,
                    composableLambda(composer, -1334502852, true, BottomBarContent(items, sharedViewModel, event)),
                    composer, 24576
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda calls this function again with the same arguments and bit 0
                // of changed set.
                scope.updateScope { c, _ -> bottomBar(event, sharedViewModel, c as ComposerImpl, updateChangedFlags(changed or 1)) }
            }
        }

        /**
         * Shows the game content with a promotion sheet over it. The view model comes from the
         * argument or is resolved from the ViewModelStoreOwner, and its promotion progress decides
         * whether the sheet starts expanded. Scopes, a load effect, a height state and a tap
         * handler are remembered in a fixed slot order, then a layout node and the sheet are
         * emitted inside it.
         */
        internal fun casinoGameScreen(
            modifier: Modifier,
            isPromotionEnabled: Boolean,
            urlLink: String,
            html: String,
            onQuit: () -> Unit,
            onPlayForCashe: () -> Unit,
            handleBackReturn: (Any?) -> Unit,
            setWebView: (Any?) -> Unit,
            viewModel: CasinoGameViewModel?,
            composer: ComposerImpl,
            changed: Int,
        ) {
            composer.startRestartGroup(-1702603994)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(isPromotionEnabled)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(urlLink)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changed(html)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.changedInstance(onQuit)) 16384 else 8192
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or if (composer.changedInstance(onPlayForCashe)) 131072 else 65536
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or if (composer.changedInstance(handleBackReturn)) 1048576 else 524288
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or if (composer.changedInstance(setWebView)) 8388608 else 4194304
            }
            // The view model slot is always marked with its unchanged value, without comparing
            // instances.
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or 0x2000000
            }
            var currentViewModel: CasinoGameViewModel?
            if ((dirty and 0x2492493) == 38347922 && composer.skipping) {
                composer.skipToGroupEnd()
                currentViewModel = viewModel
            } else {
                // Default parameters are resolved between startDefaults and endDefaults. With bit
                // 0 of changed set and defaults still valid, the view model passed in is kept
                // rather than looked up again.
                composer.startDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    currentViewModel = viewModel
                } else {
                    composer.startReplaceableGroup(1890788296)
                    // Without a ViewModelStoreOwner in the composition this throws
                    // IllegalStateException, so the screen must sit under an owner.
                    val owner = OwnerLocals.current(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = HiltFactories.create(owner, composer)
                    composer.startReplaceableGroup(1729797275)
                    // Creation extras come from the owner's defaults when it provides them, and
                    // are empty otherwise.
                    val extras = if (owner is HasDefaultViewModelProviderFactory) {
                        owner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                    val model = ViewModelFactories.get(CasinoGameViewModel::class.java, owner, factory, extras, composer)
                    // The two end calls close the groups opened at 1259 and 1255, innermost first.
                    composer.end(false)
                    composer.end(false)
                    currentViewModel = model as CasinoGameViewModel
                }
                composer.endDefaults()
                // Collecting the flow as state recomposes this screen on every emission of
                // promotion progress.
                val progressState = FlowStates.collectAsState(currentViewModel!!.promotionProgress, composer)
                val promotionRef = Ref.ObjectRef<CasinoPromotionProgressItemUI?>()
                val progress = progressState.value as LoadingResource?
                val isRollover: Boolean
                // Only a SuccessState counts; loading or failed progress leaves isRollover false
                // and promotionRef empty.
                if ((progress?.result) is SuccessState<*>) {
                    val successState = (progressState.value as LoadingResource?)?.result
                    val data = (successState as SuccessState<*>).data as CasinoPromotionProgressUI?
                    isRollover = data != null && (data as CasinoPromotionProgressItemUI).isPromotionRollover
                    if (isRollover) {
                        val rolloverState = (progressState.value as LoadingResource?)?.result
                        promotionRef.element = (rolloverState as SuccessState<*>).data as CasinoPromotionProgressItemUI
                    }
                } else {
                    isRollover = false
                }
                // The initial value passed is Expanded only when the progress is a rollover and
                // isPromotionEnabled is true; otherwise it is Hidden.
                val sheetState = androidx.compose.material.a_2.c(
                    if (isRollover && isPromotionEnabled) ModalBottomSheetValue.Expanded else ModalBottomSheetValue.Hidden,
                    composer,
                    0
                )
                // The scope is remembered once, and the wrapper cancels it when the group leaves
                // the composition, so work launched on it doesn't outlive the screen.
                var sheetScopeHolder = composer.rememberedValue()
                val empty = Composer.Empty
                if (sheetScopeHolder === empty) {
                    val created = CompositionScopedCoroutineScopeCanceller(
                        createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                    )
                    composer.updateRememberedValue(created)
                    sheetScopeHolder = created
                }
                val sheetScope = (sheetScopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
                composer.startReplaceGroup(-778522528)
                // The load effect is rebuilt only when the view model instance changes; it is then
                // launched with Unit as its key.
                val viewModelChanged = composer.changedInstance(currentViewModel)
                var loadEffect = composer.rememberedValue()
                if (viewModelChanged || loadEffect === empty) {
                    loadEffect = LoadPromotionEffect(currentViewModel, null)
                    composer.updateRememberedValue(loadEffect)
                }
                composer.end(false)
                Effects.launchedEffect(composer, loadEffect as (Any?, Any?) -> Any?, Unit)
                var actionScopeHolder = composer.rememberedValue()
                if (actionScopeHolder === empty) {
                    val created = CompositionScopedCoroutineScopeCanceller(
                        createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                    )
                    composer.updateRememberedValue(created)
                    actionScopeHolder = created
                }
                val actionScope = (actionScopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
                composer.startReplaceGroup(-778517830)
                // Structural equality means writing the same height again doesn't invalidate
                // readers.
                var heightState = composer.rememberedValue()
                if (heightState === empty) {
                    heightState = mutableStateOf(0, structuralEqualityPolicy())
                    composer.updateRememberedValue(heightState)
                }
                val sheetHeight = heightState as MutableState<*>
                composer.end(false)
                composer.startReplaceGroup(-778513954)
                var onPositioned = composer.rememberedValue()
                if (onPositioned === empty) {
                    // The position callback is created once, and the tap handler below receives
                    // the same height state object.
                    onPositioned = HeightTracker(sheetHeight, 7)
                    composer.updateRememberedValue(onPositioned)
                }
                composer.end(false)
                val positionedModifier =
                    modifier.onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit)
                composer.startReplaceGroup(-778509859)
                val sheetChanged = composer.changedInstance(sheetState)
                var onTap = composer.rememberedValue()
                // The tap handler is rebuilt whenever the sheet state instance changes.
                if (sheetChanged || onTap === empty) {
                    onTap = SheetTapHandler(9, sheetState, sheetHeight)
                    composer.updateRememberedValue(onTap)
                }
                composer.end(false)
                val contentModifier = positionedModifier.pointerInput(
                    Unit,
                    TapDetector(8, onTap as (Any?) -> Unit, null)
                )
                // The layout node measures its children with TopStart alignment and without
                // propagating minimum constraints.
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(contentModifier)
                val nodeFactory = ComposeUiNode.Constructor
                // Emits the layout node by hand: it is created while inserting and reused
                // otherwise. The measure policy, composition locals, key hash and modifier are
                // then set on it, with the key hash written only for a new node or when the
                // remembered hash differs.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    Updater<ComposeUiNode>(composer).set(keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                val corner = 10f
                // Only the top corners are rounded, 10 dp each; the bottom edge stays square.
                val sheetShape = RoundedCornerShape(corner.dp, corner.dp, 0.dp, 0.dp)
                // This call receives PromotionSheet and GameContent as two composable lambdas,
                // together with sheetState and the rounded shape; promotionRef carries the
                // rollover item to the sheet.
                androidx.compose.material.a_2.a(
                    composableLambda(
                        composer,
                        2015575898,
                        true,
                        PromotionSheet(promotionRef, onQuit, onPlayForCashe, actionScope, sheetState, sheetScope)
                    ),
                    null, sheetState, false, sheetShape, 0f, 0L, 0L, 0L,
                    composableLambda(
                        composer,
                        -1574511789,
                        true,
                        GameContent(handleBackReturn, urlLink, setWebView, html)
                    ),
                    composer, 805306886, 490
                )
                // Closes the node opened at 1353; ending it as a group instead would unbalance the
                // composer.
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                @Suppress("UNCHECKED_CAST")
                scope.updateScope(ScreenContentLambda(
                    modifier, isPromotionEnabled, urlLink, html, onQuit, onPlayForCashe,
                    handleBackReturn, setWebView, currentViewModel, changed
                ) as (Composer, Int) -> Unit)
            }
        }

        // Packs two ints into one long, the first in the high 32 bits
        fun packInts(first: Int, second: Int): Long {
            // Masking keeps a negative second from sign-extending into the high half, so
            // packInts(1, -1) is 0x1FFFFFFFF.
            return (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)
        }

        /**
         * Shows a column with an 8 dp spacer, a 24 dp tinted icon, a 4 dp spacer, an optional 10
         * sp centred label, and a weighted filler. Non-search items also get a 3 dp indicator bar.
         */
        internal fun bottomBarItem(item: BottomBarItemUI, selected: Boolean, composer: ComposerImpl, changed: Int) {
            val modifier = Modifier
            composer.startRestartGroup(-1549386420)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changedInstance(item)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(selected)) 256 else 128
            }
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The SVG decoder is installed on every request, whichever image source is picked.
                val request = ImageRequest.Builder(composer.consume(LocalContext) as Context)
                request.decoderFactory(SvgDecoder.Factory())
                // The local icon takes priority. Next comes svgImage when it has characters, and
                // otherwise icon.
                var imageData: Any? = item.localCasinoBottomBarIcon()
                if (imageData == null) {
                    val svgImage = item.svgImage
                    imageData = svgImage
                    if (svgImage.length == 0) {
                        imageData = item.icon
                    }
                }
                request.data(imageData)
                val painter = Painters.rememberPainter(request.build(), composer)
                val horizontalAlignment = Alignment.CenterHorizontally
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, horizontalAlignment)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val nodeFactory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    Updater<ComposeUiNode>(composer).set(keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                Spacers.spacer(composer, modifier.height(8.dp))
                Icons.icon(
                    painter, null, modifier.height(24.dp),
                    ItemColors.tint(selected, item.isCasinoSearch, composer), composer, 48, 0
                )
                Spacers.spacer(composer, modifier.height(4.dp))
                val displayName = item.displayName
                // The optional label sits in its own replace group, so the slot layout stays
                // stable whether it is shown or not.
                composer.startReplaceGroup(-1421965922)
                if (displayName != null) {
                    Texts.text(
                        displayName, ZIndexElement(1.0f), ItemColors.tint(selected, item.isCasinoSearch, composer),
                        10.sp, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null,
                        composer, 3120, 0, 130544
                    )
                }
                composer.end(false)
                Spacers.spacer(composer, Weights.fill())
                composer.startReplaceGroup(-1421955121)
                // Search items get no indicator bar; other items use the accent colour when
                // selected and the inactive colour otherwise.
                if (!item.isCasinoSearch) {
                    val indicatorColor: Long
                    if (selected) {
                        // Each branch opens its own group, which the end call at 1482 closes; the
                        // inner group around the theme read is closed before it.
                        composer.startReplaceGroup(-1421948937)
                        composer.startReplaceGroup(148801404)
                        val colors = composer.consume(AppTheme.colorProvider) as V4Colors
                        composer.end(false)
                        indicatorColor = colors.accent
                    } else {
                        composer.startReplaceGroup(-1421947595)
                        composer.startReplaceGroup(148801404)
                        val colors = composer.consume(AppTheme.colorProvider) as V4Colors
                        composer.end(false)
                        indicatorColor = colors.inactive
                    }
                    composer.end(false)
                    val radius = 3f
                    // The indicator is the full width, 3 dp tall, with its top corners rounded by
                    // the same 3 dp.
                    Boxes.emptyBox(
                        modifier.background(
                            Color(indicatorColor.toULong()),
                            RoundedCornerShape(radius.dp, radius.dp, 0.dp, 0.dp)
                        ).height(radius.dp).fillMaxWidth(1.0f),
                        composer,
                        0
                    )
                }
                composer.end(false)
                // Closes the column node opened at 1436.
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> bottomBarItem(item, selected, c as ComposerImpl, updateChangedFlags(changed or 1)) }
            }
        }

        /** bottomBarItem under the name the restart blocks written in Java call. */
        @JvmStatic
        fun BottomBarItem(item: BottomBarItemUI, selected: Boolean, composer: Composer, changed: Int) {
            // The cast throws ClassCastException for any Composer that isn't a ComposerImpl.
            bottomBarItem(item, selected, composer as ComposerImpl, changed)
        }

        /** casinoGameScreen under the name the restart blocks written in Java call. */
        @JvmStatic
        fun render(
            modifier: Modifier, isPromotionEnabled: Boolean, urlLink: String, html: String, onQuit: () -> Unit,
            onPlayForCashe: () -> Unit, handleBackReturn: (Any?) -> Unit, setWebView: (Any?) -> Unit,
            viewModel: CasinoGameViewModel?, composer: Composer, changed: Int,
        ) {
            casinoGameScreen(
                modifier, isPromotionEnabled, urlLink, html, onQuit, onPlayForCashe, handleBackReturn, setWebView,
                viewModel, composer as ComposerImpl, changed
            )
        }

        fun addSuppressed(throwable: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when asked to suppress
            // itself, so the same instance is skipped.
            if (throwable !== exception) {
                throwable.addSuppressed(exception)
            }
        }

        fun logError(tag: String, message: String) {
            // The tag gets a fixed prefix before it reaches Log.e, so log filters must match the
            // prefixed tag.
            Log.e("SecurityComp10200303: " + tag, message)
        }

        fun logInfo(tag: String, message: String) {
            Log.i("SecurityComp10200303: " + tag, message)
        }

        /**
         * A name must be non-empty and use only '!' through '~'. Spaces, control characters and
         * non-ASCII are rejected: a space at index 3 of "X-A B" reports "Unexpected char 0x20 at 3
         * in header name: X-A B".
         */
        fun checkHeaderName(name: String) {
            if (name.length <= 0) {
                throw IllegalArgumentException("name is empty")
            }
            for (index in 0 until name.length) {
                val charAt = name[index]
                if (charAt < '!' || charAt >= '\u007f') {
                    val message = format(
                        "Unexpected char %#04x at %d in header name: %s", charAt.code, index, name
                    )
                    throw IllegalArgumentException(message)
                }
            }
        }

        fun checkHeaderValue(value: String, name: String) {
            for (index in 0 until value.length) {
                val charAt = value[index]
                // Values allow tab and the range from space to '~'. For names that
                // isSensitiveHeader flags, the value is left out of the error message.
                if (charAt != '\t' && (charAt < ' ' || charAt >= '\u007f')) {
                    val message = format("Unexpected char %#04x at %d in %s value", charAt.code, index, name)
                    val suffix = if (isSensitiveHeader(name)) "" else ": $value"
                    throw IllegalArgumentException(message + suffix)
                }
            }
        }

        // Binomial coefficient n over r, dividing while multiplying to keep intermediate values small
        fun combinations(n: Int, r: Int): Int {
            // The larger of r and n - r is cancelled outright, and the smaller one's factorial is
            // divided out as the product grows. For combinations(5, 2), 5 / 1 = 5, then 5 * 4 / 2
            // = 10, and the loop stops at 3.
            var current = n
            var maxDenominator = r
            var minDenominator = n - r
            if (minDenominator > maxDenominator) {
                val larger = minDenominator
                minDenominator = maxDenominator
                maxDenominator = larger
            }
            var value = 1
            var divisor = 1
            while (current > maxDenominator) {
                value *= current
                if (divisor <= minDenominator) {
                    value /= divisor
                    divisor++
                }
                current--
            }
            while (divisor <= minDenominator) {
                value /= divisor
                divisor++
            }
            return value
        }

        fun invalidationState(): MutableState<*> {
            // neverEqualPolicy makes every write count as a change, even of the same Unit, so each
            // write invalidates whoever read it.
            return mutableStateOf(Unit, neverEqualPolicy())
        }

        fun rectContains(rect: Rect, x: Float, y: Float): Boolean {
            val left = rect.left
            // All four edges are inclusive, so for a rect from (0, 0) to (10, 10) the corner (10,
            // 10) is contained.
            return x <= rect.right && left <= x && y <= rect.bottom && rect.top <= y
        }

        fun contextReceiverCount(type: KotlinType): Int {
            // Returns 0 when the ContextFunctionTypeParams annotation is absent. With it present,
            // getValue throws when the count argument is missing, and the cast throws when it
            // isn't an IntValue.
            val annotation = type.annotations.findAnnotation(FqNames.contextFunctionTypeParams) ?: return 0
            val value = annotation.allValueArguments.getValue(StandardNames.CONTEXT_FUNCTION_TYPE_PARAMETER_COUNT_NAME) as ConstantValue
            return ((value as IntValue).value as Number).toInt()
        }

        fun libraryVersionComponent(name: String, version: String): Component<*> {
            return LibraryVersionComponent.create(name, version)
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> createAnnotationInstance(annotationClass: Class<*>, values: Map<*, *>, methods: List<*>): T {
            // The reflection library builds the instance as a proxy of the annotation class, on the
            // class's own loader; values and class data are computed lazily.
            return kotlin.reflect.jvm.internal.calls.createAnnotationInstance(
                annotationClass as Class<Any>, values as Map<String, Any>, methods as List<java.lang.reflect.Method>
            ) as T
        }

        /**
         * Arguments are ordered context receivers, then the receiver, then the parameters, then
         * the return type. For example, one context C, receiver R and parameter P1 give [C, R, P1,
         * Ret] with arity 3, so Function3 or SuspendFunction3 is used.
         */
        fun createFunctionType(
            builtIns: KotlinBuiltIns,
            annotations: Annotations,
            receiverType: KotlinType?,
            contextReceiverTypes: List<KotlinType>,
            parameterTypes: List<KotlinType>,
            returnType: KotlinType,
            suspendFunction: Boolean,
        ): SimpleType {
            val capacity = contextReceiverTypes.size + parameterTypes.size
            val receiverCount = if (receiverType != null) 1 else 0
            val arguments = ArrayList<TypeProjection>(capacity + receiverCount + 1)
            arguments.addAll(contextReceiverTypes.map { TypeUtilsKt.asTypeProjection(it) })
            ReflectCollections.addIfNotNull(
                arguments,
                if (receiverType != null) TypeUtilsKt.asTypeProjection(receiverType) else null
            )
            for (parameterType in parameterTypes) {
                arguments.add(TypeUtilsKt.asTypeProjection(parameterType))
            }
            arguments.add(TypeUtilsKt.asTypeProjection(returnType))
            // Arity counts every argument except the return type, which is why it is one less than
            // the list size.
            val arity = parameterTypes.size + contextReceiverTypes.size + (if (receiverType == null) 0 else 1)
            val classDescriptor = if (suspendFunction) {
                builtIns.getSuspendFunction(arity)
            } else {
                builtIns.getFunction(arity)
            }
            var typeAnnotations = annotations
            // A receiver adds the ExtensionFunctionType annotation unless one is already there;
            // receiverTypeOrNull and valueParameterTypeProjections read it back.
            if (receiverType != null) {
                val extensionFqName = FqNames.extensionFunctionType
                if (!typeAnnotations.hasAnnotation(extensionFqName)) {
                    val combined = typeAnnotations + BuiltInAnnotationDescriptor(builtIns, extensionFqName, emptyMap(), false)
                    typeAnnotations = if (combined.isEmpty()) {
                        AnnotationsImpl(emptyList())
                    } else {
                        AnnotationsImpl(combined)
                    }
                }
            }
            // Context receivers add ContextFunctionTypeParams with their count unless one is
            // already present; contextReceiverCount reads that count back.
            if (contextReceiverTypes.isNotEmpty()) {
                val count = contextReceiverTypes.size
                val contextFqName = FqNames.contextFunctionTypeParams
                if (!typeAnnotations.hasAnnotation(contextFqName)) {
                    val arguments1 = mapOf(StandardNames.CONTEXT_FUNCTION_TYPE_PARAMETER_COUNT_NAME to IntValue(count))
                    val combined = typeAnnotations + BuiltInAnnotationDescriptor(builtIns, contextFqName, arguments1, false)
                    typeAnnotations = if (!combined.isEmpty()) {
                        AnnotationsImpl(combined)
                    } else {
                        AnnotationsImpl(emptyList())
                    }
                }
            }
            return KotlinTypeFactory.simpleNotNullType(TypeAttributesKt.toDefaultAttributes(typeAnnotations), classDescriptor, arguments)
        }
    }
}

/**
 * Ends the group the restart blocks above started, or with [isNode] the node, through the
 * composer's public calls (its own end is private).
 */
internal fun ComposerImpl.end(isNode: Boolean) {
    // Every start call above must meet its matching end in reverse order. true closes a node
    // started with startReusableNode, and false closes a replace or replaceable group.
    if (isNode) endNode() else endReplaceableGroup()
}

/** The default extractor, through its companion's public getter (the field behind it is private). */
internal fun defaultFunctionTypeKindExtractor(): FunctionTypeKindExtractor {
    // Looks up the public static Companion field and its getDefault method by reflection on every
    // call. A missing member throws a reflection exception instead of returning null.
    val companion = FunctionTypeKindExtractor::class.java.getField("Companion").get(null)
    return companion.javaClass.getMethod("getDefault").invoke(companion) as FunctionTypeKindExtractor
}
