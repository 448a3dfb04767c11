/*
 * Contract for values that build a keyframe animation, expose their keyframes and report whether
 * they are static.
 */
package app.animation;

import app.animation.keyframe.KeyframeAnimation;

import java.util.List;

public interface AnimatableValue {
    KeyframeAnimation createAnimatable();

    List getKeyframes();

    boolean isStatic();
}
