/*
 * Sends account data to the server as JSON POST requests: an IMEI log, registration, the user's
 * profile, and patient contacts being added, updated or deleted. Each public send method logs when
 * ServerConfig.enabled is set, builds a JSONObject, posts it through ServerApi, and hands the
 * reply to ResponseHandler.verifyBasic. Request URLs come from buildUrl, which reads the server
 * base URL from an asset properties file the first time it is needed. The base URL and the IMEI
 * are kept in static fields, so every instance shares them once they are loaded.
 */
package com.talvetor.guahao.common.server.account;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.talvetor.guahao.common.server.api.AccountService;
import com.talvetor.guahao.common.server.api.ResponseHandler;
import com.talvetor.guahao.common.server.api.ServerApi;
import com.talvetor.guahao.common.server.crypto.ServerConfig;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.personal.profile.PersonalInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与用户信息收集和登记相关的服务
 */
@Singleton
public class UserDataSender implements AccountService {
    /**
     * Supplies the TelephonyManager for getImei and the assets for loadServerConfig.
     */
    @Inject
    private Application application;

    /**
     * Posts every request and also provides the user id that the JSON builders add.
     */
    @Inject
    private ServerApi mClient;

    @Inject
    private ResponseHandler mHandler;

    /**
     * Stays null until loadServerConfig finds HJK_SERVER; while it is null, each buildUrl call
     * tries loading again.
     */
    private static String baseUrl = null;

    /**
     * Cached after the first non-null read, so the device is queried only until a value is
     * returned.
     */
    private static String imei = null;

    @Override
    public void sendImeiLog() throws OperationFailedException, JSONException {
        // 发送IMEI日志
        if( ServerConfig.enabled ) Log.d("Hejiankang", "sendIMEILog");

        /**
         * 构造请求的JSONObject
         */
        // 获取imei
        String imei = getImei();

        // 构造json
        JSONObject REQ = new JSONObject().put("imei", imei);

        // POST send
        JSONObject RESP = mClient.postJson(buildUrl("/imeilog/add.json"), REQ,
                false);

        // get result
        mHandler.verifyBasic(RESP);
    }

    /**
     * Sends the login id, user id and device IMEI together, so the server can tie the account to
     * this device.
     */
    @Override
    public void sendRegistration(String loginId, String userId) throws OperationFailedException, JSONException {
    	// 发送注册信息
    	if( ServerConfig.enabled ) Log.d("Hejiankang", "sendRegistInformation");
    	
    	/**
    	 * 构造请求的JSONObject
    	 */
        // 获取imei
		String imei = getImei();

		// 构造json
		JSONObject REQ = new JSONObject().put("loginId",loginId)
        .put("imei",imei).put("userId",userId);
        
        // POST send
        JSONObject RESP = mClient.postJson(buildUrl("/user/register.json"), REQ, false);
        
        // get result
        mHandler.verifyBasic(RESP);
	}

    @Override
    public void updateProfile(String name, String sex, String idCard) throws OperationFailedException, JSONException {
        // Only name, sex and idCard are set; phone and email go out as a new PersonalInfo holds
        // them, because buildPersonalInfoJson copies every field.
        PersonalInfo personalInfo = new PersonalInfo();
        personalInfo.setName(name);
        personalInfo.setSex(sex);
        personalInfo.setIdCard(idCard);
        // online send
        sendPersonalInfo(personalInfo);
    }

    /**
     * Unlike the IMEI log and registration, this and the contact calls pass true as the third
     * postJson argument.
     */
    @Override
    public void sendPersonalInfo(PersonalInfo info) throws OperationFailedException, JSONException {
        // 发送个人信息
        if (ServerConfig.enabled) Log.d("Hejiankang", "sendPersonalInfomation");
        JSONObject REQ = buildPersonalInfoJson(info);

        // post send
        JSONObject RESP = mClient.postJson(buildUrl("/user/update.json"), REQ, true);
        // get result
        mHandler.verifyBasic(RESP);
        
	}

    @Override
    public void sendContactAdded(ContactEntity contact) throws OperationFailedException, JSONException {
    	// 发送就诊人信息
    	if( ServerConfig.enabled ) Log.d("Hejiankang", "sendContactAdded");
    	
    	// 构造request
    	JSONObject REQ = buildContactJson(contact);
        
        // post send
        JSONObject RESP = mClient.postJson(buildUrl("/patient/add.json"), REQ, true);
        // get result
        mHandler.verifyBasic(RESP);
	}

    @Override
    public void sendContactUpdated(ContactEntity contact) throws OperationFailedException, JSONException {
    	// 发送更新某条就诊人
    	if( ServerConfig.enabled ) Log.d("Hejiankang", "sendContactUpdated");
    	
    	// 构造request
    	JSONObject REQ = buildContactJson(contact);
        
        // post send
        JSONObject RESP = mClient.postJson(buildUrl("/patient/update.json"), REQ, true);
        // get result
        mHandler.verifyBasic(RESP);
	}

    /**
     * Sends only patientId and no userId, unlike the add and update calls.
     */
    @Override
    public void sendContactDeleted(long id) throws OperationFailedException, JSONException {
    	// 发送删除某条就诊人
    	if( ServerConfig.enabled ) Log.d("Hejiankang", "sendContactDeleted");
    	
    	// 构造request
    	JSONObject REQ = new JSONObject().put("patientId", id);
        
        // post send
        JSONObject RESP = mClient.postJson(buildUrl("/patient/delete.json"), REQ, true);
        // get result
        mHandler.verifyBasic(RESP);
	}

    /**
     * Maps PersonalInfo fields to server keys, for example phone to mobile and idCard to
     * identityNo. userId comes from mClient, not from the info object.
     */
    private JSONObject buildPersonalInfoJson(PersonalInfo personalInfo) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("mobile", personalInfo.getPhone());
        json.put("identityNo", personalInfo.getIdCard());
        json.put("name", personalInfo.getName());
        json.put("sex", personalInfo.getSex());
        json.put("email", personalInfo.getEmail());
        json.put("userId", getUserId());
        return json;
    }

    private JSONObject buildContactJson(ContactEntity contact) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", contact.getName());   
        json.put("cardNo", contact.getCardNo());
        json.put("mobile", contact.getMobile());
        // Gender is optional. Calling getValue on a null gender would throw, so the sex key is
        // left out instead.
        if (contact.getGender()!=null)
        {
	        json.put("sex", contact.getGender().getValue());
        }
        json.put("birthday", contact.getBirthday());
        json.put("userId", getUserId());
        // The same builder serves both add and update, so the contact id is always sent as
        // patientId.
        json.put("patientId", Long.valueOf(contact.getId()));
        return json;
    }

    private String getUserId() {
        return mClient.getUserId();
    }

    public String getImei() {
        // If getDeviceId returns null, the field stays null and the next call asks again.
        if (imei == null) {
            TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        }
        return imei;
    }

    private String buildUrl(String urlHead) {
        if (baseUrl == null) {
            loadServerConfig();
        }
        // The path is appended straight onto the base URL, so each urlHead begins with a slash.
        return ServerConfig.resolveUrl(baseUrl + urlHead);
    }

    private void loadServerConfig() {
        Properties properties = new Properties();
        try {
            InputStream input = application.getAssets().open("configure.properties");
            properties.load(input);
            // A missing key gives null, which leaves baseUrl unset.
            baseUrl = properties.getProperty("HJK_SERVER", null);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
