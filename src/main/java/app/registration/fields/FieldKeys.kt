package app.registration.fields

import java.util.Locale

/**
 * The keys the registration request sends for the form's field ids: the id in camel case, so
 * "ACCOUNT_ACTIVATION_METHOD" is sent as "accountActivationMethod" and "EMAIL" as "email".
 */
object FieldKeys {

    fun key(fieldId: String): String =
        fieldId.lowercase(Locale.ROOT).split("_").filter { it.isNotEmpty() }.mapIndexed { index, part ->
            if (index == 0) part else part.replaceFirstChar { it.titlecase(Locale.ROOT) }
        }.joinToString("")
}
