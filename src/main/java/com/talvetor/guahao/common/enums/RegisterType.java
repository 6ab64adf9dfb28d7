/*
 * Turns the integer codes 1, 2 and 3 into the PHONE, EMAIL and TAOBAO registration types.
 */
package com.talvetor.guahao.common.enums;

public enum RegisterType {
    
    PHONE, EMAIL, TAOBAO;
    
    public static RegisterType fromValue(final int value) {
        RegisterType result;
        switch (value) {
        case 1:
            result = PHONE;
            break;
        case 2:
            result = EMAIL;
            break;
        case 3:
            result = TAOBAO;
            break;
        // Unrecognised codes such as 0 or 4 fall back to PHONE; the codes start at 1, so they do
        // not equal the constants' ordinals.
        default:
            result = PHONE;
            break;
        }
        return result;
    }

}
