/*
 * Shows a doctor's phone-consultation page as a paged list of patient comments under a header that
 * holds the doctor's details, a phone consult count and the nearest bookable schedule, plus a
 * pinned copy of that schedule bar that replaces the doctor info when the host reports a hold
 * state. onViewCreated builds the flip animation and the day/time picker dialog, then starts the
 * consult count and schedule list tasks, and onStart starts the nearest-schedule task; each task
 * gets a listener that is handed this fragment. The weeks and schedules lists are owned here and
 * shared by reference with ScheduleDialog and ScheduleTimeAdapter, so they are only cleared and
 * refilled in place. The nearest schedule stored by initLateSchedule decides which day
 * initScheduleDay preselects, and getBuyParams exposes whichever time is selected.
 */
package com.talvetor.guahao.doctor.apply.phone;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.google.inject.Inject;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.DateFormatUtils;
import com.talvetor.guahao.common.utils.DisplayUtils;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.common.view.HoldStateListener;
import com.talvetor.guahao.common.view.RawAnimationDrawable;
import com.talvetor.guahao.common.view.ScheduleDialog;
import com.talvetor.guahao.consult.base.CommentAdapter;
import com.talvetor.guahao.consult.base.ConsultCountInfo;
import com.talvetor.guahao.consult.base.ConsultCountTask;
import com.talvetor.guahao.doctor.home.Comment;
import com.talvetor.guahao.doctor.home.DoctorHomePageEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectExtra;

