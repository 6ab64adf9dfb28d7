package com.talvetor.guahao.common.widget;

import android.app.Activity;

/**
 * 选图弹出页；相册页（AlbumActivity）返回结果时以它为目标组件
 */
public class PopupPhotoActivity extends Activity {
}
