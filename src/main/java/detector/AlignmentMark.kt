package detector

import com.google.zxing.ResultPoint

/**
 * An alignment pattern's center at ([posX], [posY]) together with the module size estimated
 * for it.
 */
class AlignmentMark(posX: Float, posY: Float, @JvmField val estimatedModuleSize: Float) : ResultPoint(posX, posY) {

    /**
     * True when ([j], [i]) lies within [moduleSize] of this center and the two module sizes
     * differ by at most one pixel or by at most this center's own size.
     */
    fun aboutEquals(moduleSize: Float, i: Float, j: Float): Boolean {
        if (Math.abs(i - y) <= moduleSize && Math.abs(j - x) <= moduleSize) {
            val moduleSizeDiff = Math.abs(moduleSize - estimatedModuleSize)
            return moduleSizeDiff <= 1.0f || moduleSizeDiff <= estimatedModuleSize
        }
        return false
    }

    /**
     * The center halfway between this one and ([j], [i]), with the two module sizes averaged.
     */
    fun combineEstimate(i: Float, j: Float, newModuleSize: Float): AlignmentMark {
        val combinedX = (x + j) / 2.0f
        val combinedY = (y + i) / 2.0f
        val combinedModuleSize = (estimatedModuleSize + newModuleSize) / 2.0f
        return AlignmentMark(combinedX, combinedY, combinedModuleSize)
    }
}
