/*
 * Describes one album of the media library by its bucket id and display name.
 */
package com.talvetor.guahao.common.selectpic;

import android.content.Context;

/**
 * 相册（媒体库中的一个图片目录）；bucketId 为 null 表示全部照片
 */
public class Album {

    private final String bucketId;
    private final String name;

    public Album(String bucketId, String name) {
        this.bucketId = bucketId;
        this.name = name;
    }

    public static Album createAllPhotos(Context context) {
        // A null bucket id stands for every photo. The context is not used, and the name is a
        // fixed string.
        return new Album(null, "All Photos");
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getName() {
        return name;
    }
}
