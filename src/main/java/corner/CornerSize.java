package corner;

import V0.b_2;
import V0.e_2;

public final class CornerSize {
    public final float size;

    public CornerSize(float size) {
        this.size = size;
    }

    /**
     * shapeSize is ignored: the result depends only on size and density, so every shape size gets
     * the same corner.
     */
    public final float toPx(long shapeSize, b_2 density) {
        return density.W(this.size);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CornerSize)) {
            return false;
        }
        if (!e_2.a(this.size, ((CornerSize) other).size)) {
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
