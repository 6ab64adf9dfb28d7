/*
 * Shows up to three family members in a card with name and age badges, plus health-file and
 * new-case links and a refresh icon. The constructor casts the context to FamilyCaseMainActivity
 * to get the selection listener. init then inflates the layout into this view, sizes the right
 * column from the left one and binds the data. Both links report members[0] through
 * MemberClickListener, and the members array must hold at least one entry.
 */
package com.talvetor.guahao.personal.familycase.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetor.guahao.common.utils.DisplayUtils;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.personal.familycase.FamilyCaseMainActivity;
import com.lanberio.finddoctor.activity.R;

import java.text.ParseException;

public class FamilyMemberView extends LinearLayout {
	private Context context;
	private ContactEntity[] members;
	private int memberCount;
	private TextView name1;
	private TextView name2;
	private TextView name3;
	private TextView age1;
	private TextView age2;
	private TextView age3;
	private ImageView refreshIcon;
	private RelativeLayout bookTwoLayout;
	private RelativeLayout bookThreeLayout;
	private int itemHeight;
	OnMemberSelectListener listener;

	public FamilyMemberView(Context context, ContactEntity[] members) {
		super(context);
		this.context = context;
		this.members = members;
		this.listener = (FamilyCaseMainActivity) context;
		init(context);

	}

	public void init(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.familymember_case_view, this);
		adjustHeight(view);
		bindViews(view);
	}
	
	/**
	 * Measures the left column with unspecified bounds and sets the right column's height to that
	 * height plus DisplayUtils.dpToPx of 32. With rowCount 1, a measured 120 px and a returned 64
	 * give an itemHeight of 184.
	 */
	public void adjustHeight(View view) {
		int rowCount = 1;
		int imgHeight32 = 32;
		int childMaxHeight = 0;
		View leftChild = view.findViewById(R.id.layout_left);
		View rightView = view.findViewById(R.id.layout_right);
		LinearLayout.LayoutParams params;
		leftChild.measure(MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED));
		childMaxHeight = leftChild.getMeasuredHeight() * rowCount;
		itemHeight = childMaxHeight
				+ DisplayUtils.dpToPx(context,
						imgHeight32 * rowCount);
		params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
		rightView.setLayoutParams(params);
	}
	
	public void bindViews(View view) {
		// memberCount decides which slots bindData fills. members[0] below is read without a
		// check, so an empty array throws an index exception here.
		memberCount = members.length;
		name1 = (TextView) view.findViewById(R.id.tv_name);
		age1 = (TextView) view.findViewById(R.id.tv_age);
		name2 = (TextView) view.findViewById(R.id.tv_sencondName);
		age2 = (TextView) view.findViewById(R.id.tv_secondAge);
		name3 = (TextView) view.findViewById(R.id.tv_thirdName);
		age3 = (TextView) view.findViewById(R.id.tv_thirdAge);
		TextView healthFile = (TextView) view.findViewById(R.id.tv_healthfile);
		TextView addNewCase = (TextView) view.findViewById(R.id.tv_addNewCase);
		refreshIcon = (ImageView) view.findViewById(R.id.iv_circle_refresh);
		bookTwoLayout = (RelativeLayout) view.findViewById(R.id.layout_book_two);
		bookThreeLayout = (RelativeLayout) view.findViewById(R.id.layout_book_three);
		addNewCase.setOnClickListener(new MemberClickListener(this, members[0]));
		healthFile.setOnClickListener(new MemberClickListener(this, members[0]));
		// A ParseException from bindData is printed and swallowed, leaving the view with whatever
		// fields were set before it was thrown.
		try {
			bindData();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public void bindData() throws ParseException {
		// One member hides the second and third slots, and two members hide the third. Any other
		// count fills three slots, so more than three members shows only the first three.
		// INVISIBLE keeps the hidden slots' space in the layout.
		if (1 == memberCount) {
			bookTwoLayout.setVisibility(View.INVISIBLE);
			bookThreeLayout.setVisibility(View.INVISIBLE);
			name1.setText(members[0].getName());
			// A gender label equal to the fixed comparison string gets the male badge; every other
			// label, including an empty one, gets the female badge.
			if ("\u7537".equalsIgnoreCase(members[0].getGender().getLabel())) {
				age1.setBackgroundResource(R.drawable.icon_male_case);
			}else {
				age1.setBackgroundResource(R.drawable.icon_female_case);
			}
			age1.setText(members[0].getAge() + "");
		}else if (2 == memberCount) {
			bookTwoLayout.setVisibility(View.VISIBLE);
			bookThreeLayout.setVisibility(View.INVISIBLE);
			name1.setText(members[0].getName());
			name2.setText(members[1].getName());
			if ("\u7537".equalsIgnoreCase(members[0].getGender().getLabel())) {
				age1.setBackgroundResource(R.drawable.icon_male_case);
			}else {
				age1.setBackgroundResource(R.drawable.icon_female_case);
			}
			if ("\u7537".equalsIgnoreCase(members[1].getGender().getLabel())) {
				age2.setBackgroundResource(R.drawable.icon_male_case);
			}else {
				age2.setBackgroundResource(R.drawable.icon_female_case);
			}
			age1.setText(members[0].getAge() + "");
			age2.setText(members[1].getAge() + "");
		}else {
			name1.setText(members[0].getName());
			name2.setText(members[1].getName());
			name3.setText(members[2].getName());
			if ("\u7537".equalsIgnoreCase(members[0].getGender().getLabel())) {
				age1.setBackgroundResource(R.drawable.icon_male_case);
			}else {
				age1.setBackgroundResource(R.drawable.icon_female_case);
			}
			if ("\u7537".equalsIgnoreCase(members[1].getGender().getLabel())) {
				age2.setBackgroundResource(R.drawable.icon_male_case);
			}else {
				age2.setBackgroundResource(R.drawable.icon_female_case);
			}
			if ("\u7537".equalsIgnoreCase(members[2].getGender().getLabel())) {
				age3.setBackgroundResource(R.drawable.icon_male_case);
			}else {
				age3.setBackgroundResource(R.drawable.icon_female_case);
			}
			age1.setText(members[0].getAge() + "");
			age2.setText(members[1].getAge() + "");
			age3.setText(members[2].getAge() + "");
		}
	}
	
	/**
	 * Returns the right-column height computed in adjustHeight, which the constructor always runs.
	 */
	public int getMyHeight() {
		return itemHeight;
	}
	//开始页面刷新动画
	public void startRefreshAnimation() {
		// Spins the icon about its own centre, one turn per second. A repeat count of 10 means up
		// to 11 turns, about 11 seconds, unless stopRefreshAnimation cancels it first.
		RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF,0.5f);
		animation.setDuration(1000);
		animation.setRepeatCount(10);
		animation.setRepeatMode(Animation.RESTART);
		refreshIcon.setAnimation(animation);
		animation.startNow();
		
	}
	//页面刷新结束取消动画
	public void stopRefreshAnimation() {
		// The null check lets a stop call pass quietly when no animation was ever attached.
		if (refreshIcon.getAnimation() != null) {
			refreshIcon.getAnimation().cancel();
		}
	}
}
