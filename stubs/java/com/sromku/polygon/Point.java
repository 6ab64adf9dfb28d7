// Stand-in replacement for the polygon hit-test library's point (com.sromku.polygon; the obfuscated com.d.a.b is
// this class), which no registry serves. Written from its callers (intelligent.AreaShapeBuilder,
// DiagnoseClickAreaEntity).
package com.sromku.polygon;

public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
