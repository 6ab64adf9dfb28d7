package com.lanberio.finddoctor.activity.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.talvetor.guahao.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens the Weibo and WeChat apps answer to: the Weibo share answer. */
@RunWith(RobolectricTestRunner.class)
public class SdkCallbackActivitiesTest {

    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.servers();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void weiboShareAnswerShowsItsToast() {
        Intent answer = new Intent(app, ShareActivity.class).putExtra(WeiboShareSDK.EXTRA_ERR_CODE, 1);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, answer).setup().get();
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }
}
