/*
 * Maps a checked sort radio button to a sort key and its label string, and reports both through
 * the popup's listener.
 */
package com.talvetor.guahao.consult.home.expert;

import android.widget.RadioGroup;

import com.lanberio.finddoctor.activity.R;

class SortRadioListener implements RadioGroup.OnCheckedChangeListener {
    final SortFilterPopup popup;

    SortRadioListener(SortFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String sortKey;
        String sortName;
        // Leaving the labeled block with break selected reaches the notify call below. A plain
        // break from the switch lands on the return after the switch, so nothing is reported.
        selected:
        {
            switch (checkedId) {
                // Unknown button ids return without reporting anything.
                default:
                    return;
                case R.id.consult_expert_list_popup_sort_consult:
                    sortKey = "total_order";

                    // Reports only when currentSort is not the same reference as this key and a
                    // listener is set; otherwise nothing is reported.
                    if (this.popup.currentSort != sortKey && this.popup.listener != null) {
                        sortName = this.popup.getContext().getString(R.string.consult_expert_list_sort_consult_guahao);
                        break selected;
                    }
                    break;
                case R.id.consult_expert_list_popup_sort_default:
                    sortKey = "default";

                    if (this.popup.currentSort != sortKey && this.popup.listener != null) {
                        sortName = this.popup.getContext().getString(R.string.consult_expert_list_sort_default_guahao);
                        break selected;
                    }
                    break;
                case R.id.consult_expert_list_popup_sort_comment:
                    sortKey = "comment";

                    if (this.popup.currentSort != sortKey && this.popup.listener != null) {
                        sortName = this.popup.getContext().getString(R.string.consult_expert_list_sort_comment_guahao);
                        break selected;
                    }
                    break;
            }

            return;
        }

        // sortName is definitely assigned here, because only the three matching cases can reach
        // this line.
        this.popup.listener.onSortSelected(sortKey, sortName);
    }
}
