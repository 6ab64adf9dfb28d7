/*
 * Hands the topLayout change to the UI thread through the fragment's activity, so it must run
 * while the fragment is still attached.
 */
package com.talvetor.guahao.consult.home.expert;

class FragmentShowRunnable implements Runnable {
    final ConsultExpertDepartmentGeneralFragment fragment;

    FragmentShowRunnable(ConsultExpertDepartmentGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.getActivity().runOnUiThread(new FragmentShowDetailRunnable(this));
    }
}
