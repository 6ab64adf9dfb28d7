package com.talvetor.guahao.personal.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** Commenting on a visited booking: the order detail's button asks whether visited, the comment is accepted and the order shows 已评价; ratings are required. */
@RunWith(RobolectricTestRunner.class)
public class AddOrderCommentActivityTest {

    @Before
    public void setUp() throws Exception {
        // The backend is restarted from the seed first. Another test also comments on order
        // 8000005, and 已评价 must not already show.
        BackendServer.stop();
        AppTestSupport.servers();
        AppTestSupport.login("13800000001", "test1234");
    }

    /**
     * This opens the comment screen for order 8000005 with the disease and text filled in and all
     * four ratings set to stars. With 0 the ratings are left empty, and submitting is refused.
     */
    private static AddOrderCommentActivity fill(int stars) {
        AddOrderCommentActivity comment = Robolectric.buildActivity(AddOrderCommentActivity.class,
                AddOrderCommentActivity.createIntent(RuntimeEnvironment.getApplication(), "8000005")).setup().get();
        ((EditText) comment.findViewById(R.id.editDiseaseName)).setText("冠心病");
        ((EditText) comment.findViewById(R.id.editContent)).setText("王医生看病非常仔细，讲解清楚，很耐心");
        // All four rating bars get the same value. Adding a bar to the screen means adding its id
        // here too.
        for (int id : new int[] { R.id.ratingGuideService, R.id.ratingWaitingTime, R.id.ratingDoctorAttitude, R.id.ratingtreatmentEffect }) {
            ((RatingBar) comment.findViewById(id)).setRating(stars);
        }
        return comment;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void commentedOrderShowsCommented() throws Exception {
        AddOrderCommentActivity comment = fill(5);
        AppTestSupport.tap(comment.findViewById(R.id.btnSubmit));
        // Submitting is asynchronous. The screen finishing marks success, and only then is the
        // toast read.
        AppTestSupport.await(comment::isFinishing);
        assertEquals("分享就医经验成功", ShadowToast.getTextOfLatestToast());

        // A new detail screen reads the order's state back from the backend, so the comment must
        // have been stored and not just shown.
        final MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class,
                MyOrderDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "8000005", 1)).setup().get();
        AppTestSupport.await(() -> detail.orderMerge != null);
        assertEquals("已评价", ((TextView) detail.findViewById(R.id.final_order_status)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void orderDetailsCommentButtonAsksWhetherVisited() throws Exception {
        final MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class,
                MyOrderDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "8000005", 1)).setup().get();
        AppTestSupport.await(() -> detail.orderMerge != null);
        detail.findViewById(R.id.order_detail_comment).performClick();
        // The confirm screen is built from the intent the detail started, so it carries the order
        // id.
        AddOrderCommentConfirmActivity confirm = Robolectric.buildActivity(AddOrderCommentConfirmActivity.class,
                Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        AppTestSupport.tap(confirm.findViewById(R.id.btnCommentConfirmYes));
        Intent next = Shadows.shadowOf(confirm).getNextStartedActivity();
        assertEquals(AddOrderCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8000005", next.getStringExtra("orderId"));
        // The Yes intent has to be taken before No is tapped, because each answer queues its own
        // intent. Both must carry the order id under "orderId".
        AppTestSupport.tap(confirm.findViewById(R.id.btnCommentConfirmNo));
        next = Shadows.shadowOf(confirm).getNextStartedActivity();
        assertEquals(AddOrderMissCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8000005", next.getStringExtra("orderId"));
    }

    @Test
    public void commentWithoutRatingsIsNotSent() {
        AddOrderCommentActivity comment = fill(0);
        // No wait follows the click, so the ratings check and its toast happen before any request
        // is made.
        comment.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请给医院服务评分！", ShadowToast.getTextOfLatestToast());
        assertFalse(comment.isFinishing());
    }
}
