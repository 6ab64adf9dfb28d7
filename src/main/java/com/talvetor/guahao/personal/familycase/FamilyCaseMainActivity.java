/*
 * Shows family members as swipeable cards above a case list for the selected member.
 * ContactLoadTask fills contacts and calls showContacts, which builds the card views and an
 * endless CardPagerAdapter. Each page selection maps its position back to a card and a contact and
 * points the case fragment at that contact. Member choices arrive through onMemberSelected, and
 * pauseCard and resumeCard drive the refresh animation on the card last selected.
 */
package com.talvetor.guahao.personal.familycase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.patientcase.AddCaseActivity;
import com.talvetor.guahao.patientcase.ContactCaseListFragment;
import com.talvetor.guahao.personal.familycase.view.FamilyMemberView;
import com.talvetor.guahao.personal.familycase.view.OnMemberSelectListener;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.gh_activity_familycase_main)
public class FamilyCaseMainActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener,OnMemberSelectListener {


    @InjectView(R.id.myViewPager)
    private ViewPager viewPager;
    @InjectView(R.id.iv_back)
    private ImageView backButton;
    @InjectView(R.id.layout_container)
    private FrameLayout containerLayout;
    @InjectView(R.id.layout_top)
    private View topLayout;
    @InjectView(R.id.layout_empty_page)
    private View emptyLayout;

    /**
     * When true, the contact whose id equals patientId is moved to the front, so the first page
     * shows that patient.
     */
    @InjectExtra(optional = true,value = "flag")
    boolean showPatientFirst;

    /**
     * Read by CardPagerAdapter by position modulo its length; with fewer than three contacts it
     * holds four cards, otherwise one card per contact.
     */
    FamilyMemberView[] cardViews;
    private FamilyMemberView currentCard;
    ArrayList<ContactEntity> contacts;
    private ContactCaseListFragment caseFragment;


    /**
     * Number of members per card, at most 3; it is also the modulus for picking a contact when
     * there are fewer than three.
     */
    private int cardCount;



    @Inject
    ServerStub mStub;
    @InjectExtra(optional = true,value = "patientId")
    private String patientId = "";

    public static Intent newIntent(Context context,String patientId,boolean flag){
        Intent i = new Intent(context,FamilyCaseMainActivity.class);
        i.putExtra("patientId",patientId);
        i.putExtra("flag",flag);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        setupListeners();
        loadContacts();

    }

    public void setupActionBar() {
        getSupportActionBar().hide();
    }

    public void setupListeners() {
        backButton.setOnClickListener(this);
    }


    public void loadContacts(){
        new ContactLoadTask(this,this).execute();
    }

    /**
     * The first call creates the fragment and puts it in the container; later calls only retarget
     * that same fragment with setPaitentId.
     */
    private void showCaseFragment(ContactEntity contact){
            if (null == caseFragment){
                caseFragment = ContactCaseListFragment.createInstance(contact.getId());
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.layout_container,caseFragment);
                transaction.commit();
            }else {
                caseFragment.setPaitentId(contact.getId());
            }
    }

    /**
     * Builds a new list in which each match is inserted at index 0. With contacts A, B, C and
     * patientId equal to B's id the result is B, A, C, and several matches end up in reverse
     * order.
     */
    public ArrayList<ContactEntity> filterPatientFirst(ArrayList<ContactEntity> contacts){
        ArrayList<ContactEntity> list = new ArrayList<ContactEntity>();
        for (int i = 0; i <contacts.size();i++){
            ContactEntity contact = contacts.get(i);
            if (patientId.equalsIgnoreCase(contact.getId())){
                list.add(0, contact);
            }else {
                list.add(contact);
            }
        }
        return list;
    }


    public void showContacts(ArrayList<ContactEntity> contacts){
        // With no contacts, the pager and case area are hidden and the empty page is shown;
        // cardViews stays unset.
        if (0 == contacts.size()){
            containerLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            topLayout.setBackgroundResource(R.color.white);
            emptyLayout.setVisibility(View.VISIBLE);
        }else {
            // With two contacts there are four cards and cardCount is 2, so card i shows contacts
            // i%2 then (i+1)%2. With five contacts there are five cards of three members, and card
            // 4 shows contacts 4, 0 and 1.
            cardViews = new FamilyMemberView[contacts.size() < 3 ? 4:contacts.size()];
            cardCount = contacts.size() < 3 ? contacts.size():3;
            ContactEntity[] infos = new ContactEntity[cardCount];
            if (1 == cardCount){
                for (int i = 0; i < 4;i++){
                    infos[0] = contacts.get(i%cardCount);
                    FamilyMemberView card = new FamilyMemberView(this, infos);
                    cardViews[i] = card;
                }
            }else if (2 == cardCount){
                for (int i = 0; i < 4;i++){
                    infos[0] = contacts.get(i%cardCount);
                    infos[1] = contacts.get((i + 1)%cardCount);
                    FamilyMemberView card = new FamilyMemberView(this, infos);
                    cardViews[i] = card;
                }
            }else {
                for (int i = 0; i < contacts.size();i++){
                    infos[0] = contacts.get(i%cardViews.length);
                    infos[1] = contacts.get((i+1)%cardViews.length);
                    infos[2] = contacts.get((i + 2)%cardViews.length);
                    FamilyMemberView card = new FamilyMemberView(this,infos);
                    cardViews[i] = card;
                }
            }
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,cardViews[0].getMyHeight()));
            viewPager.setAdapter(new CardPagerAdapter(this));
            // the pager, laid out before the contacts came, filled pages 0 and 1 with cards 0 and 1 at once, and the jump below keeps
            // them through its layout pass, which puts cards 0 and 1 (pages 400 and 401 too) there, off the window: a second adapter
            // drops them and leaves the filling to that pass
            viewPager.setAdapter(new CardPagerAdapter(this));
            // The listener is set before the jump so that the jump's selection reaches
            // onPageSelected, which picks the first contact and loads its cases; with five
            // contacts the jump lands on page 500, card 0, contact 0.
            viewPager.setOnPageChangeListener(this);
            // start far from zero so the cards can be scrolled in both directions
            viewPager.setCurrentItem(cardViews.length * 100);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMemberSelected(ContactEntity member,int flag) {
        // Flag 1 opens a new case for the member, passing id and name; any other flag opens that
        // member's health record.
        startActivity(1 == flag ? AddCaseActivity.newIntent(this,member.getId(),member.getName()) : MyHealthDossierActivity.newIntent(this,member.getId()));
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // currentCard is the card the refresh animation acts on. With fewer than three contacts
        // the contact index uses cardCount, since four cards cycle over one or two contacts: page
        // 401 with two contacts gives card 1 and contact 1.
        currentCard = cardViews[position%cardViews.length];
        if (cardCount < 3){
            showCaseFragment(contacts.get(position%cardCount));
        }else {
            showCaseFragment(contacts.get(position%cardViews.length));
        }


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public void pauseCard(){
        // called from the case loader's background thread; the animation starts on the UI thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentCard.startRefreshAnimation();
            }
        });
    }

    /**
     * Runs on the calling thread, unlike pauseCard, and acts on the card last set by
     * onPageSelected.
     */
    public void resumeCard(){
        currentCard.stopRefreshAnimation();
    }



}
