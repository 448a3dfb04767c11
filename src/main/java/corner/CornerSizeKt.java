/*
 * Builds RoundedCornerShape instances from dp radii. Each corner is wrapped as a ShapeCorner
 * around a CornerSize. A bitmask variant can zero out selected corners.
 */
package corner;

import androidx.compose.foundation.shape.RoundedCornerShape;

public abstract class CornerSizeKt {
    static {
        float percent = 50;
        // The value checked here is the constant 50, so this check never throws.
        if (percent < 0.0f || percent > 100.0f) {
            throw new IllegalArgumentException("The percent should be in the range of [0, 100]");
        }
    }

    public static final RoundedCornerShape all(float size) {
        // One ShapeCorner instance is shared by all four corners.
        ShapeCorner corner = new ShapeCorner(new CornerSize(size));
        return new RoundedCornerShape(corner, corner, corner, corner);
    }

    public static final RoundedCornerShape corners(float topStart, float topEnd, float bottomEnd, float bottomStart) {
        // Arguments are passed through in topStart, topEnd, bottomEnd, bottomStart order, which is
        // also the order RoundedCornerShape expects.
        return new RoundedCornerShape(
                new ShapeCorner(new CornerSize(topStart)),
                new ShapeCorner(new CornerSize(topEnd)),
                new ShapeCorner(new CornerSize(bottomEnd)),
                new ShapeCorner(new CornerSize(bottomStart)));
    }

    // Each set bit of mask replaces the matching corner with 0.
    public static RoundedCornerShape cornersWithDefaults(float topStart, float topEnd, float bottomEnd, float bottomStart, int mask) {
        // For example, mask 5 sets bits 1 and 4. With all radii at 8, the corners become 0, 8, 0,
        // 8. Bits above 8 have no effect.
        return corners(
                (mask & 1) != 0 ? 0 : topStart,
                (mask & 2) != 0 ? 0 : topEnd,
                (mask & 4) != 0 ? 0 : bottomEnd,
                (mask & 8) != 0 ? 0 : bottomStart);
    }
}
