/*
 * Application that, on start, opens AccountStorage, creates a random session id, builds the
 * UserData snapshot from the stored user id and identity state, installs RoboGuice with
 * GuahaoModule, then registers crash handling, URL routing and the barcode scanner.
 * setIdentityState and logout write storage and then rebuild the snapshot. The current city lives
 * in storage, while city id, page key, city list, last hospital and last department are held only
 * in memory.
 */
package com.talvetor.guahao.application;

import android.app.Application;

import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.appointment.department.Department;
import com.talvetor.guahao.appointment.hospital.HospitalBriefEntity;
import com.talvetor.guahao.common.logging.CrashHandler;
import com.talvetor.guahao.common.plugin.BarCodeScanner;
import com.talvetor.guahao.common.roboguice.module.GuahaoModule;
import com.talvetor.guahao.common.urltoactivity.UrlRouterHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import roboguice.RoboGuice;

/**
 * 找医生 Application：注册RoboGuice模块，保存登录状态、当前城市和页面统计信息
 */
public class GuahaoApplication extends Application {
    public static final String CLIENT_TYPE = "android";

    private AccountStorage accountStorage;
    private UserData userData;
    private String sessionId;
    private String cityId;
    private String pageKey;
    private ArrayList<CityEntity> cityList = new ArrayList<CityEntity>();
    private HospitalBriefEntity lastHospital;
    private Department lastDepartment;

    @Override
    public void onCreate() {
        super.onCreate();
        accountStorage = new AccountStorage(this);
        // A new UUID on each process start, so the session id changes on every launch.
        sessionId = UUID.randomUUID().toString();
        // This must follow the storage setup, because refreshLoginState reads accountStorage.
        refreshLoginState();
        RoboGuice.setBaseApplicationInjector(this, RoboGuice.DEFAULT_STAGE,
                RoboGuice.newDefaultRoboModule(this), new GuahaoModule());
        new CrashHandler(this).register();
        UrlRouterHolder.init(this);
        BarCodeScanner.startFramework(this);
    }

    public AccountStorage getAccountStorage() {
        return accountStorage;
    }

    /**
     * getAccount, getAccountManager and getCurrentUser all return the same AccountStorage as
     * getAccountStorage.
     */
    public AccountStorage getAccount() {
        return accountStorage;
    }

    public AccountStorage getAccountManager() {
        return accountStorage;
    }

    public AccountStorage getCurrentUser() {
        return accountStorage;
    }

    /** 重新读取登录状态（保存token或用户id后调用） */
    public void refreshLoginState() {
        // A new UserData replaces the old one each time; anyone still holding the old object keeps
        // the old values.
        userData = new UserData(CLIENT_TYPE, accountStorage.getUserId(), new UserInfo(CLIENT_TYPE, accountStorage.getIdentityState()));
    }

    /** 保存实名认证/资料完善状态（个人资料返回的 isRealNameVerify，或完善个人信息成功后为1） */
    public void setIdentityState(int identityState) {
        accountStorage.saveIdentityState(identityState);
        refreshLoginState();
    }

    /** 退出登录：清除token和用户信息 */
    public void logout() {
        accountStorage.clear();
        refreshLoginState();
    }

    public UserData getUserData() {
        return userData;
    }

    public UserInfo getUserInfo() {
        // userData is set in onCreate, so this holds only after the application has started.
        return userData.getUserInfo();
    }

    public UserData getAppConfig() {
        // Returns the same object as getUserData.
        return userData;
    }

    public boolean isPersonInfoComplete() {
        // True only when getIsComplete returns exactly 1; 0 or any other value gives false.
        return getUserInfo().getIsComplete() == 1;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getCityId() {
        // In memory only and null until set, separate from the stored current city.
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public CityEntity getCurrentCity() {
        return accountStorage.getCity();
    }

    public void setCurrentCity(CityEntity city) {
        // Passing null clears the stored city.
        accountStorage.saveCity(city);
    }

    public List<CityEntity> getCityList() {
        // Returns the live list, so a caller's changes affect what later callers see.
        return cityList;
    }

    public void setCityList(ArrayList<CityEntity> cityList) {
        // The list is replaced, not copied; a null argument makes getCityList return null.
        this.cityList = cityList;
    }

    public HospitalBriefEntity getLastHospital() {
        // Held in memory only, so it is null again after the process restarts.
        return lastHospital;
    }

    public void setLastHospital(HospitalBriefEntity lastHospital) {
        this.lastHospital = lastHospital;
    }

    public Department getLastDepartment() {
        return lastDepartment;
    }

    public void setLastDepartment(Department lastDepartment) {
        this.lastDepartment = lastDepartment;
    }
}
