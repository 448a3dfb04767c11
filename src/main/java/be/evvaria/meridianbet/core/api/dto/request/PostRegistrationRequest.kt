package be.evvaria.meridianbet.core.api.dto.request

import be.evvaria.meridianbet.core.modelui.RegistrationFilledRow
import be.evvaria.meridianbet.core.room.model.ExternalAccountInfoModel

/**
 * The filled registration form. checkUniqueId names a field whose value, uniqueFiledValue, is
 * checked as not taken; clickedRegisterButton says the form is to be submitted, not only checked.
 * A postal code and region, when given, are sent besides the form's rows.
 * An external account links the registration to an identity provider.
 */
data class PostRegistrationRequest(
    val list: List<RegistrationFilledRow>,
    val checkUniqueId: String? = null,
    val uniqueFiledValue: String? = null,
    val clickedRegisterButton: Boolean = false,
    val externalAccountInfo: ExternalAccountInfoModel? = null,
    val suggestedUsername: String? = null,
    val lastUsername: String? = null,
    val postalCode: String? = null,
    val region: String? = null
)
