/*
 * Binds doctor trend posts to recycled list rows: avatar, name, date, either a link card or a
 * plain description, and a grid of attached images. Child views are looked up once for each
 * inflated row and cached in a TrendsViewHolder tag. Each row's image grid keeps one
 * TrendsImageAdapter, which is created once and then pointed at each new entity. Tapping the name
 * or avatar opens that doctor's home page, tapping a link card opens a web page, and image taps go
 * to the listener set through setImageItemListener.
 */
package com.talvetor.guahao.doctor.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.common.web.WebShareAcvtiity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

/**
 * 医生动态 ListView adapter
 */
public class DoctorTrendsAdapter extends BaseListAdapter<DoctorTrendsEntity> implements View.OnClickListener{
    /**
     * Shared with TrendsImageAdapter, which loads grid thumbnails through it.
     */
    final com.image.loader.ImageLoader imageLoader;
    /**
     * May be null; TrendsImageItemListener checks for null before calling it.
     */
    OnImageItemClickListener selectListener;

    public DoctorTrendsAdapter(Activity context,
                               List<DoctorTrendsEntity> items) {
        super(context, items);
        imageLoader = com.image.loader.ImageLoader.getInstance(context);
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public DoctorTrendsAdapter setImageItemListener(OnImageItemClickListener selectListener){
        this.selectListener = selectListener;
        return this;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorTrendsEntity entity = items.get(position);

        TrendsViewHolder holder = null;
        if (convertView != null) {
            holder = (TrendsViewHolder) convertView.getTag();
        } else {

            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.gh_doctor_trends_item, null);
            holder = new TrendsViewHolder(this);

            holder.avatarView = (ImageView) convertView.findViewById(R.id.imgAvatar);
            holder.timeView = (View) convertView.findViewById(R.id.itemTime);
            holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.textinfo);
            holder.titleView = (TextView) convertView.findViewById(R.id.textTitle);
            holder.nameView = (TextView) convertView.findViewById(R.id.textName);
            holder.dateView = (TextView) convertView.findViewById(R.id.textDate);
            holder.contentView = (TextView) convertView.findViewById(R.id.textContent);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.textdescrpit);
            holder.imageGrid = (GridView) convertView
                    .findViewById(R.id.gridImageList);
            // Set only once for each inflated row; the listener reads the grid's current adapter
            // at click time, so it stays correct after the row is recycled.
            holder.imageGrid.setOnItemClickListener(new TrendsImageItemListener(this));

            convertView.setTag(holder);
        }

        bindItem(entity, holder);
        // The expert id is stored on both the name and the avatar so onClick can read it from the
        // tapped view without knowing the position.
        holder.nameView.setTag(items.get(position).getExpertId());
        holder.avatarView.setTag(items.get(position).getExpertId());
        holder.nameView.setOnClickListener(this);
        holder.avatarView.setOnClickListener(this);
        return convertView;
    }

    private void bindItem(DoctorTrendsEntity entity, TrendsViewHolder holder) {
        // The placeholder is set first so a recycled row does not show the previous doctor's photo
        // while the new one loads.
        holder.avatarView.setImageResource(R.drawable.doctor_photo);
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(entity.getDoctorPhoto()),
                holder.avatarView);
        holder.nameView.setText(entity.getDoctorName());
        // Only entities whose H5 link passes the URL check get the clickable card. Both branches
        // set visibility and clickability, so a recycled row cannot keep the other layout.
        if (TextFormatUtils.isUrl(entity.getH5Url())) {
            holder.infoLayout.setClickable(true);
            holder.infoLayout.setVisibility(View.VISIBLE);
            holder.descriptionView.setVisibility(View.GONE);
            holder.titleView.setText(entity.getTitle());
            holder.contentView.setText(entity.getContent());
            // A new listener is made on each bind so the card opens this entity's link and not the
            // link of a row it was recycled from.
            holder.infoLayout.setOnClickListener(new TrendsLinkClickListener(this, entity.getH5Url()));
        } else {
            holder.infoLayout.setVisibility(View.GONE);
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.infoLayout.setClickable(false);
            holder.descriptionView.setText(entity.getContent());
        }

        holder.dateView.setText(entity.getGmtModified());
        // imageGrid
        TrendsImageAdapter imageAdapter = (TrendsImageAdapter) holder.imageGrid.getAdapter();
        if (imageAdapter == null) {
            imageAdapter = new TrendsImageAdapter(this, activity, entity);
            holder.imageGrid.setAdapter(imageAdapter);
        }
        imageAdapter.setEntity(entity);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.textContent:
                String link = ((TextView) view).getText().toString();
                activity.startActivity(WebShareAcvtiity.createIntent(activity,link,true, 0));
                break;
            case R.id.textName:
            case R.id.imgAvatar:
                String expertId = (String)view.getTag();
                // Ids that contain # are reduced to their second #-separated part; for example
                // "x#123" opens the home page for 123.
                if(expertId.contains("#")){
                    String[] split = expertId.split("#");
                    expertId = split[1];
                }
                activity.startActivity(DoctorHomeActivity.createIntent(activity, expertId));
                break;
        }
    }
}
