/*
 * Completes a WeChat login off the main thread. doInBackground fetches the token URL, reads openid
 * and access_token from the JSON reply, fetches the user-info URL built from them into userInfo,
 * and returns the token reply. onPostExecute parses both replies, stores the union ID and head
 * image URL on the owning activity's mStub, and then finishes that activity.
 */
package com.lanberio.finddoctor.activity.wxapi;

import android.content.Context;
import android.os.AsyncTask;

import com.talvetor.guahao.common.utils.HttpUtils;
import com.talvetor.guahao.common.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class WXLoginTask  extends AsyncTask<String, Void, String>{
    final WXEntryActivity activity;
    /**
     * Written in doInBackground and read only in onPostExecute, which AsyncTask runs after the
     * background work returns.
     */
    private String userInfo;
    private String url;
    private Context context;
    
    protected WXLoginTask(WXEntryActivity activity ,Context context, String url){
        this.activity = activity;
        this.url = url;
        this.context = context;
    }
    
    @Override
    protected String doInBackground(String... params) {
        String result = "";
        try {
            result = HttpUtils.get(url);
            JSONObject obj = new JSONObject(result);
            // A missing key falls back to an empty string, so the user-info request still goes out
            // with empty parameters.
            String openid = obj.optString("openid", "");
            String access_token = obj.optString("access_token", "");
            String infoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
            userInfo = HttpUtils.get(infoUrl);
            LogUtils.logDebug("TAG", "info = " + userInfo + " ");
        } catch (JSONException e) {
            // A parse failure turns the result into an empty string, and onPostExecute then fails
            // to parse it as well.
            result = "";
            e.printStackTrace();
        }
        return result;
    }
    
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        String openid= "";
        String avater = "";
        String unionId = "";
        try {
            JSONObject obj = new JSONObject(result);
            openid = obj.optString("openid", "");
            
            JSONObject obj2 = new JSONObject(userInfo);
            avater = obj2.optString("headimgurl", "");
            unionId = obj2.optString("unionid", "");
            
            activity.mStub.setUnionId(unionId);
            activity.mStub.setHeadImageUrl(avater);
            
        } catch (JSONException e) {
            // For example, an empty result makes new JSONObject("") throw, so both stub values are
            // set to empty strings.
            activity.mStub.setUnionId("");
            activity.mStub.setHeadImageUrl("");
            e.printStackTrace();
        }
        
        // Runs whether or not parsing succeeded, and closes the entry activity that was kept open
        // for this task.
        activity.finish();
    }
}
