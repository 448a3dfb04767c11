/*
 * Value type for a corner radius given in dp. It converts the radius to pixels and compares by
 * exact float value.
 */
package corner;

import androidx.compose.ui.unit.Density;

public final class CornerSize {
    public final float size;

    public CornerSize(float size) {
        this.size = size;
    }

    /**
     * shapeSize is ignored, so the result depends only on density. For example, 8 dp at density
     * 2.5 gives 20 px.
     */
    public final float toPx(long shapeSize, Density density) {
        return this.size * density.getDensity();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CornerSize)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode.
        if (Float.compare(this.size, ((CornerSize) other).size) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.size + ".dp)";
    }
}
