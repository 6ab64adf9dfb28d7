/*
 * Provides TabHost tab content as empty views, since the real content is shown elsewhere.
 */
package com.talvetor.guahao.hospital.navigation;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * 页签内容由 Fragment 显示，页签本身只放一个空视图
 */
class TabContentFactory implements TabHost.TabContentFactory {

    private final Context context;

    TabContentFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        // A new empty view is built for each tab. The tag is ignored, and minimum size 0 lets the
        // view take no space.
        View v = new View(context);
        v.setMinimumWidth(0);
        v.setMinimumHeight(0);
        return v;
    }
}
