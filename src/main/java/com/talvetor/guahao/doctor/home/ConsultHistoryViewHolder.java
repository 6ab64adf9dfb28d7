/*
 * Holds the five text views of one consult history row and the adapter that created it.
 */
package com.talvetor.guahao.doctor.home;

import android.widget.TextView;

class ConsultHistoryViewHolder {
  final ConsultHistoryAdapter adapter;

  ConsultHistoryViewHolder(ConsultHistoryAdapter adapter) {
    this.adapter = adapter;
  }

  TextView nameTv; //病人用户名
  TextView ageTv; //病人年龄
  TextView sexTv; //病人性别
  TextView reasonTv; //用户咨询原因
  TextView dateTv; // 日期
}
