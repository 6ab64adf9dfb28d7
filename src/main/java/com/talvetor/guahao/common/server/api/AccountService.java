package com.talvetor.guahao.common.server.api;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.personal.profile.PersonalInfo;

import org.json.JSONException;

/**
 * 用户相关业务
 */

public interface AccountService {
    void updateById(long id) throws OperationFailedException, JSONException;

    void deleteContact(ContactEntity contact) throws OperationFailedException, JSONException;

    void savePersonalInfo(PersonalInfo info) throws OperationFailedException, JSONException;

    void saveContact(ContactEntity info) throws OperationFailedException, JSONException;

    void clearSession() throws OperationFailedException, JSONException;

    void saveStringPair(String pass, String userName) throws OperationFailedException, JSONException;

    /**
     * 设置/修改就诊人信息
     *
     * @param cardId
     * @param patientId
     * @param name
     */
    void saveStringTriple(String cardId, String patientId, String name)
            throws OperationFailedException, JSONException;
}
