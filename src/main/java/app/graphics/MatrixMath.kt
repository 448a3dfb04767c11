package app.graphics

/**
 * Matrix helpers on the raw 4x4 value arrays of compose matrices.
 */
object MatrixMath {

    /** Writes the inverse of [values] into [inverse]; false when [values] cannot be inverted. */
    fun invert(values: FloatArray, inverse: FloatArray): Boolean =
        android.opengl.Matrix.invertM(inverse, 0, values, 0)
}
