// Stand-in for the Bukkit server API: a mutable 3D vector.
package org.bukkit.util;

public class Vector implements Cloneable {
    private double x, y, z;

    public Vector() {}
    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vector setY(double y) { this.y = y; return this; }
    public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }

    @Override public Vector clone() { return new Vector(x, y, z); }
    /**
     * Prints two decimals with spaces, unlike Bukkit, which joins the full values with commas.
     */
    @Override public String toString() { return String.format(java.util.Locale.ROOT, "%.2f %.2f %.2f", x + 0.0, y + 0.0, z + 0.0); }
}
