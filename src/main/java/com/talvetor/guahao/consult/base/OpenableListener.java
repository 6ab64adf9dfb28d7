/*
 * Declares one callback, onOpenChanged, taking no arguments and returning nothing.
 */
package com.talvetor.guahao.consult.base;

public interface OpenableListener {
    public void onOpenChanged();
}
