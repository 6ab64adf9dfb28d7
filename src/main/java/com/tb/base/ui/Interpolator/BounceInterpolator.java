/*
 * Maps animation progress to a bouncing curve chosen by the Type given at construction: out is a
 * four-part piecewise parabola, in mirrors it, and inout runs in over the first half and out over
 * the second.
 */
package com.tb.base.ui.Interpolator;

import android.view.animation.Interpolator;

import com.tb.base.ui.Interpolator.EasingType.Type;

public class BounceInterpolator implements Interpolator {
    private Type type;
    public BounceInterpolator(Type type){
        this.type = type;
    }
	@Override
	public float getInterpolation(float x) {
		// A null type matches no branch and yields 0 for every input.
		return type == Type.IN ? in(x) : type == Type.OUT ? out(x)
                : type == Type.INOUT ? inout(x)
                        : 0.0f;
	}
	
	private float out(float t) {
        if (t < (1 / 2.75)) {
            return (7.5625f * t * t);
        } else if (t < (2 / 2.75)) {
            return (7.5625f * (t -= (1.5 / 2.75)) * t + .75f);
        } else if (t < (2.5 / 2.75)) {
            return (7.5625f * (t -= (2.25 / 2.75)) * t + .9375f);
        } else {
            // Each part dips to its constant (0.75, 0.9375, 0.984375). At t=1 this gives
            // 7.5625*(1-0.954545)^2+0.984375 = 1.0.
            return (7.5625f * (t -= (2.625 / 2.75)) * t + .984375f);
        }
    }

    private float in(float t) {
        return 1 - out(1 - t);
    }

    private float inout(float t) {
        if (t < 0.5)
            return in(t * 2) * 0.5f;
        else
            return out(t * 2 - 1) * 0.5f + 0.5f;
    }
}
