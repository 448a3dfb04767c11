/*
 * An ErrorDetail that carries one suggested string, compared by its value.
 */
package app.error

data class EmailDidYouMeanValid(val didYouMean: String) : ErrorDetail()
