/*
 * Calls refreshScore on a StartScoreView when run, so the refresh can be posted or scheduled.
 */
package com.talvetor.guahao.common.view;

class ScoreRefreshTask implements Runnable {
    final StartScoreView startScoreView;

    ScoreRefreshTask(StartScoreView startScoreView) {
        this.startScoreView = startScoreView;
    }

    @Override
    public void run() {
        this.startScoreView.refreshScore();
    }
}
