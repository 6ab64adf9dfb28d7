/*
 * Holds one category row's child views so SortAdapter can reuse them without looking them up
 * again.
 */
package com.talvetor.guahao.discovery.diseaselibrary;

import android.widget.ImageView;
import android.widget.TextView;

public class SortViewHolder {
    public TextView nameView;
    public ImageView iconView;
    public ImageView arrowView;
}
