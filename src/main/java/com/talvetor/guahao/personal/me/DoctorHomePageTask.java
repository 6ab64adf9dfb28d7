/*
 * Background task that turns a doctor link into a doctor id and fetches that doctor's home page
 * from the server. call() runs loadDoctorHomePage, which resolves the id first and then queries
 * the stub, so a WeChat link costs two server calls and any other link one.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.crypto.ServerConfig;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.doctor.home.DoctorHomePageEntity;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;

public class DoctorHomePageTask extends BaseAsyncTask {

    /**
     * Field-injected; it must be set before call() runs.
     */
    @Inject
    private ServerStub mStub;
    private final String url;

    protected DoctorHomePageTask(Activity activity, String url) {
        super(activity);
        this.url = url;
    }

    public Object call() throws OperationFailedException, JSONException {
        return loadDoctorHomePage();
    }

    public DoctorHomePageEntity loadDoctorHomePage() throws OperationFailedException,
    JSONException {
        String doctorId = resolveDoctorId(url);
        return mStub.getDoctorHomePage(doctorId);
    }

    // WeChat links are resolved by the server, other links carry the id as last path segment
    private String resolveDoctorId(String url) throws OperationFailedException, JSONException {
        if (url.startsWith("http://weixin.qq.com/q"))
            return mStub.getWxQrCode(url);
        else
            return extractLastSegment(url);
    }

    private String extractLastSegment(String url) {
        String doctorId;

        try {
            URL humanUrl = new URL(ServerConfig.resolveUrl(url));
            String path = humanUrl.getPath();
            // Takes the text after the last '/' of the path, so a link whose path is
            // /doctor/abc123 gives abc123; the query string is not part of getPath and is dropped.
            doctorId = path.substring(path.lastIndexOf("/") + 1);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // The fallback works on the raw link, so any query string stays in the id; with no '/'
            // at all lastIndexOf gives -1 and the whole link is returned.
            doctorId = url.substring(url.lastIndexOf("/") + 1);
        }

        return doctorId;
    }

}
