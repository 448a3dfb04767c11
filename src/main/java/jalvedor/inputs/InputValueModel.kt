/*
 * Mutable stake entry for one row: the typed value, the combination count and the title.
 */
package jalvedor.inputs

data class InputValueModel(

        var value: String,
        var numberOfAllCombination: Int,
        var title: String
)
