/*
 * Event carrying the raw int code of the zoomed screen area. The nested enum names the codes 0 to
 * 3, and subscribers can turn mConfScreenPart into a constant with getEnumCode.
 */
package com.tb.base.enumeration.eventbus;

/**
 * 放大事件
 *
 */

public class EBScreenPartZoom {
    public enum EnumScreenPartZoom
    {
        CONF_DEFAULT(0),                //没有放大
        CONF_DATE_SCREEN_ZOOM(1),       //共享桌面放大
        CONF_REMOTE_SCREEN_ZOOM(2),     //远程桌面放大
        CONF_AS_MODE_ZOOM(3),           //"全员模式"放大
        ;

        private int mZoomPart;

        /**
         * Codes 1 to 3 map to their own constants. 0 and every other value, for example 9 or -1,
         * fall back to CONF_DEFAULT.
         */
        public static EnumScreenPartZoom getEnumCode(int state)
        {
            switch (state)
            {
                case 1:
                    return CONF_DATE_SCREEN_ZOOM;         //共享桌面放大
                case 2:
                    return CONF_REMOTE_SCREEN_ZOOM;       //远程桌面放大
                case 3:
                    return CONF_AS_MODE_ZOOM;             //"全员模式"放大
                case 0:
                default:
                    return CONF_DEFAULT;                  //没有放大
            }
        }
        private EnumScreenPartZoom(int zoomPart)
        {
            this.mZoomPart=zoomPart;
        }
    }
    /**
     * The -1 initializer runs before the constructor body, which always replaces it, so a
     * constructed event never holds -1 unless -1 was passed in.
     */
    public int mConfScreenPart=-1;

    //展示区域
    public EBScreenPartZoom(int ConfScreenPart)
    {
        this.mConfScreenPart=ConfScreenPart;
    }
}
