package be.evvaria.meridianbet.core.api.dto.response.geolocation

import com.google.gson.annotations.SerializedName

/**
 * An address suggestion of the place autocomplete, known by its place id; its structured
 * formatting holds the street part (main_text) that a typed street is matched with.
 */
data class GeoPredictionModel(
    @SerializedName("place_id") val placeId: String?,
    val description: String?,
    @SerializedName("structured_formatting") val structuredFormatting: StructuredFormatting? = null
)

/** The parts of a suggestion: the street (main_text) and the rest (secondary_text). */
data class StructuredFormatting(val main_text: String?, val secondary_text: String?)

/** The place autocomplete's answer: its status and suggestions. */
data class GeoPredictionsResponse(val status: String?, val predictions: List<GeoPredictionModel>?)
