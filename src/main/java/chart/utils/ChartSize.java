package chart.utils;

/** A width and height in pixels; zero means the drawable's own size. */
public class ChartSize {
    public float width;
    public float height;
}
