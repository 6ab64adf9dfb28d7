/*
 * Hands the bottomLayout change to the UI thread through the fragment's activity, so it must run
 * while the fragment is still attached.
 */
package com.talvetor.guahao.consult.home.expert;

class FragmentHideRunnable implements Runnable {
    final ConsultExpertDepartmentGeneralFragment fragment;

    FragmentHideRunnable(ConsultExpertDepartmentGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.getActivity().runOnUiThread(new FragmentHideDetailRunnable(this));
    }
}
