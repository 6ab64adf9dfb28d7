/*
 * Starts the activity's search from the keyboard's search or done action, or from an Enter key
 * event.
 */
package com.talvetor.guahao.appointment.hospital;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 软键盘的搜索键开始搜索
 */
class SearchEditorListener implements TextView.OnEditorActionListener {

    final HospitalSearchActivity activity;

    SearchEditorListener(HospitalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for plain IME actions, so it is checked before the key code is read.
        // Returning true consumes the action; false leaves other actions to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            activity.doSearch();
            return true;
        }
        return false;
    }
}
