package com.talvetor.guahao.common.server.api;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.personal.profile.PersonalInfo;

import org.json.JSONException;

/**
 * 用户相关业务
 */

public interface AccountService {
    /**
     * Identifies the contact by a long id, while the added and updated variants take the whole
     * ContactEntity.
     */
    void sendContactDeleted(long id) throws OperationFailedException, JSONException;

    void sendContactUpdated(ContactEntity contact) throws OperationFailedException, JSONException;

    void sendPersonalInfo(PersonalInfo info) throws OperationFailedException, JSONException;

    void sendContactAdded(ContactEntity contact) throws OperationFailedException, JSONException;

    void sendImeiLog() throws OperationFailedException, JSONException;

    /**
     * loginId and userId are both Strings, so swapping them compiles without error.
     */
    void sendRegistration(String loginId, String userId) throws OperationFailedException, JSONException;

    /**
     * 设置/修改就诊人信息
     *
     * @param cardId
     * @param patientId
     * @param name
     */
    void updateProfile(String name, String sex, String idCard) throws OperationFailedException, JSONException;
}
