/*
 * Runs on the UI thread for FragmentHideRunnable and makes the general department fragment's
 * bottomLayout visible.
 */
package com.talvetor.guahao.consult.home.expert;

import android.view.View;

class FragmentHideDetailRunnable implements Runnable {
    final FragmentHideRunnable owner;

    FragmentHideDetailRunnable(FragmentHideRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.bottomLayout.setVisibility(View.VISIBLE);

    }
}
