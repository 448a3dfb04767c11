package s0

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import dagger.hilt.internal.Preconditions
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Holds static helpers: a state check, a serial descriptor builder and a vertical scroll modifier.
 */
object c_2 {

    /**
     * Throws IllegalStateException with [message] when [expression] is false.
     */
    @JvmStatic
    fun n(expression: Boolean, message: String) {
        Preconditions.checkState(expression, message)
    }

    /**
     * A serial descriptor named [serialName] of the given [kind], filled in by [builder].
     */
    @OptIn(InternalSerializationApi::class)
    @JvmStatic
    fun m(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builder: (ClassSerialDescriptorBuilder) -> Unit,
    ): SerialDescriptor = buildSerialDescriptor(serialName, kind, *typeParameters, builder = builder)

    /**
     * [modifier] made vertically scrollable with [state].
     */
    @JvmStatic
    fun O(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
}
