/*
 * Receives the result of ContactListTask: either the loaded contacts or the failure.
 */
package com.talvetor.guahao.contact;

import java.util.ArrayList;

/**
 * 就诊人列表回调
 */
public interface ContactListCallback {
    void onError(Exception ex);

    void onContactsLoaded(ArrayList<ContactEntity> contacts);
}
