/*
 * Shows up to three hospitals on one page, passed in as serialized entities through the fragment
 * arguments. newInstance packs them under fixed keys, and onViewCreated reads them back to fill
 * three parallel sets of views. A null entity leaves its row unfilled and hides that row's
 * checkbox. Each filled row gets a click listener that toggles the entity's attention flag and its
 * checkbox image. bindScore and fillStars turn a score string into a label and a star row, and
 * formatCount shortens large counts using the 万 unit.
 */
package com.talvetor.guahao.personal.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetor.guahao.hospital.home.AttentionHospitalEntity;
import com.lanberio.finddoctor.activity.R;

public class FavHospitalFragment extends Fragment {

  /**
   * Any of the three entities may be null. The null is stored under its key and read back as null,
   * which onViewCreated treats as an empty slot.
   */
  public static FavHospitalFragment newInstance(
          final AttentionHospitalEntity e1,
          final AttentionHospitalEntity e2,
          final AttentionHospitalEntity e3) {
    FavHospitalFragment fragment = new FavHospitalFragment();
    Bundle args = new Bundle();
    args.putSerializable("entity1", e1);
    args.putSerializable("entity2", e2);
    args.putSerializable("entity3", e3);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(
          LayoutInflater inflater,
          ViewGroup container,
          Bundle savedInstanceState) {
    // Inflated with a null parent, so the XML root's layout parameters are not resolved against
    // the container.
    return inflater.inflate(R.layout.gh_fragment_fav_hospital, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // These keys must match the ones written in newInstance.
    final AttentionHospitalEntity e1 =
            (AttentionHospitalEntity) getArguments().getSerializable("entity1");
    final AttentionHospitalEntity e2 =
            (AttentionHospitalEntity) getArguments().getSerializable("entity2");
    final AttentionHospitalEntity e3 =
            (AttentionHospitalEntity) getArguments().getSerializable("entity3");

    final RelativeLayout rl1 = (RelativeLayout) view.findViewById(R.id.rl1);
    final RelativeLayout rl2 = (RelativeLayout) view.findViewById(R.id.rl2);
    final RelativeLayout rl3 = (RelativeLayout) view.findViewById(R.id.rl3);

    final ImageView ivPhoto1 = (ImageView) view.findViewById(R.id.item_hospital_photo);
    final ImageView ivPhoto2 = (ImageView) view.findViewById(R.id.item_hospital_photo2);
    final ImageView ivPhoto3 = (ImageView) view.findViewById(R.id.item_hospital_photo3);

    final TextView hospName1 = (TextView) view.findViewById(R.id.hospName);
    final TextView hospName2 = (TextView) view.findViewById(R.id.hospName2);
    final TextView hospName3 = (TextView) view.findViewById(R.id.hospName3);

    final TextView hospDetail1 = (TextView) view.findViewById(R.id.hospDetail);
    final TextView hospDetail2 = (TextView) view.findViewById(R.id.hospDetail2);
    final TextView hospDetail3 = (TextView) view.findViewById(R.id.hospDetail3);

    final TextView commentScore1 = (TextView) view.findViewById(R.id.tv_commentScore);
    final TextView commentScore2 = (TextView) view.findViewById(R.id.tv_commentScore2);
    final TextView commentScore3 = (TextView) view.findViewById(R.id.tv_commentScore3);

    final LinearLayout starContainer1 = (LinearLayout) view.findViewById(R.id.star_container);
    final LinearLayout starContainer2 = (LinearLayout) view.findViewById(R.id.star_container2);
    final LinearLayout starContainer3 = (LinearLayout) view.findViewById(R.id.star_container3);

    final ImageView ivCollect = (ImageView) view.findViewById(R.id.next_iv);

    if (e1 != null) {
      // Rows are made visible only here, so a row with no entity keeps the visibility set in the
      // layout.
      rl1.setVisibility(View.VISIBLE);
      if (e1.isAttention()) {
        ivCollect.setBackgroundResource(R.drawable.icon_checkbox_checked);
      } else {
        ivCollect.setBackgroundResource(R.drawable.icon_checkbox_unchecked);
      }

      // A click anywhere in the row toggles attention on the entity object passed in and swaps
      // this checkbox image.
      rl1.setOnClickListener(new FirstHospitalCheckListener(this, e1, ivCollect));

      // The default hospital picture is set first. displayImage is then given the value of
      // getPhone as the image source.
      ivPhoto1.setImageResource(R.drawable.hosp_pic);
      com.image.loader.ImageLoader.getInstance(getActivity()).displayImage(e1.getPhone(), ivPhoto1);

      hospName1.setText(e1.getLevel());

      // The value of getDistance is used as the score string. It must be non-null, because
      // bindScore calls contains on it.
      bindScore(commentScore1, starContainer1, e1.getDistance());

      // The detail line is the address, a separator and a label followed by the shortened count.
      // For example, a count of 12345 appears as "…| 预约量:1.2万".
      String hospDetail1Str = e1.getAddress();
      hospDetail1Str += " | "
              + "预约量:"
              + formatCount(e1.getImageUrl());
      hospDetail1.setText(hospDetail1Str);
    } else {
      ivCollect.setVisibility(View.GONE);
    }

    final ImageView ivCollect2 = (ImageView) view.findViewById(R.id.next_iv2);

    // Same steps as the first row, using the second set of views and SecondHospitalCheckListener.
    if (e2 != null) {
      rl2.setVisibility(View.VISIBLE);
      if (e2.isAttention()) {
        ivCollect2.setBackgroundResource(R.drawable.icon_checkbox_checked);
      } else {
        ivCollect2.setBackgroundResource(R.drawable.icon_checkbox_unchecked);
      }

      rl2.setOnClickListener(new SecondHospitalCheckListener(this, e2, ivCollect2));

      ivPhoto2.setImageResource(R.drawable.hosp_pic);
      com.image.loader.ImageLoader.getInstance(getActivity()).displayImage(e2.getPhone(), ivPhoto2);

      hospName2.setText(e2.getLevel());

      bindScore(commentScore2, starContainer2, e2.getDistance());

      String hospDetail2Str = e2.getAddress();
      hospDetail2Str += " | "
              + "预约量:"
              + formatCount(e2.getImageUrl());
      hospDetail2.setText(hospDetail2Str);
    } else {
      ivCollect2.setVisibility(View.GONE);
    }

    final ImageView ivCollect3 = (ImageView) view.findViewById(R.id.next_iv3);

    // Same steps again for the third row, with ThirdHospitalCheckListener.
    if (e3 != null) {
      rl3.setVisibility(View.VISIBLE);
      if (e3.isAttention()) {
        ivCollect3.setBackgroundResource(R.drawable.icon_checkbox_checked);
      } else {
        ivCollect3.setBackgroundResource(R.drawable.icon_checkbox_unchecked);
      }

      rl3.setOnClickListener(new ThirdHospitalCheckListener(this, e3, ivCollect3));

      ivPhoto3.setImageResource(R.drawable.hosp_pic);
      com.image.loader.ImageLoader.getInstance(getActivity()).displayImage(e3.getPhone(), ivPhoto3);

      hospName3.setText(e3.getLevel());

      bindScore(commentScore3, starContainer3, e3.getDistance());

      String hospDetail3Str = e3.getAddress();
      hospDetail3Str += " | "
              + "预约量:"
              + formatCount(e3.getImageUrl());
      hospDetail3.setText(hospDetail3Str);
    } else {
      ivCollect3.setVisibility(View.GONE);
    }
  }

  /**
   * Values below 10000, including negative ones, come back as the original string. Larger values
   * are expressed in units of 10000 with one truncated decimal: 12345 gives "1.2万", and 20500
   * gives "2万" because its tenths digit is 0. A null, non-numeric or out-of-int-range input makes
   * parseInt throw, and the input is then returned unchanged.
   */
  private String formatCount(String counts) {
    String count;
    try {
      int numCount = Integer.parseInt(counts);
      if (numCount < 10000) {
        count = counts;
      } else {
        if (( numCount / 1000 ) % 10 == 0) {
          count = numCount / 10000 + "万";
        } else {
          count = numCount / 10000 + "." + ( numCount / 1000 ) % 10 + "万";
        }
      }
    } catch (Exception e) {
      count = counts;
    }
    return count;
  }

  /**
   * 设置评分
   */
  public void bindScore(TextView commentScore, LinearLayout starContainer, String score) {

    String scoreInt = "0";
    String scoreFloat = "0";

    // The score is split at the first dot: "4.5" gives "4" and "5", "4.56" gives "4" and "56", and
    // "4" gives "4" with the fraction staying "0".
    if (score.contains(".")) {
      int floatBeginIndex = score.indexOf(".");
      scoreInt = "" + score.substring(0, floatBeginIndex);
      scoreFloat = score.substring(floatBeginIndex + 1);
    } else {
      scoreInt = score;
    }

    // The integer part is shown in big text followed by a dot and the fraction, so "4" is
    // displayed as 4.0.
    commentScore.setText(Html.fromHtml("<font><big>"
            + scoreInt
            + "</big>."
            + scoreFloat
            + "</font>"));

    int floatScore = 0;
    try {
      // The cast truncates, so "7.8" becomes 7. An unparsable score leaves 0, which renders every
      // star dark.
      floatScore = (int) Float.parseFloat(score);
    } catch (Exception e) {
      e.printStackTrace();
    }

    fillStars(starContainer, floatScore);
  }

  /**
   * score counts half-stars. With 7, children 0 to 2 are light, child 3 is half and the rest are
   * dark. Because bindScore passes a truncated value, "4.5" arrives as 4 and shows two light stars
   * with no half star. Any score at or above twice the child count lights every star.
   */
  private void fillStars(final ViewGroup starContainer, final int score) {
    int lightStars = score / 2;
    int halfStar = score % 2;
    int count = starContainer.getChildCount();
    for (int i = 0; i < count; i++) {
      if (i < lightStars) {
        starContainer.getChildAt(i).setBackgroundResource(R.drawable.icon_star_hospital_light);
      } else if (i == lightStars && halfStar > 0) {
        starContainer.getChildAt(i).setBackgroundResource(R.drawable.icon_star_hospital_half);
      } else {
        starContainer.getChildAt(i).setBackgroundResource(R.drawable.icon_star_hospital_dark);
      }
    }
  }
}
