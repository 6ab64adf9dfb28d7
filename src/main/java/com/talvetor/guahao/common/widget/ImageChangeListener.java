/*
 * Callback that receives the whole current list of selected image paths after each change.
 */
package com.talvetor.guahao.common.widget;

import java.util.ArrayList;

/**
 * 已选图片变化回调
 */
public interface ImageChangeListener {
    void onImageChange(ArrayList<String> list);
}
