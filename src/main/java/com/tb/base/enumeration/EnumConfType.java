/*
 * Converts between the integer conference type codes 1 to 4 and their enum constants. getEnumCode
 * turns a code into a constant and value turns a constant back into its code. Both directions fall
 * back to CONF_STD and code 1 for anything they do not match.
 */
package com.tb.base.enumeration;

public enum EnumConfType {
    CONF_STD(1),                    //标准会议
    CONF_YL(2),
    CONF_GHW(3),
    CONF_GHW_DOC(4),
    ;
    private int mConfType ;

    private EnumConfType(int t) {
        mConfType = t;
    }

    /**
     * Any code outside 1 to 4 returns CONF_STD, so value(getEnumCode(7)) yields 1 rather than 7.
     */
    public static EnumConfType getEnumCode(int t) {
        switch (t) {
            case 1:
                return CONF_STD;
            case 2:
                return CONF_YL;
            case 3:
                return CONF_GHW;
            case 4:
                return CONF_GHW_DOC;
            default:
                return CONF_STD;
        }
    }

    /**
     * t must not be null, because a switch on a null enum throws NullPointerException.
     */
    public static int value(EnumConfType t) {
        int type = 1;
        switch (t) {
            case CONF_YL:
                type = 2;
                break;
            case CONF_GHW:
                type = 3;
                break;
            case CONF_GHW_DOC:
                type=4;
                break;
            default:
                type = 1;
                break;
        }
        return type;
    }

}
