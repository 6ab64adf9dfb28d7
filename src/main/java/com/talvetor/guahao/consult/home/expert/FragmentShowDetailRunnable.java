/*
 * Runs on the UI thread for FragmentShowRunnable and makes the general department fragment's
 * topLayout visible.
 */
package com.talvetor.guahao.consult.home.expert;

import android.view.View;

class FragmentShowDetailRunnable implements Runnable {
    final FragmentShowRunnable owner;

    FragmentShowDetailRunnable(FragmentShowRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.topLayout.setVisibility(View.VISIBLE);
    }
}
