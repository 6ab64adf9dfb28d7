/*
 * Lists consult states, each paired with an integer code that getValue returns; for example,
 * needAppraise gives 31.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

public enum ConsultState {
    watiReply(0), replyed(1), closed(2),
    consultOverNeedAppraise(3),
    needAppraise(31),
    appraised(4),
    defaultAppraise(41),
    replayWatiReply(5);

    private int value = 0;

    private ConsultState(int value) {

        this.value = value;

    }

    public int getValue() {

        return value;

    }
}
