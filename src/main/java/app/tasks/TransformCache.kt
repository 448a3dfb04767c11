/*
 * Caches a matrix read through matrixSource as float values, and also caches its inverse. Each is
 * recomputed only after invalidate marks it dirty. getInverseMatrix refreshes through
 * getMatrixValues, so the inverse never comes from an outdated matrix.
 */
package app.tasks

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom
import app.graphics.MatrixMath

class TransformCache(val matrixSource: (Any?, android.graphics.Matrix) -> Any?) {
    var currentMatrix: android.graphics.Matrix? = null
    var previousMatrix: android.graphics.Matrix? = null
    /**
     * Both arrays are allocated lazily on first use and then reused, so callers get the same array
     * on every call.
     */
    var transformValues: FloatArray? = null
    var inverseValues: FloatArray? = null
    var matrixDirty = true
    var inverseDirty = true
    var invertible = true

    fun getInverseMatrix(obj: Any?): FloatArray? {
        var inv = inverseValues
        if (inv == null) {
            inv = Matrix().values
            inverseValues = inv
        }
        if (inverseDirty) {
            // A failed inversion is remembered, and null is returned until the next invalidate.
            invertible = MatrixMath.invert(getMatrixValues(obj), inv)
            inverseDirty = false
        }
        return if (invertible) inv else null
    }

    fun getMatrixValues(obj: Any?): FloatArray {
        var vals = transformValues
        if (vals == null) {
            vals = Matrix().values
            transformValues = vals
        }
        
        if (matrixDirty) {
            var matrix = currentMatrix
            if (matrix == null) {
                matrix = android.graphics.Matrix()
                currentMatrix = matrix
            }
            matrixSource(obj, matrix)
            
            val prev = previousMatrix
            // Matrix equality compares values, so an unchanged matrix skips rewriting vals.
            if (prev == null || matrix != prev) {
                Matrix(vals).setFrom(matrix)
                // swap buffers so the next call can detect an unchanged matrix
                currentMatrix = prev
                previousMatrix = matrix
            }
            matrixDirty = false
        }
        return vals
    }

    /**
     * Call this whenever the source changes; otherwise both getters keep returning the old cached
     * values.
     */
    fun invalidate() {
        matrixDirty = true
        inverseDirty = true
    }
}
