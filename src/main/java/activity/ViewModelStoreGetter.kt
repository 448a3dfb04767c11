package activity

/** Supplies the owner's view model store for kind 0, otherwise its default creation extras. */
class ViewModelStoreGetter(
    val owner: BaseActivity,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Any kind other than 0, including negatives, returns the creation extras.
        val result = if (kind == 0) owner.viewModelStore else owner.defaultViewModelCreationExtras
        return result
    }
}
