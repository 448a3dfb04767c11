/*
 * Chooses which keyframe animation class to build for a list of keyframes, based on an integer
 * type code fixed at construction. The list is also passed to the base container with mode 8.
 */
package app.animation;

import app.animation.keyframe.KeyframeAnimation;
import app.animation.keyframe.KindedKeyframeAnimation;
import app.animation.keyframe.ListKeyframeAnimation;
import app.animation.keyframe.VariantKeyframeAnimation;

import app.tasks.BaseDataContainer;

import java.util.List;

/**
 * Creates the keyframe animation that matches the value type.
 */
public final class AnimatableValueSelector extends BaseDataContainer {

    public final int type;

    public AnimatableValueSelector(List data, int type) {
        super(data, 8);
        this.type = type;
    }

    @Override
    public KeyframeAnimation createAnimatable() {
        // Codes 0 and 2 build kinded animations with second argument 0 and 1. Codes 1, 3 and 4
        // build variant animations with 0, 1 and 2. Code 5 builds a list animation. Any other
        // code, including negatives, falls through to a kinded animation with 2. For example, type
        // 4 builds a variant animation with argument 2.
        switch (type) {
            case 0:
                return new KindedKeyframeAnimation((List) data, 0);
            case 1:
                return new VariantKeyframeAnimation((List) data, 0);
            case 2:
                return new KindedKeyframeAnimation((List) data, 1);
            case 3:
                return new VariantKeyframeAnimation((List) data, 1);
            case 4:
                return new VariantKeyframeAnimation((List) data, 2);
            case 5:
                return new ListKeyframeAnimation((List) data);
            default:
                return new KindedKeyframeAnimation((List) data, 2);
        }
    }
}
