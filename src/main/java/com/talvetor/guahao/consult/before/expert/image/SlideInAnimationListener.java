/*
 * Animation callback that re-enables both image buttons of the reply layout when the slide-in
 * ends. The start and repeat callbacks do nothing.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.view.animation.Animation;

/**
 * 更多面板滑入结束后恢复图片按钮
 */
class SlideInAnimationListener implements Animation.AnimationListener {

	final ExpertChatReplyLayout layout;

	SlideInAnimationListener(ExpertChatReplyLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		layout.imageIcon.setEnabled(true);
		layout.imageIcon2.setEnabled(true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
