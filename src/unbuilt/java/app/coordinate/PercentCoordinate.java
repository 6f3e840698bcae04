/*
 * Immutable pair of float x and y values. rotate treats them as fractions of a unit square and
 * turns the point in 90-degree steps by swapping and mirroring axes. scale multiplies each axis
 * into a Vector2. Equality and hashing compare both floats exactly.
 */
package app.coordinate;

import app.geometry.Vector2;

public final class PercentCoordinate {
    public final float x;
    public final float y;

    public PercentCoordinate(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    public final PercentCoordinate rotate(final int rotation) {
        // Maps negative turns onto positive ones, so -90 gives 270 and 450 gives 90.
        int rotation2 = rotation < 0 ? rotation % 360 + 360 : rotation % 360;
        if (rotation2 == 0) {
            return this;
        }
        // Only 90, 180 and 270 set flags; any other angle returns an unchanged copy. For example,
        // 90 turns (0.2, 0.7) into (0.3, 0.2): the axes swap, then x is mirrored.
        final boolean swapAxes = rotation2 == 90 || rotation2 == 270;
        final boolean flipX = rotation2 == 90 || rotation2 == 180;
        final boolean flipY = rotation2 == 180 || rotation2 == 270;
        final float x = this.x;
        final float y = this.y;
        float nextX = swapAxes ? y : x;
        float nextY = swapAxes ? x : y;
        if (flipX) {
            nextX = 1.0f - nextX;
        }
        return new PercentCoordinate(nextX, flipY ? (1.0f - nextY) : nextY);
    }

    public final Vector2 scale(final float scaleX, final float scaleY) {
        return new Vector2(this.x * scaleX, this.y * scaleY);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PercentCoordinate)) {
            return false;
        }
        final PercentCoordinate percentCoordinate = (PercentCoordinate) o;
        // Float.compare treats NaN as equal to NaN and keeps 0.0 distinct from -0.0, which matches
        // Float.hashCode.
        return Float.compare(this.x, percentCoordinate.x) == 0 && Float.compare(this.y, percentCoordinate.y) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.y) + Float.hashCode(this.x) * 31;
    }

    @Override
    public final String toString() {
        return "PercentCoordinate(x=" + this.x + ", y=" + this.y + ")";
    }
}
