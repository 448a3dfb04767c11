/*
 * Combines two separate keyframe sources, one for x and one for y, into a single split-dimension
 * path animation by building each dimension's animation and wrapping the pair. The combined value
 * is static only when both dimensions are static.
 */
package app.animation;

import app.animation.keyframe.KeyframeAnimation;
import app.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import app.animation.keyframe.ValueKeyframeAnimation;

import java.util.List;

public final class AnimatableSplitDimensionPathValue implements AnimatableValue {
    public final AnimatableDefaultValue xDimension;
    public final AnimatableDefaultValue yDimension;

    public AnimatableSplitDimensionPathValue(AnimatableDefaultValue xDimension, AnimatableDefaultValue yDimension) {
        this.xDimension = xDimension;
        this.yDimension = yDimension;
    }

    @Override
    public KeyframeAnimation createAnimatable() {
        // Each dimension's createAnimatable returns a ValueKeyframeAnimation, so both casts hold
        // for these fields.
        return new SplitDimensionPathKeyframeAnimation((ValueKeyframeAnimation) xDimension.createAnimatable(),
            (ValueKeyframeAnimation) yDimension.createAnimatable());
    }

    @Override
    public List getKeyframes() {
        // The combined value has no keyframe list of its own; read keyframes through xDimension or
        // yDimension instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        return xDimension.isStatic() && yDimension.isStatic();
    }
}
