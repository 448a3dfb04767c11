/*
 * Groups the parts of a layer transform as final fields: a general animatable value, opacity,
 * rotation, scale, skew, skew angle, position and anchor, plus a repository reference. As a
 * content model it produces no drawable content, because createContent returns null.
 */
package app.animation;

import app.animation.content.Content;
import app.animation.core.AnimationHost;
import app.animation.core.AnimationLayer;
import app.animation.layer.ContentSource;
import app.animation.model.ContentModel;

import app.repository.ChatRepository;

public final class AnimatableTransform implements ContentModel {
    public final ChatRepository fontProvider;
    public final AnimatableValue animatableValue;
    public final AnimatableValueSelector opacity;
    public final AnimatableDefaultValue rotation;
    public final AnimatableValueSelector scale;
    public final AnimatableDefaultValue skew;
    public final AnimatableDefaultValue skewAngle;
    public final AnimatableDefaultValue position;
    public final AnimatableDefaultValue anchor;

    @Override
    public Content createContent(AnimationHost drawable, AnimationLayer layer, ContentSource content) {
        // Any caller that asks this model for content gets null and must handle it.
        return null;
    }

    public AnimatableTransform() {
        // Every component is null here, so reading any field from an instance built this way
        // yields null.
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableTransform(ChatRepository fontProvider, AnimatableValue animatableValue, AnimatableValueSelector opacity,
        AnimatableDefaultValue rotation, AnimatableValueSelector scale, AnimatableDefaultValue skew, AnimatableDefaultValue skewAngle,
        AnimatableDefaultValue position, AnimatableDefaultValue anchor) {
        this.fontProvider = fontProvider;
        this.animatableValue = animatableValue;
        this.opacity = opacity;
        this.rotation = rotation;
        this.scale = scale;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.position = position;
        this.anchor = anchor;
    }

    /**
     * Starts false and is the only field that can change after construction.
     */
    public boolean disposed = false;

}
