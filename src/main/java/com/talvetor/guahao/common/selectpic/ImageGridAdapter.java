/*
 * Binds a grid of image file paths to cells. Each cell has a check mark that shows whether its
 * path is in the shared selectedPaths list. A parallel checkStates list holds one flag per path.
 * When a check mark is tapped, that flag goes to the OnPicSelectListener, which updates the
 * selection and writes the flag back through setChecked. refreshCheckStates rebuilds every flag
 * from selectedPaths.
 */
package com.talvetor.guahao.common.selectpic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanberio.finddoctor.activity.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter implements View.OnClickListener{
    private ArrayList<String> paths;

	private Context context;
	private ArrayList<String> selectedPaths;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private OnPicSelectListener selectListener;

	/**
	 * Check flags indexed like paths, all false at construction.
	 */
	private ArrayList<Boolean> checkStates = new ArrayList<Boolean>();

	public ImageGridAdapter(Context context, ArrayList<String> paths, ArrayList<String> selectedPaths,
							  ImageLoader imageLoader,
							  DisplayImageOptions displayOptions) {
		this.context = context;
		this.paths = paths;
		this.selectedPaths = selectedPaths;
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
		for (int i = 0; i < paths.size(); i++) {
			checkStates.add(false);
		}
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	//show select image list
	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		ImageViewHolder holder = null;

		if (view == null) {
			holder = new ImageViewHolder(this);

			view = LayoutInflater.from(context).inflate(
					R.layout.select_imageview, viewgroup, false);

			holder.image = (ImageView) view
					.findViewById(R.id.image_view);
			holder.checkBox = (ImageView) view
					.findViewById(R.id.select_pic_check);

			view.setTag(holder);

		} else {
			holder = (ImageViewHolder) view
					.getTag();
		}

		// If paths is null or position lies past its end, the placeholder name is used. Any path
		// containing "default" shows the add-photo drawable instead of loading a file.
		String path = "camera_default";
		if (paths != null && paths.size() > position) {
			path = paths.get(position);
		}
		if (path.contains("default")) {
			holder.image
					.setImageResource(R.drawable.addphoto_button_pressed);
		} else {
			imageLoader.displayImage("file://" + path, holder.image,
					displayOptions);
		}

		// The position is stored on the check view so onClick can tell which cell was tapped; the
		// adapter itself is the shared click listener for every check mark.
		holder.checkBox.setTag(position);
		holder.checkBox.setOnClickListener(this);

		if (isSelected(path)) {
			holder.checkBox
					.setBackgroundResource(R.drawable.icon_img_selected);
		} else {
			holder.checkBox.setBackgroundResource(R.drawable.icon_img_unselect);
		}

		return view;
	}

	/**
	 * Linear scan using equals; a null selection list means nothing is selected.
	 */
	public boolean isSelected(String path) {
		boolean flag = false;
		if (selectedPaths != null) {
			for (int i = 0; i < selectedPaths.size(); i++) {
				if (selectedPaths.get(i).equals(path)) {
					flag = true;
					break;
				}
			}
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_pic_check:
			ImageView checkImageView = (ImageView) v;
			// pos is checked against the size of paths before use, and the listener receives the
			// stored flag rather than the drawn state.
			int pos = (Integer) checkImageView.getTag();
			
			if (paths != null && this.selectListener != null) {
				if (pos < paths.size()) {
					this.selectListener.onSelectChanged(checkImageView, pos,
							paths.get(pos), checkStates.get(pos));
				}
			}
			break;
		default:
			break;
		}
	}
    
    /**
     * Positions outside checkStates are ignored.
     */
    public void setChecked(int pos, boolean selected){
    	if(pos < checkStates.size()){
    		checkStates.set(pos, selected);
    	}
    }
    
    /**
     * Clears and refills one flag per current path from isSelected; for example, paths [a, b, c]
     * with selection [c] gives [false, false, true].
     */
    public void refreshCheckStates(ArrayList<String> list){
    	checkStates.clear();
    	for(int i=0;i<paths.size();i++){
           	if(isSelected(paths.get(i))==true){
           		checkStates.add(true);
           	}
           	else{
           		checkStates.add(false);
           	}
           }
    }
    
	public void setSelectListener(OnPicSelectListener selectListener) {
		this.selectListener = selectListener;
	}
}
