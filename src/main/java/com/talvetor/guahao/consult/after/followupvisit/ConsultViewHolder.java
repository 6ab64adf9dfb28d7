/*
 * Holds one consult row's child views so ConsultMessageAdapter looks them up once per inflated
 * row.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.widget.ImageView;
import android.widget.TextView;

class ConsultViewHolder {
    public TextView nameView; // 咨询名称

    public ImageView photoView; // 头像

    public TextView contentView; // 消息内容

    public ImageView doctorFlagView; // 医生标识图标

    public ImageView readFlagView; // 已读标识
}
