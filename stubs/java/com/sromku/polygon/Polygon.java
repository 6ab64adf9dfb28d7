// Stand-in replacement for the polygon hit-test library's polygon (com.sromku.polygon; the obfuscated com.d.a.c is
// this class, com.d.a.f its Builder), which no registry serves. Written from its callers (intelligent.
// AreaShapeBuilder, DiagnoseClickAreaEntity): a polygon built vertex by vertex; contains() is the even-odd
// ray-casting test (a ray from the point towards +x crosses the edges an odd number of times when inside).
package com.sromku.polygon;

import java.util.ArrayList;
import java.util.List;

public class Polygon {

    private final List<Point> vertices;
    private final float minX, minY, maxX, maxY;

    private Polygon(List<Point> vertices) {
        this.vertices = vertices;
        float x0 = Float.MAX_VALUE, y0 = Float.MAX_VALUE, x1 = -Float.MAX_VALUE, y1 = -Float.MAX_VALUE;
        for (Point p : vertices) {
            x0 = Math.min(x0, p.x);
            y0 = Math.min(y0, p.y);
            x1 = Math.max(x1, p.x);
            y1 = Math.max(y1, p.y);
        }
        minX = x0;
        minY = y0;
        maxX = x1;
        maxY = y1;
    }

    public static Builder Builder() {
        return new Builder();
    }

    public static class Builder {
        private final List<Point> vertices = new ArrayList<Point>();

        public Builder addVertex(Point point) {
            vertices.add(point);
            return this;
        }

        public Polygon build() {
            return new Polygon(new ArrayList<Point>(vertices));
        }
    }

    public boolean contains(Point point) {
        if (point.x < minX || point.x > maxX || point.y < minY || point.y > maxY) {
            return false;
        }
        boolean inside = false;
        int n = vertices.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            Point a = vertices.get(i);
            Point b = vertices.get(j);
            if ((a.y > point.y) != (b.y > point.y)) {
                float xCross = a.x + (point.y - a.y) * (b.x - a.x) / (b.y - a.y);
                if (point.x < xCross) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }
}
