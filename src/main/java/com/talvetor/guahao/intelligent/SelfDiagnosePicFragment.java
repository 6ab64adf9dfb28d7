/*
 * Drives a tappable body picture that shows a man or woman from the front or back, or an enlarged
 * head, highlights the touched part and hands the touched parts to a handler. sex holds both the
 * figure and the view mode, and isFaceing picks front or back. Every picture change reloads
 * mAreaEntity for hit-testing. Sex changes reach the parent SelfDiagnoseActivity through setSex
 * and refreshSecondPage, so the host must be that activity.
 */
package com.talvetor.guahao.intelligent;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.talvetor.guahao.common.base.BaseFragment;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

import roboguice.inject.InjectView;

public class SelfDiagnosePicFragment extends BaseFragment implements
        View.OnClickListener, View.OnTouchListener {

    /**
     * Values of sex. The two HEAD values mean the enlarged head is showing for that figure;
     * manToWoman and getSex compare against these numbers.
     */
    public static int MAN = 0;
    public static int WOMAN = 1;
    public static int MAN_HEAD = 2;
    public static int WOMAN_HEAD = 3;

    /**
     * Clickable regions for the current picture, replaced on every picture change. onTouch
     * dereferences it, so it must be loaded before touches arrive.
     */
    private DiagnoseClickAreaEntity mAreaEntity;
    private SelfDiagnoseActivity mParent;

    @InjectView(R.id.person_iv)
    ImageView personIV;

    @InjectView(R.id.clicked_iv)
    ImageView clickPartIv;

    @InjectView(R.id.organ_switch_sex_btn)
    private ImageView sexSwitchBtn;

    @InjectView(R.id.organ_switch_image_btn)
    private ImageView backSwitchBtn;

    @InjectView(R.id.head_img)
    private ImageView headImg;

    @InjectView(R.id.head_img_click)
    private ImageView headImgClick;

    /**
     * Highlight images indexed by a part's id. The first 18 entries are diagnose_man drawables,
     * the next 18 diagnose_woman ones, then six big-head ones, so ids must fall in 0 to 41.
     */
    private int[] clickImgs = { R.drawable.diagnose_man_head,
            R.drawable.diagnose_man_neck, R.drawable.diagnose_man_chest,
            R.drawable.diagnose_man_belly, R.drawable.diagnose_man_middle,
            R.drawable.diagnose_man_right_leg,
            R.drawable.diagnose_man_left_leg, R.drawable.diagnose_man_right_arm,
            R.drawable.diagnose_man_left_arm, R.drawable.diagnose_man_back_head,
            R.drawable.diagnose_man_back_neck, R.drawable.diagnose_man__back,
            R.drawable.diagnose_man_loin, R.drawable.diagnose_man_hip,
            R.drawable.diagnose_man_back_left_leg,
            R.drawable.diagnose_man_back_right_leg,
            R.drawable.diagnose_man_back_left_arm,
            R.drawable.diagnose_man_back_right_arm,
            R.drawable.diagnose_woman_head, R.drawable.diagnose_woman_neck,
            R.drawable.diagnose_woman_chest, R.drawable.diagnose_woman_belly,
            R.drawable.diagnose_woman_middle,
            R.drawable.diagnose_woman_right_leg,
            R.drawable.diagnose_woman_left_leg,
            R.drawable.diagnose_woman_right_arm,
            R.drawable.diagnose_woman_leftarm,
            R.drawable.diagnose_woman_back_head,
            R.drawable.diagnose_woman_back_neck,
            R.drawable.diagnose_woman_back, R.drawable.diagnose_woman_lion,
            R.drawable.diagnose_woman_hip,
            R.drawable.diagnose_woman_back_left_leg,
            R.drawable.diagnose_woman_back_right_leg,
            R.drawable.diagnose_woman_back_left_arm,
            R.drawable.diagnose_woman_back_rightarm,
            R.drawable.diagnose_man_big_top, R.drawable.diagnose_man_big_face,
            R.drawable.diagnose_man_ear, R.drawable.diagnose_woman_big_top,
            R.drawable.diagnose_woman_big_face,
            R.drawable.diagnose_woman_big_ear };

    int sex = MAN;
    boolean isFaceing = true;
    private boolean isShowHead = false;

    /**
     * Receives the delayed messages from onTouch: what 1 carries the parts found on release, and
     * what 0 has no payload.
     */
    private Handler handler = new PicHandler(this);
    String hospitalId;

    public static SelfDiagnosePicFragment newInstance(String hospitalId) {

        SelfDiagnosePicFragment fragment = new SelfDiagnosePicFragment();

        Bundle args = new Bundle();
        args.putString("hospitalId", hospitalId);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.gh_activity_self_diagnose, null);

        return view;
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        // Saved state wins because onSaveInstanceState stores the id there; otherwise the
        // arguments from newInstance supply it.
        if (savedInstanceState != null) {
            hospitalId = savedInstanceState.getString("hospitalId");
        }else {
            hospitalId = getArguments().getString("hospitalId");
        }

        mParent = (SelfDiagnoseActivity) getActivity();

		personIV.setOnTouchListener(this);

		// Starts from the sex stored by SexChooseActivity, or MAN when none was saved. mParent is
		// set first because manToWoman calls mParent.setSex.
		sex = getActivity().getSharedPreferences("setting_infos",
				Context.MODE_PRIVATE).getInt("setting_sex",
				MAN);
		manToWoman(sex);

		backSwitchBtn.setOnClickListener(this);
		sexSwitchBtn.setOnClickListener(this);
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (hospitalId != null) {
            outState.putString("hospitalId", hospitalId);
        }
    }

	/**
	 * A press shows the highlight of the first part hit, a release posts the parts hit to the
	 * handler 200 ms later, and a cancel posts an empty message. Returning true for every event
	 * keeps the ImageView receiving the gesture after the press.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;

            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                event.offsetLocation(0, 0);
                List<DiagnoseClickAreaEntity.Part> parts = mAreaEntity
                        .findPartsAt(imageView, event);
                // With overlapping parts only the first is highlighted. A touch that hits nothing
                // leaves the previous highlight as it was.
                if (parts != null && parts.size() > 0) {
                    clickPartIv
                            .setImageBitmap(BitmapFactory.decodeResource(
                                    getResources(),
                                    clickImgs[parts.get(0).getId()]));
                    clickPartIv.setVisibility(View.VISIBLE);

                }
                break;
            case MotionEvent.ACTION_UP:
                List<DiagnoseClickAreaEntity.Part> parts2 = mAreaEntity
                        .findPartsAt(imageView, event);
                handler.sendMessageDelayed(handler.obtainMessage(1, parts2),
                        200);
                break;
            case MotionEvent.ACTION_CANCEL:
                handler.sendMessageDelayed(handler.obtainMessage(0), 200);
            default:
                break;
            }

        }

        return true;
    }

	/**
	 * Maps sex to a code: MAN and MAN_HEAD give 1, while WOMAN and WOMAN_HEAD give 2; for example,
	 * 3 gives 2.
	 */
	final int getSex() {

        if (sex == MAN || sex == MAN_HEAD) {
            return 1;
        }

        return 2;
    }

	/**
	 * Entering sets sex to a HEAD value, with any sex other than MAN taking the woman branch, and
	 * loads areas with the sex index and 2. Leaving maps MAN_HEAD back to MAN and anything else to
	 * WOMAN, then manToWoman redraws and reloads.
	 */
	final void showBigHead(final boolean isBigHead) {
        isShowHead = isBigHead;
        if (isBigHead) {// 显示大头
            int sexIndex;
            if (sex == MAN) {
                sexIndex = 0;
                sex = MAN_HEAD;
                personIV.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.diagnos_man_big_head));
                sexSwitchBtn.setBackgroundResource(R.drawable.icon_man);
            } else {
                sexIndex = 1;
                sex = WOMAN_HEAD;
                personIV.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.diagnos_woman_big_head));
                sexSwitchBtn.setBackgroundResource(R.drawable.icon_woman);
            }
            backSwitchBtn
                    .setBackgroundResource(R.drawable.diagnose_back_selector);

            mAreaEntity = null;
            mAreaEntity = AreaLoader.load(getActivity(), sexIndex, 2);

        } else {

            if (sex == MAN_HEAD) {
                sex = MAN;
            } else {
                sex = WOMAN;
            }
            backSwitchBtn
                    .setBackgroundResource(R.drawable.diagnose_swich_img_back_selector);
            // manToWoman then resets isShowHead and reports the restored sex to the parent.
            headImg.setVisibility(View.GONE);
            manToWoman(sex);
        }

    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.organ_switch_image_btn:
			if (isShowHead) {
				showBigHead(false);
			} else {
				applyRotation(0, 90);
			}

			break;
		case R.id.organ_switch_sex_btn:
			// Ignored while the head shows. Otherwise it toggles between MAN and WOMAN and leaves
			// a HEAD value untouched.
			if (!isShowHead) {
				if (sex == MAN) {
					sex = WOMAN;
				} else if (sex == WOMAN) {
					sex = MAN;
				}
				// The new figure is shown from the front, so isFaceing must be reset before
				// manToWoman loads the image and areas.
				isFaceing = true;
				mParent.refreshSecondPage();

				manToWoman(sex);
			}
			break;
		default:
			break;
		}

	}

    /**
     * Spins the picture from start to end degrees about its centre while shrinking it to 70
     * percent, all over 100 ms and held at the end state. The centre uses the current size, so the
     * view must be laid out; AnimationEndListener is notified when the set ends.
     */
    private void applyRotation(float start, float end) {

        final float centerX = personIV.getWidth() / 2.0f;
        final float centerY = personIV.getHeight() / 2.0f;

        RotationAnimation rotateAnim = new RotationAnimation(start, end,
                centerX, centerY, 0, true);

        rotateAnim.setDuration(100);
        rotateAnim.setFillAfter(true);
        rotateAnim.setInterpolator(new AccelerateInterpolator());

        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.7f, 1f, 0.7f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);

        scaleAnimation.setDuration(100);
        scaleAnimation.setFillAfter(true);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(rotateAnim);
        set.addAnimation(scaleAnimation);
        set.setDuration(100);
        set.setFillAfter(true);
        set.setAnimationListener(new AnimationEndListener(this));
        personIV.startAnimation(set);
    }

	/**
	 * For 0 or 1 it swaps the figure, its click areas and the sex icon; any other value only
	 * resets the back button and the head flag. It always reports sex to mParent.
	 */
	public void manToWoman(int sex) {
		this.sex = sex;
		if (sex == 0) {
            imageChangeByResource(R.drawable.man, R.drawable.man_back);
            sexSwitchBtn.setBackgroundResource(R.drawable.icon_man);
        } else if (sex == 1) {
            imageChangeByResource(R.drawable.woman, R.drawable.woman_back);
            sexSwitchBtn.setBackgroundResource(R.drawable.icon_woman);
        }
		backSwitchBtn
				.setBackgroundResource(R.drawable.diagnose_swich_img_back_selector);
		isShowHead = false;
        mParent.setSex(sex);
    }

	private int getAreaIndex() {
		return isFaceing ? 0 : 1;
	}

    /**
     * Picks the image by isFaceing, then reloads areas with the facing index (0 front, 1 back) and
     * sex; for example, a woman seen from behind loads with 1 and 1.
     */
    private void imageChangeByResource(int frontRes, int backRes) {

        if (isFaceing) {
            personIV.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                    frontRes));
        } else {
            personIV.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                    backRes));
        }

        int areaIndex = getAreaIndex();

        mAreaEntity = null;
        mAreaEntity = AreaLoader.load(getActivity(), areaIndex, sex);
    }

}
