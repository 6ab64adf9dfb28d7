/*
 * Extends the paged list with a help area in the gh_item_list_ex layout. A caller-supplied child
 * fragment is placed into help_container. That container is shown only when the list is shown with
 * no items and the last load reported no exception. onLoadFinished records the exception state
 * before the base class updates the list, so the setListShown override, which the base reaches
 * through showList, reads the current flag.
 */
package com.talvetor.guahao.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetor.guahao.common.view.ViewUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public abstract class PageItemListExFragment<E> extends PagedItemListFragment<E> {
    private boolean mLoadExceptioned = false;
    private View mHelpView;
    private Fragment mHelpFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.gh_item_list_ex, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHelpView = view.findViewById(R.id.help_container);
    }

    /**
     * The child transaction is committed at once, so the inflated view holding help_container must
     * already exist.
     */
    public void setHelpFragment(Fragment fragment) {
        this.mHelpFragment = fragment;
        initHelpFragment();
    }

    private void initHelpFragment() {
        if (mHelpFragment != null)
            getChildFragmentManager().beginTransaction().replace(R.id.help_container, mHelpFragment)
                    .commitAllowingStateLoss();
    }

    @Override
    public void onLoadFinished(Loader<List<E>> paramLoader, List<E> data) {
        // A loader that is not an AsyncDataLoader leaves the flag as it was.
        if (paramLoader instanceof AsyncDataLoader)
            if (((AsyncDataLoader) paramLoader).getException() != null)
                mLoadExceptioned = true;
            else
                mLoadExceptioned = false;
        super.onLoadFinished(paramLoader, data);
    }

    /**
     * The base visibility logic runs first; when shown is false, the help view keeps whatever
     * visibility it had.
     */
    @Override
    public PagedItemListFragment<E> setListShown(boolean shown, boolean animate) {
        super.setListShown(shown, animate);
        if (!super.isUsable())
            return this;

        if (shown)
            if (items.isEmpty() && !mLoadExceptioned)
                ViewUtils.setGone(mHelpView, false);
            else
                ViewUtils.setGone(mHelpView, true);
        return this;
    }

}
