package com.talvetor.guahao.search;

import android.widget.ImageView;
import android.widget.TextView;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Holds the views of relative_expert_group_item and is kept as the row's tag.
 */
class ExpertGroupViewHolder {
    public TextView name;
    public ImageView firstMember;
    public ImageView secondMember;
    public ImageView thirdMember;
    public FlowLayout skilled;
    public TextView description;
}
