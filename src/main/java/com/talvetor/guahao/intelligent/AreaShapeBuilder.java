package com.talvetor.guahao.intelligent;

class AreaShapeBuilder {

    final DiagnoseClickAreaEntity entity;
    public com.d.a.c shape;

    AreaShapeBuilder(DiagnoseClickAreaEntity entity) {
        this.entity = entity;
    }

    public void addShapeFromPoints(int ... coords){
        int num = coords.length / 2;
        com.d.a.b[] points = new com.d.a.b[num];
        for (int i = 0; i < num; i++) {
            int x = coords[i * 2];
            int y = coords[i * 2 + 1];
            points[i] = entity.toNormalizedPoint(x, y);
        }

        buildShape(points);
    }

    public void buildShape(com.d.a.b ... points) {
        com.d.a.f builder = com.d.a.c.a();
        for (com.d.a.b p : points) {
            builder.a(p);
        }

        shape = builder.a();
    }
}
