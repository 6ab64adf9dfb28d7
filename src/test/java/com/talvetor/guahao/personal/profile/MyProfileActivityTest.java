package com.talvetor.guahao.personal.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.ListView;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

/** The own profile: shown from the server, the sex changed and saved. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityTest {

    @Before
    public void setUp() throws Exception {
        // The backend is restarted from the seed, because this test saves a changed sex.
        BackendServer.stop();
        AppTestSupport.servers();
        AppTestSupport.login("13800000001", "test1234");
    }

    /**
     * Each call builds a new screen and waits for it to load the profile from the server.
     */
    private static MyProfileActivity open() throws Exception {
        final MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        AppTestSupport.await(() -> profile.info != null);
        return profile;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void changedSexIsSaved() throws Exception {
        MyProfileActivity profile = open();
        assertEquals("张明", profile.nameView.getText().toString());
        assertEquals("男", profile.sexView.getText().toString());
        // each row has its height, the sex row shows its label and value; the button reads 保存
        for (int row : new int[] {R.id.topLayout, R.id.nameLayout, R.id.sexLayout, R.id.IDCardLayout, R.id.phoneLayout}) {
            // A height above zero shows each row is laid out, not collapsed.
            assertTrue(profile.findViewById(row).getHeight() > 0);
        }
        assertNotNull(AppTestSupport.shown(profile.findViewById(R.id.sexLayout), "性别"));
        assertNotNull(AppTestSupport.shown(profile.findViewById(R.id.sexLayout), "男"));
        assertEquals("保存", ((Button) profile.findViewById(R.id.saveBtn)).getText().toString());

        profile.findViewById(R.id.sexLayout).performClick();
        ListView sexes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Position 1 is the second entry, 女, which is asserted at the end.
        sexes.performItemClick(null, 1, 1);
        profile.findViewById(R.id.saveBtn).performClick();
        // The screen finishing marks a completed save.
        AppTestSupport.await(profile::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // A new screen reads the profile back, so the change must have reached the server.
        assertEquals("女", open().sexView.getText().toString());
    }
}
