/*
 * Every call returns the fragment it was built with, whatever ownerType holds.
 */
package app.casino.ui

class HostProvider(val owner: ChangeEmailFragment, val ownerType: Int) : () -> ChangeEmailFragment {
    override fun invoke(): ChangeEmailFragment {
        return when (ownerType) {
            0 -> owner
            1 -> owner
            else -> owner
        }
    }
}
