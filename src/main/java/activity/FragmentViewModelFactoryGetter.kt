/*
 * Lazily supplies the activity's default view model factory when invoked.
 */
package activity

class FragmentViewModelFactoryGetter(
    val fragment: BaseActivity,
) : Function0<Any?> {

    override fun invoke(): Any? = fragment.defaultViewModelProviderFactory
}
