package com.lanberio.finddoctor.activity.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.common.storage.StorageManager;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The screens the Weibo and WeChat apps answer to: the Weibo share answer, WeChat's share / sign-in and pay answers. */
@RunWith(RobolectricTestRunner.class)
public class SdkCallbackActivitiesTest {

    private Application app;

    @Before
    public void setUp() {
        // Every test starts the servers and grows the shared task pool before it builds a screen.
        AppTestSupport.servers();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void weiboShareAnswerShowsItsToast() {
        // With error code 1 this screen shows 分享取消 and finishes as soon as it is set up.
        Intent answer = new Intent(app, ShareActivity.class).putExtra(WeiboShareSDK.EXTRA_ERR_CODE, 1);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, answer).setup().get();
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    @Test
    public void wechatShareAndCancelledSignInAnswers() {
        // One entry screen serves both share and sign-in, and EXTRA_COMMAND picks the toast. Code
        // 0 on a share gives 分享成功; code -2 on sign-in gives 登录取消.
        Intent shared = new Intent(app, WXEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_COMMAND, ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX).putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shared).setup().get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        Intent signIn = new Intent(app, WXEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_COMMAND, ConstantsAPI.COMMAND_SENDAUTH).putExtra(WXAPIFactory.EXTRA_ERR_CODE, -2);
        WXEntryActivity login = Robolectric.buildActivity(WXEntryActivity.class, signIn).setup().get();
        // The latest toast belongs to the second screen, because that screen is built after the
        // first one's toast.
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wechatPaidAnswerIsShownAndKept() throws Exception {
        // The extra data is "<type>;<order id>". Storage is then checked under order "8000001" and
        // type "appointment".
        Intent paid = new Intent(app, WXPayEntryActivity.class).putExtra(WXAPIFactory.EXTRA_COMMAND, ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0).putExtra(WXAPIFactory.EXTRA_EXT_DATA, "appointment;8000001");
        final WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, paid).setup().get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The pay screen does not finish during setup, so this waits (up to 10 s) instead of
        // asserting at once.
        AppTestSupport.await(pay::isFinishing);
        assertEquals(0, StorageManager.getInstance(app).getPayOrderStatus("8000001", "appointment"));
    }
}
