/*
 * Value holder that pairs a Point with an int type, and builds its equality, hash and text forms
 * from both fields.
 */
package app.model;

import android.graphics.Point;

public final class IndicesModel {

    public final Point mIndices;
    public final int mType;

    public IndicesModel(Point mIndices, int mType) {
        this.mIndices = mIndices;
        this.mType = mType;
    }

    public final Point getMIndices() {
        return this.mIndices;
    }

    public final int getMType() {
        return this.mType;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof IndicesModel) {
                IndicesModel other = (IndicesModel) o;
                // The comparison is null-safe, so two models with null points and the same type
                // are equal.
                boolean sameIndices = mIndices == null ? other.mIndices == null : mIndices.equals(other.mIndices);
                if (sameIndices && mType == other.mType) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, a null point with type 3 gives 3; otherwise the result is the point's hash
        // times 31 plus the type. Point is mutable, so changing it after the model is in a hash
        // set changes this value.
        return (mIndices != null ? mIndices.hashCode() : 0) * 31 + mType;
    }

    @Override
    public String toString() {
        return "IndicesModel(mIndices=" + mIndices + ", mType=" + mType + ")";
    }
}