public class DoctorPhoneHomeFragment extends
		PagedItemListFragment<Comment> implements View.OnClickListener, HoldStateListener {

	/**
	 * Key under which newInstance stores the doctor entity, and the key named by the injection
	 * annotation on doctorEntity.
	 */
	private static final String DOCTOR_ENTITY = "doctorEntity";
	
	final private int pageSize = 10;

	// doctor info
	private LinearLayout doctorInfoLayout;
	/**
	 * Views of the scrolling header, found in initHeadView; they are null until createAdapter has
	 * run.
	 */
	private ImageView doctorPhotoIv;
	private TextView doctorNameTv;
	private TextView doctorTechicalTv;
	private TextView doctorAcademicTv;
	private TextView hospNameTv;
	private TextView deptNameTv;
	TextView appraiseNum;
	private LinearLayout emptyLayout;
	private LinearLayout scrollLayout;
	// schedule info
	private View scheduleLayout;
	/**
	 * Pinned bar inflated apart from the header and handed to setHoldView; isHold swaps it with
	 * doctorInfoLayout.
	 */
	private LinearLayout holdLayout;
	private TextView scheduleDateTv;
	private TextView scheduleDayTv;
	private TextView scheduleTimeTv;
	/**
	 * Mirror the header's schedule fields so the pinned bar always shows the same date, weekday
	 * and time.
	 */
	private TextView holdScheduleDateTv;
	private TextView holdScheduleDayTv;
	private TextView holdScheduleTimeTv;

	// consult number
	private TextView consultNumberTv;
	
	//hold info
	private ImageView holdScheduleTimeHoldNext;
	private TextView holdDoctorNameTv;
	private ImageView holdDoctorPhotoIv;

	@InjectExtra(DOCTOR_ENTITY)
	DoctorHomePageEntity doctorEntity;

	/**
	 * Nearest schedule from the late-schedule task; initScheduleDay matches its date to preselect
	 * a day, and it is passed to showFee.
	 */
	private PhoneConsultLateScheduleEntity.Schedules schedule;
	
	// dayPickupDialog
	ScheduleDialog scheduleDialog;
	/**
	 * Day whose time slots currently fill the dialog grid; updateSchedule reads its date and
	 * weekday, so it must be set before a time is chosen.
	 */
	PhoneConsultScheduleListEntity currentDayEntity;
	/**
	 * Slot that getBuyParams converts; initLateSchedule sets it to the nearest schedule so there
	 * is a value even if the dialog is never opened.
	 */
	PhoneConsultScheduleListEntity.ScheduleTime selectedScheduleTime;
	
	View currentScheduleDay;
	View currentScheduleTimeView;
	LayoutInflater layoutInflater;


	@Inject
	ServerStub mStub;

	/**
	 * Backing list of ScheduleTimeAdapter; initTimeScheduleView refills this same instance so the
	 * adapter keeps seeing it.
	 */
	private List<PhoneConsultScheduleListEntity.ScheduleTime> schedules = new ArrayList<PhoneConsultScheduleListEntity.ScheduleTime>();

	// click listeners

	
	ScheduleDayClickListener scheduleClickListener = new ScheduleDayClickListener(this);

	// image loader
	private ImageLoader imageLoader;

	// check schedule
	float animDegree = -3;

	/**
	 * Image view that shows a snapshot of doctorPhoneMainLayout while it flips.
	 */
	ImageView doctorPhoneHomeBgIv;
	View doctorPhoneMainLayout;
	/**
	 * Flip animation pivoting at the top centre of the screen, run from animDegree to 0 in
	 * chooseSchedule.
	 */
	FlipAnimation anim = new FlipAnimation();
	/**
	 * Set when a flip starts; chooseSchedule does nothing while it is true, so repeated taps
	 * cannot start a second flip and dialog.
	 */
	boolean inAnim;

	/**
	 * Builds the fragment with the doctor entity serialized into its arguments under
	 * DOCTOR_ENTITY.
	 */
	public static DoctorPhoneHomeFragment newInstance(
			DoctorHomePageEntity doctorEntity) {
		DoctorPhoneHomeFragment instance = new DoctorPhoneHomeFragment();
		Bundle args = new Bundle();
		args.putSerializable(DOCTOR_ENTITY, doctorEntity);
		instance.setArguments(args);
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The image loader and inflater are kept here because initHeadView and initScheduleDay use
		// them later.
		imageLoader = ImageLoader.getInstance(getActivity());
		layoutInflater = LayoutInflater.from(getActivity());
		return LayoutInflater.from(getActivity()).inflate(
				R.layout.doctor_phone_home_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The dialog and animation are built before the tasks start, because results end up in
		// initScheduleDay and initTimeScheduleView, which refresh scheduleDialog.
		super.onViewCreated(view, savedInstanceState);
		initAnim();
		initScheduleDialog();
		doctorPhoneHomeBgIv = (ImageView) view
				.findViewById(R.id.doctor_phone_home_bg);
		doctorPhoneMainLayout = view.findViewById(R.id.doctor_phone_main_layout);
		// A transparent selector so tapping a comment row shows no highlight.
		this.getListView().setSelector(
				getResources().getDrawable(android.R.color.transparent));
		initTask();
	}

	private void initTask() {
		ScheduleListListener scheduleListListener = new ScheduleListListener(this);
		ConsultCountListener countListener = new ConsultCountListener(this);
		// Any exception is printed and swallowed; if the first task fails to build or start, the
		// schedule list task is not started either.
		try {
			new ConsultCountTask(getActivity(), new Long(doctorEntity.getDoctorUserId()),
					countListener).execute();

			new ScheduleListTask(getActivity(), new Long(
					doctorEntity.getDoctorUserId()), scheduleListListener).execute();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The nearest schedule is fetched again each time the fragment starts, so the header
		// reflects bookings made elsewhere.
		updateLateSchedule();
	}
	
	public void updateLateSchedule() {
		HomeLateScheduleListener  scheduleListener = new HomeLateScheduleListener(this);
		LateScheduleTask scheduleTask = new LateScheduleTask(getActivity(), new Long(doctorEntity.getDoctorUserId()), scheduleListener);
		scheduleTask.execute();
	}

	private void initAnim() {
		anim.setAnimationListener(new HomeAnimationListener(this));
		// Pivot X is half the screen width, e.g. 540 on a 1080-pixel-wide screen, with Y at the
		// top edge.
		int width = DisplayUtils.getScreenWidth(getActivity());
		anim.setCenterX(width / 2);
		anim.setCenterY(0);
	}

	protected void updateConsultCount(ConsultCountInfo info) {
		// Fills the consult_number format string with the phone consult count.
		consultNumberTv.setText(getString(R.string.consult_number,
				info.getPhoneCount()));

	}
	
	final void initLateSchedule(PhoneConsultLateScheduleEntity lateScheduleEntity) {
		 List<PhoneConsultLateScheduleEntity.Schedules> schedules = lateScheduleEntity.getSchedules();
		// Only the first item is used as the nearest schedule; a null or empty list switches the
		// page to the no-booking state.
		if (schedules != null && schedules.size() > 0) {
			// 获取最近的排期
			schedule = schedules.get(0);
			
			selectedScheduleTime = schedule;
			// Shows the time and the next-arrow and makes both bars open the dialog.
			this.setConsultAble();
			
			scheduleDateTv.setText(schedule.getScheduleDate());
			scheduleDayTv.setText(DateFormatUtils.getWeekDayName(
					schedule.getWeekDay()));
			scheduleTimeTv.setText(
					schedule.getScheduleTime());
			holdScheduleDateTv.setText(schedule.getScheduleDate());
			holdScheduleDayTv.setText(DateFormatUtils.getWeekDayName(schedule.getWeekDay()));
			// The host must be DoctorPhoneHomeActivity, or the cast fails.
			holdScheduleTimeTv.setText(schedule.getScheduleTime());
			((DoctorPhoneHomeActivity)getActivity()).showFee(schedule);

		} else {
			// schedule keeps its earlier value here, which is null if no nearest schedule was ever
			// loaded, and that value is passed to showFee.
			this.setConsultEnable();
		}
	}
	
	/**
	 * Re-enables booking: shows the time fields and attaches this fragment as click listener on
	 * both bars.
	 */
	private void setConsultAble() {
		scheduleTimeTv.setVisibility(View.VISIBLE);
		holdScheduleTimeHoldNext.setVisibility(View.VISIBLE);
		scheduleLayout.setOnClickListener(this);
		holdLayout.setOnClickListener(this);
	}
	
	/**
	 * Turns booking off: both bars stop reacting to clicks, time fields are hidden and both date
	 * fields show a fixed notice.
	 */
	final void setConsultEnable() {
		scheduleLayout.setOnClickListener(null);
		holdLayout.setOnClickListener(null);
		scheduleTimeTv.setVisibility(View.GONE);
		holdScheduleTimeHoldNext.setVisibility(View.GONE);
		scheduleLayout.setBackgroundResource(R.color.transparent);
		scheduleDateTv.setText("-医生咨询时间已满-");
		holdScheduleDateTv.setText("-医生咨询时间已满-");
		((DoctorPhoneHomeActivity)getActivity()).showFee(schedule);
	}
	
	/**
	 * Rebuilds the day buttons for the dialog from the schedule list; a null list leaves the
	 * current buttons unchanged.
	 */
	final void initScheduleDay(List<PhoneConsultScheduleListEntity> schedules) {
		PhoneConsultScheduleListEntity schedule = null;
		TextView scheduleDay = null;
		if (null != schedules) {
			// weeks is the list ScheduleDialog holds, so it is cleared in place rather than
			// replaced.
			weeks.clear();
			for (int i = 0; i < schedules.size(); i ++) {
				schedule = schedules.get(i);
				scheduleDay = (TextView) layoutInflater.inflate(R.layout.doctor_phone_home_schedule_day,
						null);
				scheduleDay.setText(schedule.getScheduleDate() + "\t"
						+ DateFormatUtils.getWeekDayName(schedule.getWeekDay()));
				// With a nearest schedule, the day with the same date is selected and its slots
				// fill the grid; e.g. if the third day matches, the third button is selected. If
				// none matches, nothing is selected and the grid keeps its old content.
				if (null != this.schedule) {
					if (schedule.getScheduleDate() != null && schedule.getScheduleDate().equals(this.schedule.getScheduleDate())) {
						this.currentDayEntity = schedule;
						this.currentScheduleDay = scheduleDay;
						scheduleDay.setSelected(true);
						initTimeScheduleView(schedule.getSchedules());
					}
				} else {
					// Without a nearest schedule the first day is selected.
					if (i == 0) {
						this.currentDayEntity = schedule;
						this.currentScheduleDay = scheduleDay;
						scheduleDay.setSelected(true);
						initTimeScheduleView(schedule.getSchedules());
					}
				}
				// The tag carries the day's entity so the click listener can load that day's
				// slots.
				scheduleDay.setTag(schedule);
				scheduleDay.setOnClickListener(scheduleClickListener);
				weeks.add(scheduleDay);
			}
			scheduleDialog.refreshWeekdays();
		}
	}

	/**
	 * Day button views shown by ScheduleDialog; filled by initScheduleDay.
	 */
	private ArrayList<View> weeks = new ArrayList<View>();
	
	
	/**
	 * The adapter and dialog receive the schedules and weeks lists themselves, which later
	 * refreshes rely on.
	 */
	private void initScheduleDialog() {
		ScheduleTimeAdapter scheduleTimeAdapter = new ScheduleTimeAdapter(this,
				getActivity(), schedules);
		scheduleDialog = new ScheduleDialog(getActivity(), weeks,
				scheduleTimeAdapter, new HomeBackgroundListener(this));
		scheduleDialog.getTimeGrid().setOnItemClickListener(
				new ScheduleTimeClickListener(this));
	}

	/**
	 * Loads a day's time slots into the grid, padded to at least 20 cells.
	 */
	final void initTimeScheduleView(
			List<PhoneConsultScheduleListEntity.ScheduleTime> schedules) {
		// 填充schedules
		this.schedules.clear();
		// Pads with placeholder slots of id -1 and empty time; e.g. 7 real slots get 13
		// placeholders. They are appended to the given list itself, so a second call for the same
		// day finds 20 and adds none. Lists of 20 or more are used as they are.
		if (null != schedules && schedules.size() < 20) {
			int size = 20 - schedules.size();
			PhoneConsultScheduleListEntity.ScheduleTime nullScheduleTime = null;
			for (int i = 0; i < size; i++) {
				nullScheduleTime = new PhoneConsultScheduleListEntity.ScheduleTime();
				nullScheduleTime.setScheduleId(-1);
				nullScheduleTime.setScheduleTime("");
				schedules.add(nullScheduleTime);
			}
		}
		this.schedules.addAll(schedules);
		scheduleDialog.refreshTimeGrid();
	}

	@Override
	public Loader<List<Comment>> onCreateLoader(
			int id, Bundle args) {
		// The loader gets the fragment and the current item list.
		return new ConsultCommentLoader(this, getActivity(), items);
	}

	/**
	 * Writes the chosen slot into both bars, taking date and weekday from currentDayEntity and the
	 * time from the slot.
	 */
	final void updateSchedule(PhoneConsultScheduleListEntity.ScheduleTime scheduleTime) {
		scheduleDateTv.setText(currentDayEntity.getScheduleDate());
		scheduleDayTv.setText(DateFormatUtils.getWeekDayName(
				currentDayEntity.getWeekDay()));
		scheduleTimeTv.setText(scheduleTime.getScheduleTime());
		holdScheduleDateTv.setText(currentDayEntity.getScheduleDate());
		holdScheduleDayTv.setText(DateFormatUtils.getWeekDayName(
				currentDayEntity.getWeekDay()));
		holdScheduleTimeTv.setText(scheduleTime.getScheduleTime());
	}

	@Override
	protected void configureList(Activity activity, ListView listView) {
		// Divider and scroll bar are set before the base configuration runs.
		listView.setDivider(null);
		listView.setVerticalScrollBarEnabled(false);
		super.configureList(activity, listView);
	}

	@Override
	protected BaseListAdapter<Comment> createAdapter(
			List<Comment> items) {
		// The header must exist before setHoldView, which needs holdLayout and scrollLayout.
		initHeadView();
		this.setHoldView(holdLayout, scrollLayout, this);
		return new CommentAdapter(getActivity(), items);
	}

	/**
	 * Inflates the header and the pinned bar, binds their views, styles the time fields and fills
	 * in the doctor's details.
	 */
	private void initHeadView() {
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		View headView = layoutInflater.inflate(
				R.layout.doctor_phone_home_headview, null);
		doctorPhotoIv = (ImageView) headView.findViewById(R.id.doctor_photo);
		doctorNameTv = (TextView) headView.findViewById(R.id.doctor_name);
		doctorTechicalTv = (TextView) headView
				.findViewById(R.id.doctor_techical);
		doctorAcademicTv = (TextView) headView
				.findViewById(R.id.doctor_academic);
		hospNameTv = (TextView) headView.findViewById(R.id.hosp_name);
		deptNameTv = (TextView) headView.findViewById(R.id.dept_name);
		consultNumberTv = (TextView) headView.findViewById(R.id.consult_number);

		scheduleLayout = headView.findViewById(R.id.schedule_layout);
		scheduleLayout.setOnClickListener(this);
		scheduleDateTv = (TextView) headView.findViewById(R.id.schedule_date);
		scheduleDayTv = (TextView) headView.findViewById(R.id.schedule_day);
		scheduleTimeTv = (TextView) headView.findViewById(R.id.schedule_time);
		doctorInfoLayout = (LinearLayout) headView.findViewById(R.id.doctor_info_layout);
		scrollLayout = (LinearLayout) headView.findViewById(R.id.scroll_layout);
		appraiseNum = (TextView) headView.findViewById(R.id.phone_patient_comment_number);
		emptyLayout = (LinearLayout) headView.findViewById(R.id.empty_layout);
		
		// The pinned bar is inflated on its own, not inside the header, and is only attached
		// through setHoldView.
		holdLayout = (LinearLayout) layoutInflater.inflate(
				R.layout.doctor_phone_home_hold_headview, null);
		holdLayout.setOnClickListener(this);
		holdScheduleDateTv = (TextView) holdLayout
				.findViewById(R.id.hold_schedule_date);
		holdScheduleDayTv = (TextView) holdLayout
				.findViewById(R.id.hold_schedule_day);
		holdScheduleTimeTv = (TextView) holdLayout
				.findViewById(R.id.hold_schedule_time);

		holdDoctorPhotoIv = (ImageView) holdLayout
				.findViewById(R.id.hold_doctor_photo);
		holdDoctorNameTv = (TextView) holdLayout
				.findViewById(R.id.hold_doctor_name);
		holdScheduleTimeHoldNext = (ImageView)holdLayout.findViewById(R.id.schedule_time_hold_next);
		
		// 设置时间排期的样式
		Typeface mTypeFace = Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/DS-DIGI.TTF");
		// Both time fields use the same asset font so the header and pinned bar look alike.
		holdScheduleTimeTv.setTypeface(mTypeFace);
		scheduleTimeTv.setTypeface(mTypeFace);

		// 设置咨询数目
		RawAnimationDrawable background = new RawAnimationDrawable();
		background.loadFromRaw(getActivity(), R.raw.consult_anim_bg);
		consultNumberTv.setBackgroundDrawable(background);
		// The consult count background animation loops instead of playing once.
		background.setOneShot(false);
		background.start();

		// 初始化医生信息
		imageLoader.displayImage(ImageUrlUtils.getImageUrl(doctorEntity.getDoctorPhoto()),
				doctorPhotoIv, ImageOptions.getDisplayOptions(getActivity()));
		imageLoader.displayImage(ImageUrlUtils.getImageUrl(doctorEntity.getDoctorPhoto()),
				holdDoctorPhotoIv, ImageOptions.getDisplayOptions(getActivity()));
		holdDoctorNameTv.setText(doctorEntity.getDoctorName());
		doctorNameTv.setText(doctorEntity.getDoctorName());
		// Technical and academic titles joined by two spaces.
		doctorTechicalTv.setText(doctorEntity.getDoctorTechnicalTitle() + "  "
				+ doctorEntity.getDoctorAcademicTitle());
		doctorAcademicTv.setText(doctorEntity.getDoctorAcademicTitle());
		hospNameTv.setText(doctorEntity.getHospitalName());
		deptNameTv.setText(doctorEntity.getDeptName());

		// Added as a non-selectable header, so it counts in getHeaderViewsCount and cannot be
		// tapped as a list row.
		this.getListView().addHeaderView(headView, null, false);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.schedule_layout:
		// Both the header bar and the pinned bar open the schedule picker.
		case R.id.hold_layout:
			chooseSchedule();
			break;
		default:
			break;
		}
	}

	/**
	 * Snapshots the main layout into the background image, flips it from animDegree to 0 and opens
	 * the dialog.
	 */
	private void chooseSchedule() {
		synchronized (this) {
			if (!inAnim) {
				inAnim = true;
				anim.setToDegree(0);
				anim.setFromDegree(animDegree);
				doctorPhoneMainLayout.buildDrawingCache();
				
				Bitmap mainBitmap = doctorPhoneMainLayout.getDrawingCache();
				doctorPhoneHomeBgIv.setImageBitmap(mainBitmap);
				 ((BitmapDrawable)doctorPhoneHomeBgIv.getDrawable()).setAntiAlias(true);
				doctorPhoneHomeBgIv.startAnimation(anim);
				scheduleDialog.show();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the snapshot bitmap built from the drawing cache in chooseSchedule.
		doctorPhoneMainLayout.destroyDrawingCache();
	}
	
	@Override
	public PagedItemListFragment<Comment> setListShown(boolean shown, boolean animate) {
		if (!isUsable()) {
			return this;
		}
		// With no change in state, a shown list is still re-checked, so a reload that empties or
		// fills the comments updates the empty layout.
		if (shown == listShown) {
			if (shown) {
				if (items.isEmpty() && getListView().getHeaderViewsCount() == 0) {
					this.hide(this.listView);
					this.show(this.emptyView);
				} else if(items.isEmpty()){
					this.emptyLayout.setVisibility(View.VISIBLE);
					// Tells the list that loading is finished, since no new rows will arrive.
					this.listView.onLoadComplete();
				} else {
					this.emptyLayout.setVisibility(View.GONE);
					this.hide(this.emptyView);
					this.show(this.listView);
				}
			}
			return this;
		}
		listShown = shown;
		if (shown) {
			if (items.isEmpty() && getListView().getHeaderViewsCount() == 0) {
				this.hide(this.progressBar);
				this.hide(this.listView);
				this.fadeIn(this.emptyView, animate);
				this.show(this.emptyView);
			} else {
				if (items.isEmpty()) {
					this.emptyLayout.setVisibility(View.VISIBLE);
				} else {
					this.emptyLayout.setVisibility(View.GONE);
				}
				this.hide(this.progressBar);
				this.hide(this.emptyView);
				this.fadeIn(this.listView, animate);
				this.show(this.listView);
			}
		} else {
			this.hide(this.listView);
			this.hide(this.emptyView);
			this.show(this.progressBar);
		}
		return this;
	}
	
	@Override
	protected String getNoDataIndication() {
		return "";
	}
	
	@Override
	public void isHold(boolean isHold) {
		if (isHold) {
			this.holdLayout.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the doctor info's space, so the header height does not change while
			// the pinned bar is shown.
			this.doctorInfoLayout.setVisibility(View.INVISIBLE);
		} else {
			this.holdLayout.setVisibility(View.GONE);
			this.doctorInfoLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns a Schedules copy of the selected slot, or null if none has been selected.
	 */
	public PhoneConsultLateScheduleEntity.Schedules getBuyParams() {
		return null == this.selectedScheduleTime ? null : selectedScheduleTime.toLateSchedule();
	}
	
}
