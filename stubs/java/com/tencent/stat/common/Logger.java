// Stand-in replacement for Tencent MTA's Logger (com.tencent.stat.common), which no registry serves; written from
// its caller StatCommonInfo: errors go to the Android log.
package com.tencent.stat.common;

import android.util.Log;

public class Logger {

    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    public void error(Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
