/*
 * Runs the combined search for the activity's keyword and city area, then rebuilds the result area
 * from the response. call fetches a SearchResultEntity in the background. onSuccess hands it to
 * showResult, which removes the fragments now in the search container and adds one fragment per
 * visible module, all in one transaction.
 */
package com.talvetor.guahao.search;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

import org.json.JSONException;

class SearchResultTask extends BaseAsyncTask {
    final SearchActivity activity;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchSearchResult();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        showResult((SearchResultEntity) t);
    }

    protected SearchResultTask(SearchActivity activity,Activity context) {
        super(context);
        this.activity = activity;
    }


    public SearchResultEntity fetchSearchResult() throws OperationFailedException, JSONException {

        SearchResultEntity result = activity.mStub.searchAll(activity.keyword,activity.city.getAreaId());

        return result;

    }

    protected void showResult(final SearchResultEntity result) throws PackageManager.NameNotFoundException {

        super.onSuccess(result);

        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

        // Removals are queued in the same transaction as the additions, so the container switches
        // over in a single commit.
        List<Fragment> oldFragments = activity.getSupportFragmentManager().getFragments();
        if (oldFragments != null) {
            for (Fragment oldFragment : oldFragments) {
                // Null entries are skipped, and only fragments placed in the search container are
                // removed.
                if (oldFragment != null && oldFragment.getId() == R.id.search_container) {
                    ft.remove(oldFragment);
                }
            }
        }


        List<SearchResultEntity.ModuleShow> moduleList = result.getModules();
        // With a null or empty module list nothing is committed, so the queued removals do not
        // take effect and the container keeps its old fragments.
        if (moduleList != null && moduleList.size() > 0) {

            // count includes visible modules only, so the first visible module is the one passed
            // true, even when hidden modules come before it.
            int count = 0;
            for (SearchResultEntity.ModuleShow moduleShow : moduleList) {
                if (moduleShow.visible) {
                    count++;

                    Fragment searchReasultFragment = activity.createModuleFragment(moduleShow, result, count == 1);
                    // Each fragment is added under its module's tag, so it can later be looked up
                    // by that tag.
                    ft.add(
                            R.id.search_container,
                            searchReasultFragment,
                            moduleShow.tag
                    );

                    ft.show(searchReasultFragment);

                }

            }

            // commitAllowingStateLoss lets the commit proceed even after the activity has saved
            // its state, since results can arrive at any time.
            ft.commitAllowingStateLoss();

        }

    }


}
