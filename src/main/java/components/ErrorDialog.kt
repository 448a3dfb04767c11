/*
 * Shows the unknown-error text with a close button; the button and any dismiss request both run
 * onDismiss.
 */
package components

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import be.evvaria.meridianbet.common.R

/** Tells that something went wrong; closing it runs [onDismiss]. */
@Composable
fun ErrorDialog(onDismiss: () -> Unit) {
    // Compose keeps this dialog up until the caller stops composing it, so onDismiss must hide it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onDismiss) { Text(stringResource(R.string.label_close)) } },
        text = { Text(stringResource(R.string.error_unknown)) }
    )
}
