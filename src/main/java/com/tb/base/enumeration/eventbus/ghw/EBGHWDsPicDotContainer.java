/*
 * Event with one flag saying whether the picture dot container should show.
 */
package com.tb.base.enumeration.eventbus.ghw;

/**
 * 展示图片点容器展现
 */
public class EBGHWDsPicDotContainer {

    public boolean show ;

    public EBGHWDsPicDotContainer(boolean show) {
        this.show = show;
    }
}
