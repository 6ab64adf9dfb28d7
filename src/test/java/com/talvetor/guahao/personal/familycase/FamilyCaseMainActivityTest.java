package com.talvetor.guahao.personal.familycase;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.talvetor.guahao.AppTestSupport;
import com.talvetor.guahao.patientcase.AddCaseActivity;
import com.talvetor.guahao.patientcase.ContactCaseListFragment;
import com.talvetor.guahao.patientcase.DiseaseCaseDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.lanberio.finddoctor.activity.R;

/** Family cases: the family members' cards, the visit records of the chosen one, a member's health dossier and its editing. */
@RunWith(RobolectricTestRunner.class)
public class FamilyCaseMainActivityTest {

    /**
     * Every test here starts with the stub servers up and the first seed account signed in. The
     * screens under test load their data from that backend.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.servers();
        AppTestSupport.login("13800000001", "test1234");
    }

    /**
     * This is whichever fragment fills R.id.layout_container. It is null until the fragment is
     * attached, so callers poll on it rather than reading it once.
     */
    private static ContactCaseListFragment cases(FamilyCaseMainActivity main) {
        return (ContactCaseListFragment) main.getSupportFragmentManager().findFragmentById(R.id.layout_container);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void chosenMembersRecordsOpenTheirDetail() throws Exception {
        // The screen is opened for member 602, so the first contact it loads must be that member.
        final FamilyCaseMainActivity main = Robolectric.buildActivity(FamilyCaseMainActivity.class,
                FamilyCaseMainActivity.newIntent(RuntimeEnvironment.getApplication(), "602", true)).setup().get();
        // Contacts and the case list arrive asynchronously, so each is awaited before it is read.
        AppTestSupport.await(() -> main.contacts != null);
        assertEquals("602", main.contacts.get(0).getId());
        AppTestSupport.await(() -> cases(main) != null && !cases(main).items.isEmpty());
        ContactCaseListFragment cases = cases(main);
        // The seed gives this member exactly one visit record.
        assertEquals(1, cases.items.size());
        assertEquals("6102", cases.items.get(0).getDossierId());

        ListView list = cases.getListView();
        // The position is offset by the header count, so the click lands on the first record and
        // not on a header.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(DiseaseCaseDetailActivity.class.getName(), detail.getComponent().getClassName());

        View front = main.cardViews[0]; // page 400, the card the pager shows first
        // Each getNextStartedActivity consumes one intent. Every tap must therefore be followed by
        // its own read, in the same order.
        AppTestSupport.tap(front.findViewById(R.id.tv_healthfile));
        assertEquals(MyHealthDossierActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppTestSupport.tap(front.findViewById(R.id.tv_addNewCase));
        assertEquals(AddCaseActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void itemTickedInTheDossierIsSavedAndShown() throws Exception {
        ActivityController<MyHealthDossierActivity> screen = Robolectric.buildActivity(MyHealthDossierActivity.class,
                MyHealthDossierActivity.newIntent(RuntimeEnvironment.getApplication(), "602")).setup();
        final MyHealthDossierActivity dossier = screen.get();
        AppTestSupport.await(() -> dossier.dossiers != null);
        assertEquals("过敏史", dossier.dossiers.get(1).getElementName());
        // Position 1 is the second dossier row, the allergy item asserted just above.
        dossier.listView.performItemClick(null, 1, 1);
        // The edit screen is built from the intent the click started, so it gets exactly the
        // extras the dossier passes on.
        final DossierUpdateActivity update = Robolectric.buildActivity(DossierUpdateActivity.class,
                Shadows.shadowOf(dossier).getNextStartedActivity()).setup().get();
        AppTestSupport.await(() -> update.dossierList != null);
        // The first child of the flow layout is the penicillin option.
        CheckBox penicillin = (CheckBox) ((ViewGroup) update.dossierView.findViewById(R.id.layout_flow)).getChildAt(0);
        assertEquals("青霉素", penicillin.getText().toString());
        penicillin.performClick();
        // Saving goes through the action bar's next-step view. The screen finishing is the sign
        // that the save went through.
        AppTestSupport.tap(update.getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step));
        AppTestSupport.await(update::isFinishing);

        // The dossier is cycled through stop and restart instead of being rebuilt, so the ticked
        // item must appear when it reloads on resume.
        screen.pause().stop().restart().resume();
        AppTestSupport.await(() -> "青霉素".equals(dossier.dossiers.get(1).getContent()));
    }

    @Test
    public void healthDossierShowsTheMember() throws Exception {
        final MyHealthDossierActivity dossier = Robolectric.buildActivity(MyHealthDossierActivity.class,
                MyHealthDossierActivity.newIntent(RuntimeEnvironment.getApplication(), "601")).setup().get();
        AppTestSupport.await(() -> dossier.dossiers != null);
        // Member 601's name is shown in the header, and the dossier lists three rows.
        assertEquals("张明", dossier.infoText.getText().toString());
        assertEquals(3, dossier.listView.getCount());
    }
}
