/*
 * Adapts the owner's measure policy so it can be measured and asked for intrinsic sizes, passing
 * the owner's layoutNode's measureBase to each policy call. The !! operators throw if either one
 * is null. Each intrinsic query forwards to one policy method. measureConstraints applies the
 * constraints, measures, and stores the result on itself. cacheMeasure stores each value it
 * computes.
 */
package app.measure

import density.DensityConstraints
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult

class MeasureWrapper(val owner: Owner) : MeasureBase(owner) {

    override fun measureSize(size: Int): Int {
        // measureSize returns the policy's minHeight; measureMax, measureOffset and measureMin map
        // to maxWidth, maxHeight and minWidth.
        return owner.measurePolicy.minHeight(this, owner.layoutNode!!.measureBase!!, size)
    }

    override fun measureMax(size: Int): Int {
        return owner.measurePolicy.maxWidth(this, owner.layoutNode!!.measureBase!!, size)
    }

    override fun measureOffset(size: Int): Int {
        return owner.measurePolicy.maxHeight(this, owner.layoutNode!!.measureBase!!, size)
    }

    override fun measureMin(size: Int): Int {
        return owner.measurePolicy.minWidth(this, owner.layoutNode!!.measureBase!!, size)
    }

    // Measures through the owner's policy against the wrapped node's delegate and keeps the result.
    override fun measureConstraints(constraints: Long): MeasureResult {
        applyConstraints(constraints)
        DensityConstraints(constraints)
        MeasureBase.storeMeasureResult(
            this,
            owner.measurePolicy.measure(this, owner.layoutNode!!.measureBase!!, constraints)
        )
        // The wrapper itself is returned as the MeasureResult.
        return this
    }

    override fun cacheMeasure(measurable: Measurable): Int {
        return MeasureHelpers.calculate(this, measurable).apply {
            // The computed value is stored under the measurable and then returned.
            measureCache.put(measurable, this)
        }
    }
}
