/*
 * Turns server JSON replies into entity objects and typed values, and raises
 * OperationFailedException when a reply reports failure. Every public method except
 * parseSubmitExpertConsultResult first passes the reply through checkResponse, which reads the
 * integer "code" field and then the "flag" field. Only after that check passes does the method
 * read the payload: a named array, a nested object, fixed count fields, or paging fields plus
 * items. Session-related failure codes also send a "broadcast_login_timeout" broadcast through the
 * application before the exception is thrown, so other parts of the app can react to an ended
 * login.
 */
package com.talvetor.guahao.common.server.account;

import android.app.Application;
import android.content.Intent;

import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.common.base.BaseEntity;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.consult.base.ConsultCountInfo;
import com.talvetor.guahao.consult.before.expert.image.SubmitExpertConsultResultEntity;
import com.talvetor.guahao.consult.before.expert.phone.ConsultOrderDetail;
import com.talvetor.guahao.discovery.category.DiscoverMenuItem;
import com.talvetor.guahao.doctor.apply.phone.PhoneBuyResult;
import com.talvetor.guahao.doctor.apply.phone.PhoneConsultLateScheduleEntity;
import com.talvetor.guahao.doctor.apply.phone.PhoneConsultScheduleListEntity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.talvetor.guahao.patientcase.DiseaseCaseDetailEntity;
import com.talvetor.guahao.patientcase.DiseaseSituationSubmitEntity;
import com.talvetor.guahao.patientcase.PatientHealthCardsBerifEntity;
import com.talvetor.guahao.personal.me.OrderEntity;
import com.talvetor.guahao.personal.me.OrderListEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
  /**
   * Used to load localized error strings and to send the login-timeout broadcast; it must be
   * non-null before any parse call.
   */
  private Application application;

  public ResponseParser(Application application) {
    this.application = application;
  }
  
  /**
   * A missing "code" counts as 0, the success path. For -6 and -2 the message comes from resources
   * and the third exception argument is -2. For -4 the message comes from the reply and the third
   * argument is the code itself. -1 uses a fixed message without a broadcast. Any other nonzero
   * code uses the reply's errorInfo. For example, {"code":0,"flag":5} passes the code check but
   * fails in checkFlag.
   */
  private void checkResponse(JSONObject json) throws OperationFailedException {
    int code = json.optInt("code", 0);
    switch (code) {
    case -6:
      String message = application.getString(R.string.token_failed_conflict);
      sendLoginTimeoutBroadcast(code, message);
      throw new OperationFailedException(message, code, -2);
    case -4:
      message = getErrorInfo(json, code);
      sendLoginTimeoutBroadcast(code, message);
      throw new OperationFailedException(message, code, code);
    case -2:
      message = application.getString(R.string.token_failed_invalied);
      sendLoginTimeoutBroadcast(code, message);
      throw new OperationFailedException(message, code, -2);
    case -1: 
      throw new OperationFailedException("系统异常，请稍后再试", code, 0);
    case 0:
      // On success a nonzero "flag" can still mark a failed operation, so code 0 alone does not
      // pass.
      if(json.optInt("flag", 0) != 0){
        checkFlag(json);
      }
      return;
    default:
      throw new OperationFailedException(getErrorInfo(json, code), code, 0);
    }
  }
  
  private void checkFlag(JSONObject json) throws OperationFailedException {
    int flag = json.optInt("flag", 0);
    if (flag != 0){
      // Prefers the server's "message" text and falls back to a generic text ending in the flag
      // number. The exception gets code 0 and the flag as its third argument, e.g. flag 5 gives
      // (message, 0, 5).
      String message = json.optString("message", "服务返回失败：" + flag);
      throw new OperationFailedException(message, 0, flag);
    }
  }
  
  /**
   * Sent before the exception is thrown, so listeners are told about the login problem even if the
   * caller catches the exception.
   */
  private void sendLoginTimeoutBroadcast(int code, String message) {
    Intent intent = new Intent("broadcast_login_timeout")
      .putExtra("code", code)
      .putExtra("message", message);
      application.sendBroadcast(intent);
  }
  
  /**
   * Starts from a fallback text that includes the code, so a reply without "errorInfo" still
   * produces a message. The JSONException is only printed and is not rethrown.
   */
  private String getErrorInfo(JSONObject json, int code) {
    String errorStr = "服务器返回未知参数：" + code;
    try {
      errorStr = json.getString("errorInfo");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return errorStr;
  }

  /**
   * Each element is built reflectively, so E needs an accessible no-argument constructor, and its
   * fromJsonObject result is cast back to E. getJSONArray throws JSONException when the tag is
   * absent or not an array, so a reply without the array fails rather than giving an empty list.
   */
  public <E extends BaseEntity> ArrayList<E> parseList(Class<E> classz, JSONObject json, String tag) 
      throws OperationFailedException, IllegalAccessException, InstantiationException, JSONException {
    
    checkResponse(json);
    ArrayList<E> list = new ArrayList<E>();
    JSONArray entities = json.getJSONArray(tag);
    if (entities != null) {
      int size = entities.length();
      for (int i = 0; i < size; i++) {
        JSONObject entity = entities.getJSONObject(i);
        list.add((E) classz.newInstance().fromJsonObject(entity));
      }
    }
    return list;
  }
  
  /**
   * Uses the "items" array, which most list replies in this parser use.
   */
  public <E extends BaseEntity> ArrayList<E> parseList(Class<E> classz, JSONObject json)
      throws OperationFailedException, IllegalAccessException, InstantiationException, JSONException {
    return parseList(classz, json, "items");
  }

  /**
   * Builds one new CityEntity per element of "items" and keeps the order of the array.
   */
  public ArrayList<CityEntity> parseCityArray(JSONObject json) throws OperationFailedException, JSONException {
    checkResponse(json);
    
    ArrayList<CityEntity> list = new ArrayList<CityEntity>();
    JSONArray cityJson = json.getJSONArray("items");
    if (cityJson != null) {
      int size = cityJson.length();
      for (int i = 0; i < size; i++) {
        JSONObject obj = cityJson.getJSONObject(i);
        CityEntity entity = new CityEntity();
        list.add(entity.fromJsonObject(obj));
      }
    }
    return list;
  }
  
  /**
   * Same steps and result as parseCityArray.
   */
  public ArrayList<CityEntity> parseCityItems(JSONObject json) 
      throws OperationFailedException, JSONException {
    checkResponse(json);
    
    ArrayList<CityEntity> list = new ArrayList<CityEntity>();
    JSONArray cityJson = json.getJSONArray("items");
    if (cityJson != null) {
      int size = cityJson.length();
      for (int i = 0; i < size; i++) {
        JSONObject obj = cityJson.getJSONObject(i);
        CityEntity entity = new CityEntity();
        list.add(entity.fromJsonObject(obj));
      }
    }
    return list;
  }
  
  public List<DiscoverMenuItem> parseDiscoveryList(JSONObject json)
      throws OperationFailedException, IllegalAccessException, InstantiationException, JSONException {
    return parseList(DiscoverMenuItem.class, json);
  }

  public DiseaseSituationSubmitEntity parseDiseaseSituationSubmit(JSONObject json) throws OperationFailedException {
    checkResponse(json);
    // optJSONObject gives null when "mainSuit" is absent or not an object, and that null is passed
    // straight to the entity factory.
    return DiseaseSituationSubmitEntity.fromJson(json.optJSONObject("mainSuit"));
  }

  public DiseaseCaseDetailEntity parseDiseaseCaseDetail(JSONObject json) throws OperationFailedException {
    checkResponse(json);
    // The entity reads the whole reply, not a nested object.
    return new DiseaseCaseDetailEntity().parseJson(json);
  }

  public SubmitExpertConsultResultEntity parseSubmitExpertConsultResult(JSONObject json)
      throws OperationFailedException {
    // A flag of 3 skips checkResponse completely, so such replies reach the entity even when their
    // code is nonzero; this lets the caller inspect that case instead of getting an exception.
    if(json.optInt("flag", 0) != 3){
      checkResponse(json);
    }
    return new SubmitExpertConsultResultEntity().fillFromJson(json);
  }

  public ConsultOrderDetail parseExpertPhoneConsult(JSONObject json)
      throws OperationFailedException, JSONException {
    checkResponse(json);
    // The detail is the required "item" object; its absence throws JSONException.
    JSONObject detail = json.getJSONObject("item");
    return (ConsultOrderDetail) new ConsultOrderDetail().fromJsonObject(detail);
  }
  
  public PhoneBuyResult parseDoctorApply(JSONObject json) throws OperationFailedException {
    checkResponse(json);
    return (PhoneBuyResult) new PhoneBuyResult().fromJsonObject(json);
  }
  
  /**
   * Returns true whenever checkResponse does not throw, so the result is only true or an
   * exception. verifyOperation2 and verifyOperation3 below behave the same way.
   */
  public boolean verifyOperation(JSONObject json) throws OperationFailedException {
    checkResponse(json);
    return true;
  }

  public boolean verifyOperation2(JSONObject json) throws OperationFailedException {
    checkResponse(json);
    return true;
  }
  
  public boolean verifyOperation3(JSONObject json) throws OperationFailedException {
    checkResponse(json);
    return true;
  }

  public  List<PhoneConsultScheduleListEntity> parsePhoneConsultScheduleList(JSONObject json) 
      throws OperationFailedException, JSONException {
    checkResponse(json);
    // Unlike parseList, optJSONArray tolerates a missing "items" field, which gives an empty list
    // instead of an exception.
    JSONArray entityArray = json.optJSONArray("items");
    List<PhoneConsultScheduleListEntity> scheduleList = new ArrayList<PhoneConsultScheduleListEntity>();
    if(entityArray != null && entityArray.length() > 0){
      int size = entityArray.length();
      for(int i = 0; i < size; i++){
        JSONObject obj = entityArray.getJSONObject(i);
        scheduleList.add((PhoneConsultScheduleListEntity) new PhoneConsultScheduleListEntity().fromJsonObject(obj));
      }
    }    
    return scheduleList;
  }
  
  public PhoneConsultLateScheduleEntity parsePhoneConsultLateSchedule(JSONObject json) 
      throws OperationFailedException, JSONException {
    checkResponse(json);    
    return (PhoneConsultLateScheduleEntity) new PhoneConsultLateScheduleEntity().fromJsonObject(json);
  }

  /**
   * Validation only: each checkNoData variant succeeds silently or throws from checkResponse, and
   * reads no payload.
   */
  public void checkNoData(JSONObject json) throws OperationFailedException {
    checkResponse(json);
  }
  public void checkNoData2(JSONObject json) throws OperationFailedException {
    checkResponse(json);
    
  }
  public void checkNoData3(JSONObject json) throws OperationFailedException {
    checkResponse(json);
  }

  public ConsultCountInfo parseConsultResult(JSONObject json) throws OperationFailedException {
    checkResponse(json);
    return new ConsultCountInfo().fromJson(json);
  }

  public PatientHealthCardsBerifEntity parseHealthCardsBrief(JSONObject json) throws OperationFailedException {
    checkResponse(json);
    return new PatientHealthCardsBerifEntity().fromJson(json);
  }

  /**
   * Callers depend on position, not names: index 0 is orderCount, 1 is plusCount, 2 is
   * prefectureCount, with 0 for any missing field.
   */
  public List<Integer> parseOrderCounts(JSONObject json) throws OperationFailedException {
    checkResponse(json);
    List<Integer> result = new ArrayList<Integer>();
    result.add(json.optInt("orderCount", 0));//普通
    result.add(json.optInt("plusCount", 0));//优享
    result.add(json.optInt("prefectureCount", 0));//专区
    return result;
  }
  
  public List<Integer> parseCountStats(JSONObject json) throws OperationFailedException {
    checkResponse(json);
    List<Integer> result = new ArrayList<Integer>();
    result.add(json.optInt("totalCount", 0)); //总计
    // Index 1 merges two counts, e.g. imageTextCount 3 and quankeImageTextCount 2 give 5. Index 0
    // is the server's total and is not recomputed from the others.
    result.add(json.optInt("imageTextCount", 0) + json.optInt("quankeImageTextCount", 0)); //图文
    result.add(json.optInt("phoneCount", 0)); //电话
    result.add(json.optInt("videoCount", 0)); //视频
    return result;
  }
  
  public OrderListEntity parseOrderList(JSONObject jsonObject) throws OperationFailedException, JSONException {
    checkResponse(jsonObject);
    OrderListEntity orderListEntity = new OrderListEntity();
    // The four paging fields are read with getInt, so a reply missing any of them throws
    // JSONException before any order is built.
    orderListEntity.setPageNo(jsonObject.getInt("pageNo"));
    orderListEntity.setTotalPage(jsonObject.getInt("pageCount"));
    orderListEntity.setPageSize(jsonObject.getInt("pageSize"));
    orderListEntity.setTotal(jsonObject.getInt("recordCount"));
    ArrayList<OrderEntity> listEntities = new ArrayList<OrderEntity>();
    JSONArray itemsJson = jsonObject.getJSONArray("items");
    for (int i = 0; i < itemsJson.length(); i++) {
      OrderEntity orderEntity = new OrderEntity();
      JSONObject object = itemsJson.getJSONObject(i);
      // optLong gives 0 for a missing id, so the stored id becomes the string "0" rather than
      // null.
      orderEntity.setOrderId(object.optLong("orderId") + "");
      orderEntity.setPatientId(object.optString("patientId"));
      orderEntity.setPatientName(object.optString("name"));
      String clinicDate = object.optString("clinicDate");
      // yyyyMMdd -> yyyy-MM-dd
      if (!TextFormatUtils.isEmpty(clinicDate) && clinicDate.length() > 7) {
        clinicDate = clinicDate.substring(0, 4) + "-" + clinicDate.substring(4, 6) + "-" + clinicDate.substring(6, 8);
      }
      orderEntity.setAppointmentDate(clinicDate);
      orderEntity.setCreatedTime(object.optString("gmtCreated"));
      orderEntity.setDoctorName(object.optString("expertName"));
      orderEntity.setDepartmentName(object.optString("hospdeptName"));
      // The numeric state is stored as text, with a missing state becoming "0".
      orderEntity.setStatus(object.optInt("state") + "");
      orderEntity.setHospitalName(object.optString("hospitalName"));
      orderEntity.setDescription("");
      listEntities.add(orderEntity);
    }
    orderListEntity.setOrders(listEntities);
    return orderListEntity;
  }
}
