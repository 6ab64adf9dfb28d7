// Stand-in replacement for the polygon library's point as the app names it (com.geometry.shape.NormalizedPoint,
// the same thing as com.sromku.polygon.Point): a point in coordinates normalised to the image (0..1), written
// from its caller intelligent.DiagnoseClickAreaEntity.
package com.geometry.shape;

import com.sromku.polygon.Point;

public class NormalizedPoint extends Point {

    public NormalizedPoint(float x, float y) {
        super(x, y);
    }
}
