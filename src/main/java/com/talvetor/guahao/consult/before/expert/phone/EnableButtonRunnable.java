/*
 * Posted to the UI thread once the countdown reaches zero. It makes the entry button clickable
 * again and restores its plain phone_consult_entry label.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import com.lanberio.finddoctor.activity.R;

class EnableButtonRunnable implements Runnable {

    final CountdownTask task;

    EnableButtonRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.entryButton.setEnabled(true);
        task.activity.entryButton.setText(task.activity.getString(R.string.phone_consult_entry));
    }
}
