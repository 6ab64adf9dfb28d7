/*
 * Feeds one entity's list of image paths into the image grid of a trends row, one cell per path.
 * DoctorTrendsAdapter reuses one instance per grid and swaps the entity through setEntity, so the
 * count and the items follow whichever entity was set last. Cells reuse their ImageView through
 * the view tag and load images through the owner's shared loader.
 */
package com.talvetor.guahao.doctor.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.lanberio.finddoctor.activity.R;

class TrendsImageAdapter extends BaseAdapter{
    final DoctorTrendsAdapter owner;
    private DoctorPublishEntity entity;
    private Context context;

    public TrendsImageAdapter(DoctorTrendsAdapter owner, Context context, DoctorPublishEntity entity) {
        this.owner = owner;
        this.context = context;
        setEntity(entity);
    }

    public DoctorPublishEntity getEntity() {
        return entity;
    }

    public void setEntity(DoctorPublishEntity entity) {
        this.entity = entity;
    }

    @Override
    public int getCount() {
        // Needs a non-null entity with a non-null path list; an empty list gives an empty grid.
        return entity.getImagePathList().size();
    }

    @Override
    public Object getItem(int position) {
        return entity.getImagePathList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the entity changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = (String) getItem(position);

        ImageView holder = null;
        if(convertView!=null){
            holder = (ImageView) convertView.getTag();
        }
        else{
            convertView = LayoutInflater.from(context).inflate(R.layout.gh_doctor_publish_item,null);
            holder = (ImageView)convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        }
        // The placeholder is set first so a recycled cell does not show the previous image while
        // the new one loads.
        holder.setImageResource(R.drawable.avatar_bg);
        owner.imageLoader.displayImage(ImageUrlUtils.getImageUrl(item),
                holder);
        return convertView;
    }
}
