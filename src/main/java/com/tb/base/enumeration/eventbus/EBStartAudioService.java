/*
 * Event carrying one start flag for the audio service, fixed at construction.
 */
package com.tb.base.enumeration.eventbus;

/**
 * 开启VocieService服务
 *
 */

public class EBStartAudioService {
    public boolean bStart;
    public EBStartAudioService(boolean b){
        bStart=b;
    }
}
