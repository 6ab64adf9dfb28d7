package com.talvetor.guahao.intelligent;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Self-diagnosis: sex, a tap on the body map, a symptom, the yes/no questions and the result. */
@RunWith(RobolectricTestRunner.class)
public class SelfDiagnoseActivityTest {

    /**
     * Runs before each test so the stubbed servers are up before any activity is built.
     */
    @Before
    public void setUp() {
        AppTestSupport.servers();
    }

    /** Taps the body map through the window at the given fractions of the figure shown, as a finger would. */
    private static void tap(ImageView view, float fx, float fy) {
        // Event coordinates are window-relative when dispatched from the root, so the view's
        // window offset is added to the fraction of its size.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * fx;
        float y = at[1] + view.getHeight() * fy;
        // Down and up share one down time and are 50 ms apart, so they read as a single short tap
        // and not a long press.
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        // Sending the events to the root view puts them through the same hit testing a finger
        // would get, so a tap only reaches the figure when it is really under that point.
        view.getRootView().dispatchTouchEvent(down);
        view.getRootView().dispatchTouchEvent(up);
        // Lets the click and the activity start it posts run before the caller checks.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void chestTightnessAfterExerciseSuggestsCoronaryDisease() throws Exception {
        SelfDiagnoseActivity home = Robolectric.buildActivity(SelfDiagnoseActivity.class).setup().get();
        ShadowActivity.IntentForResult sexChoice = Shadows.shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SexChooseActivity.class.getName(), sexChoice.intent.getComponent().getClassName());
        // The sex screen's start is queued as a plain start too. Taking it here means the next
        // getNextStartedActivity returns the organ the tap picks.
        Shadows.shadowOf(home).getNextStartedActivity();
        SexChooseActivity sex = Robolectric.buildActivity(SexChooseActivity.class, sexChoice.intent).setup().get();
        AppTestSupport.tap(sex.findViewById(R.id.man));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(sex).getResultCode());
        // The two activities are not linked here, so the sex choice's result is handed back by
        // hand.
        Shadows.shadowOf(home).receiveResult(sexChoice.intent, Activity.RESULT_OK, null);

        // a tap on the front / back switch turns the figure once: the chest's place is the back's, then the chest again
        ImageView person = (ImageView) home.findViewById(R.id.person_iv);
        AppTestSupport.tap(home.findViewById(R.id.organ_switch_image_btn));
        // Lets the flip finish before the figure is tapped, otherwise the tap may hit the side not
        // yet turned.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // 0.5 by 0.24 of the figure is 150, 144 in the 300 by 600 area map, inside the chest's box
        // on either side.
        tap(person, 0.5f, 0.24f);
        assertEquals("背部", ((OrganEntity) Shadows.shadowOf(home).getNextStartedActivity().getSerializableExtra("ORGAN")).getName());
        AppTestSupport.tap(home.findViewById(R.id.organ_switch_image_btn));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        // the chest of the front view (diagnose_area.json: x 100..200 of 300, y 95..190 of 600)
        tap(person, 0.5f, 0.24f);
        Intent symptomIntent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SymptomChooseActivity.class.getName(), symptomIntent.getComponent().getClassName());

        final SymptomChooseActivity symptoms = Robolectric.buildActivity(SymptomChooseActivity.class, symptomIntent).setup().get();
        assertEquals("胸部", symptoms.organ.getName());
        // The symptom list arrives asynchronously, so the test waits for it to be built.
        AppTestSupport.await(() -> symptoms.findViewById(android.R.id.list) != null);
        ListView list = (ListView) symptoms.findViewById(android.R.id.list);
        assertEquals(2, list.getCount());
        // A fresh row view stands in for the tapped child; only its position selects the first
        // symptom.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent questionIntent = Shadows.shadowOf(symptoms).getNextStartedActivity();

        final DiagnoseChooseActivity questions = Robolectric.buildActivity(DiagnoseChooseActivity.class, questionIntent).setup().get();
        final TextView question = (TextView) questions.findViewById(R.id.diagnose_type_container);
        // Answering before the first question is shown would answer nothing, so the test waits for
        // its text.
        AppTestSupport.await(() -> question.getText().toString().contains("活动后出现"));
        AppTestSupport.tap(questions.findViewById(R.id.diagnose_ok));
        // The result screen is started asynchronously once the last answer is in.
        AppTestSupport.await(() -> Shadows.shadowOf(questions).peekNextStartedActivity() != null);
        Intent resultIntent = Shadows.shadowOf(questions).getNextStartedActivity();
        assertEquals(DiagnoseResultActivity.class.getName(), resultIntent.getComponent().getClassName());

        DiagnoseResultActivity result = Robolectric.buildActivity(DiagnoseResultActivity.class, resultIntent).setup().get();
        // Drains posted work so the result text is set before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("可能为心绞痛，建议尽快心内科就诊。", ((TextView) result.findViewById(R.id.disease_result)).getText().toString());
        ListView diseases = (ListView) result.findViewById(R.id.recommend_disease_list_container).findViewById(android.R.id.list);
        assertEquals(1, diseases.getCount());
    }
}
