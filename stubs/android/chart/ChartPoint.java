// Stand-in for utils.MPPointD of MPAndroidChart (com.github.mikephil.charting), which Maven Central
// does not serve: a point in chart values or pixels.
package chart;

public class ChartPoint {
    public double x;
    public double y;

    public ChartPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
