package detector

import com.google.zxing.ResultPointCallback
import com.google.zxing.common.BitMatrix

/**
 * Looks for a QR alignment pattern (a 1:1:1 dark-light-dark run, one module each) inside the
 * window of [grid] that starts at ([startX], [startY]) and is [width] by [height] pixels.
 * Candidates seen once are kept in [candidates]; a second sighting confirms a center.
 */
class AlignmentFinder(
    @JvmField val grid: BitMatrix,
    @JvmField val startX: Int,
    @JvmField val startY: Int,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val moduleSize: Float,
    @JvmField val resultPointCallback: ResultPointCallback?
) {
    @JvmField
    val candidates: MutableList<AlignmentMark> = ArrayList(5)

    private val crossCheckStateCount = IntArray(3)

    /**
     * True when each of the three runs is within half a module of [moduleSize].
     */
    fun foundPatternCross(stateCount: IntArray): Boolean {
        val maxVariance = moduleSize / 2.0f
        for (i in 0 until 3) {
            if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
                return false
            }
        }
        return true
    }

    /**
     * Checks the candidate ending at column [j] of row [i] vertically. Returns the confirmed
     * pattern when a candidate near it was seen before; otherwise records it and returns null.
     */
    fun handlePossibleCenter(i: Int, j: Int, stateCount: IntArray): AlignmentMark? {
        val stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2]
        val centerJ = centerFromEnd(stateCount, j)
        val centerI = crossCheckVertical(i, centerJ.toInt(), 2 * stateCount[1], stateCountTotal)
        if (!centerI.isNaN()) {
            val estimatedModuleSize = (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f
            for (center in candidates) {
                if (center.aboutEquals(estimatedModuleSize, centerI, centerJ)) {
                    return center.combineEstimate(centerI, centerJ, estimatedModuleSize)
                }
            }
            val point = AlignmentMark(centerJ, centerI, estimatedModuleSize)
            candidates.add(point)
            resultPointCallback?.foundPossibleResultPoint(point)
        }
        return null
    }

    private fun centerFromEnd(stateCount: IntArray, end: Int): Float =
        (end - stateCount[2]) - stateCount[1] / 2.0f

    private fun crossCheckVertical(startI: Int, centerJ: Int, maxCount: Int, originalStateCountTotal: Int): Float {
        val maxI = grid.height
        val stateCount = crossCheckStateCount
        stateCount[0] = 0
        stateCount[1] = 0
        stateCount[2] = 0

        var i = startI
        while (i >= 0 && grid.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++
            i--
        }
        if (i < 0 || stateCount[1] > maxCount) {
            return Float.NaN
        }
        while (i >= 0 && !grid.get(centerJ, i) && stateCount[0] <= maxCount) {
            stateCount[0]++
            i--
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN
        }

        i = startI + 1
        while (i < maxI && grid.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++
            i++
        }
        if (i == maxI || stateCount[1] > maxCount) {
            return Float.NaN
        }
        while (i < maxI && !grid.get(centerJ, i) && stateCount[2] <= maxCount) {
            stateCount[2]++
            i++
        }
        if (stateCount[2] > maxCount) {
            return Float.NaN
        }

        val stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2]
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
            return Float.NaN
        }
        return if (foundPatternCross(stateCount)) centerFromEnd(stateCount, i) else Float.NaN
    }
}
