/*
 * Runs on the UI thread and writes consultTime into the entry button's label, using the
 * phone_consult_entry_time string with the number as its argument.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import com.lanberio.finddoctor.activity.R;

class CountdownTextRunnable implements Runnable {

    final CountdownTask task;

    CountdownTextRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.entryButton.setText(task.activity.getString(R.string.phone_consult_entry_time,
            ""+task.activity.consultTime));
    }
}
