/*
 * Lays the animated view out again at its stored position, using PassbookView's item height rather
 * than the view's own height, and then sets the passbook view's animating flag to true.
 */
package com.talvetor.guahao.common.view;

class PassbookLayoutRunnable implements Runnable {

    final PassbookAnimationListener listener;

    PassbookLayoutRunnable(PassbookAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // 重新设置消失的view的布局位置
        int l = listener.left;
        int t = listener.top;
        listener.view.layout(l, t, l
                + listener.view.getWidth(), t + listener.passbookView.itemHeight);
        listener.passbookView.animating = true;
    }
}
