/*
 * Fragment version of the image gallery. On first creation it reads paths, start index and a
 * network flag from its arguments, and after recreation it reads them from saved state. initView
 * picks a URL adapter with thumbnail URLs when the flag is set, and a file adapter otherwise.
 * FragmentPageListener keeps imageIndex at the page shown so onSaveInstanceState can store it. The
 * image loader's memory cache is cleared when the fragment is destroyed.
 */
package com.talvetor.guahao.common.preview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.image.loader.ImageLoader;
import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.FilePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;

public class ImagePreviewFragment extends RoboSherlockFragment{

    private ArrayList<String> imagesPath;
    int imageIndex;
    private GalleryViewPager mViewPager;
    private boolean isNetConnection;


    /**
     * These argument keys must match those read in onViewCreated. The ArrayList goes in as a
     * Serializable.
     */
    public static Fragment createInstance(Context context, ArrayList<String> images, int index, boolean isNet){
        Fragment f = new ImagePreviewFragment();
        Bundle args = new Bundle();
        args.putSerializable("previewImage",images);
        args.putInt("currentImage",index);
        args.putBoolean("isNetConnection", isNet);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the activity's gallery layout and inflates it without a parent, so layout params
        // on its root are not resolved against container.
        return inflater.inflate(R.layout.navigation_image_activity, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state wins after recreation because it holds the page the user reached, while the
        // arguments only hold the start index.
        if (savedInstanceState == null) {
            imagesPath = (ArrayList<String>) getArguments().getSerializable("previewImage");
            imageIndex = getArguments().getInt("currentImage");
            isNetConnection = getArguments().getBoolean("isNetConnection");

        } else {
            imagesPath = (ArrayList<String>) savedInstanceState.getSerializable("previewImage");
            imageIndex = savedInstanceState.getInt("currentImage");
            isNetConnection = savedInstanceState.getBoolean("isNetConnection");
        }

        mViewPager = (GalleryViewPager) view.findViewById(R.id.viewer);

        initView();
    }

    private void initView() {
        ru.truba.touchgallery.GalleryWidget.BasePagerAdapter adapter = null;
        if(isNetConnection) {
            ArrayList<String> thumbnailPath = new ArrayList<String>();
            for (int i = 0; i < imagesPath.size(); i++) {
                // Each thumbnail URL is derived from the full path at the same index, so the two
                // lists line up.
                thumbnailPath.add(ImageUrlUtils.getImageUrl(imagesPath.get(i)));
            }
            adapter = new UrlPagerAdapter(
                    getActivity(), imagesPath, thumbnailPath);
        }else{
            adapter = new FilePagerAdapter(getActivity(), imagesPath);
        }
        adapter.setOnItemChangeListener(new FragmentPageListener(this));

        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        // Runs after setAdapter so the restored or initial index selects an existing page.
        mViewPager.setCurrentItem(imageIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("previewImage",imagesPath);
        outState.putInt("currentImage", imageIndex);
        outState.putBoolean("isNetConnection", isNetConnection);
    }

    @Override
    public void onDestroy() {
        // Frees cached bitmaps when the gallery goes away, as the activity does in
        // finishWithResult.
        ImageLoader.getInstance(getActivity()).clearMemoryCache();
        super.onDestroy();
    }
}
