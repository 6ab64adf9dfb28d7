/*
 * Builds a polygon from flat pixel coordinates. Each x, y pair goes through the entity's
 * toNormalizedPoint, the points become vertices in order, and the result replaces shape.
 */
package com.talvetor.guahao.intelligent;

class AreaShapeBuilder {

    final DiagnoseClickAreaEntity entity;
    public com.sromku.polygon.Polygon shape;

    AreaShapeBuilder(DiagnoseClickAreaEntity entity) {
        this.entity = entity;
    }

    public void addShapeFromPoints(int ... coords){
        // Pairs are read in order, and an odd last value is dropped, so seven values give three
        // points.
        int num = coords.length / 2;
        com.sromku.polygon.Point[] points = new com.sromku.polygon.Point[num];
        for (int i = 0; i < num; i++) {
            int x = coords[i * 2];
            int y = coords[i * 2 + 1];
            points[i] = entity.toNormalizedPoint(x, y);
        }

        buildShape(points);
    }

    public void buildShape(com.sromku.polygon.Point ... points) {
        com.sromku.polygon.Polygon.Builder builder = com.sromku.polygon.Polygon.Builder();
        for (com.sromku.polygon.Point p : points) {
            builder.addVertex(p);
        }

        shape = builder.build();
    }
}
