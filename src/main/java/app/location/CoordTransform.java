/*
 * Two functions of a coordinate pair, each built from linear, quadratic and square-root terms plus
 * three pairs of sine waves with different periods, every pair scaled by two thirds.
 */
package app.location;

public class CoordTransform {
    public static final double PI = 3.141592653589793d;

    public static double transformLat(double x, double y) {
        // The last two sine groups depend on y here and on x in transformLng. At x = y = 0 every
        // sine and root term vanishes, so transformLat gives -100 and transformLng gives 300.
        return (x * 2.0d) + -100.0d + (3.0d * y) + (0.2d * y * y) + (0.1d * x * y) + (Math.sqrt(Math.abs(x)) * 0.2d) + (((Math.sin((6.0d * x) * PI) * 20.0d) + (Math.sin((x * 2.0d) * PI) * 20.0d)) * 2.0d / 3.0d) + (((Math.sin(PI * y) * 20.0d) + (Math.sin((y / 3.0d) * PI) * 40.0d)) * 2.0d / 3.0d) + (((Math.sin((y / 12.0d) * PI) * 160.0d) + (Math.sin((y * PI) / 30.0d) * 320.0d)) * 2.0d / 3.0d);
    }

    public static double transformLng(double x, double y) {
        double tenthX = 0.1d * x;
        return x + 300.0d + (y * 2.0d) + (tenthX * x) + (tenthX * y) + (Math.sqrt(Math.abs(x)) * 0.1d) + (((Math.sin((6.0d * x) * PI) * 20.0d) + (Math.sin((x * 2.0d) * PI) * 20.0d)) * 2.0d / 3.0d) + (((Math.sin(PI * x) * 20.0d) + (Math.sin((x / 3.0d) * PI) * 40.0d)) * 2.0d / 3.0d) + (((Math.sin((x / 12.0d) * PI) * 150.0d) + (Math.sin((x / 30.0d) * PI) * 300.0d)) * 2.0d / 3.0d);
    }
}
