/*
 * A mutable two-component float vector. set and add change this instance and return it so calls
 * can be chained, while the static helpers build new vectors and leave their arguments as they
 * were.
 */
package com.solvenix.android.beautylib;

public class Vector2D {
    private float x, y;

    public Vector2D() {
    }

    public Vector2D(Vector2D v) {
        x = v.x;
        y = v.y;
    }

    public Vector2D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getLength() {
        return (float) Math.sqrt(x * x + y * y);
    }

    public Vector2D set(Vector2D v) {
        x = v.getX();
        y = v.getY();
        return this;
    }

    public Vector2D set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2D add(Vector2D rhs) {
        x += rhs.getX();
        y += rhs.getY();
        return this;
    }

    public static Vector2D subtract(Vector2D lhs, Vector2D rhs) {
        return new Vector2D(lhs.x - rhs.x, lhs.y - rhs.y);
    }

    public static float getDistance(Vector2D a, Vector2D b) {
        return subtract(a, b).getLength();
    }

    /**
     * Returns b's angle minus a's angle in radians, without wrapping, so the result lies in (-2π,
     * 2π). For example, a=(1,0) and b=(0,1) give π/2 - 0 = π/2, and swapping them gives -π/2.
     */
    public static float getSignedAngleBetween(Vector2D a, Vector2D b) {
        a = getNormalized(a);
        b = getNormalized(b);
        return (float) (Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x));
    }

    public static Vector2D getNormalized(Vector2D v) {
        final float length = v.getLength();
        // A zero-length input gives (0,0) rather than NaN components from dividing by zero.
        if (length == 0) {
            return new Vector2D();
        } else {
            return new Vector2D(v.x / length, v.y / length);
        }
    }

    @Override
    public String toString() {
        return String.format("(%.4f, %.4f)", x, y);
    }
}
