package app.animation;

import app.animation.keyframe.KeyframeAnimation;
import app.animation.keyframe.ValueKeyframeAnimation;

import app.tasks.BaseDataContainer;

import java.util.List;

/**
 * Holds keyframe data and creates a value keyframe animation from it.
 */
public final class AnimatableDefaultValue extends BaseDataContainer {

    public AnimatableDefaultValue(Object data, int mode) {
        super(data, mode);
    }

    @Override
    public KeyframeAnimation createAnimatable() {
        // Assumes data is a List; any other data fails here with ClassCastException.
        return new ValueKeyframeAnimation((List) data);
    }
}
