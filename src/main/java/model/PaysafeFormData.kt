package model

/**
 * The values of a submitted Paysafe form, keyed by each field's item id; empty until the form
 * fills it in.
 */
class PaysafeFormData {

    /** Field item id to the value entered in it. */
    var values: Map<String, String> = emptyMap()
}
