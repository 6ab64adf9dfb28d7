/*
 * Enum selecting the BounceInterpolator curve: IN, OUT or INOUT.
 */
package com.tb.base.ui.Interpolator;

public class EasingType {

	/**
	 * 动画类型
	 *
	 */

    public enum Type {
        IN,OUT,INOUT
    }
}
