package com.google.firebase.messaging

import app.registration.fields.RegistrationSegmentedFieldView
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup

/**
 * The position listener of a segmented field ([kind] 5: the registration's activation method,
 * [owner] its field): the first button picks activation by e-mail, the second by SMS.
 */
class A_2(private val owner: Any, private val kind: Int) : SegmentedButtonGroup.OnPositionChangedListener {
    override fun onPositionChanged(position: Int) {
        (owner as RegistrationSegmentedFieldView).fieldType = if (position == 0) "EMAIL" else "SMS"
    }
}
