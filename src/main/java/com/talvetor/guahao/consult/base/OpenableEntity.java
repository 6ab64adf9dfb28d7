package com.talvetor.guahao.consult.base;

import java.io.Serializable;

/**
 * Serializable state of an item with an expandable area: open flag, read flag and a listener.
 */
public class OpenableEntity implements Serializable {
    /**
     * Keep this value fixed so previously serialized instances still deserialize after the class
     * changes.
     */
    private static final long serialVersionUID = -8751410607314354001L;
    // 是否附属区域已被打开
    private boolean isOpen = false;
    private OpenableListener listener;
    // 已读标志
    private boolean isRead;

    /**
     * @return the isOpen
     */
    public boolean isOpen() {
        return isOpen;
    }

    /**
     * @param isOpen
     *            the isOpen to set
     */
    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * @return the listener
     */
    public OpenableListener getListener() {
        return listener;
    }

    /**
     * @param listener
     *            the listener to set
     */
    public void setListener(OpenableListener listener) {
        this.listener = listener;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

}
