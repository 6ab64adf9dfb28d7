/*
 * Loads one page of WeiYiMessage entries from storage for MessageWeiyiActivity and writes the
 * result back into that activity's paging fields, message list and empty text. call produces the
 * page, onSuccess passes it to onPageLoaded, and onException rolls the page counter back.
 */
package com.talvetor.guahao.message;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.dao.WeiYiMessage;
import com.lanberio.finddoctor.activity.R;

class WeiyiLoadTask extends BaseAsyncTask {

    final MessageWeiyiActivity activity;

    @Override
    public Object call() {
        return fetchPage();
    }

    @Override
    protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
        onPageLoaded((PageResult) result);
    }

    protected WeiyiLoadTask(MessageWeiyiActivity activity,
                                   Activity mActivity) {
        super(mActivity);
        this.activity = activity;
    }

    public PageResult<WeiYiMessage> fetchPage() {
        // Uses the page number that loadNextPage already advanced before starting this task.
        return activity.messageHelper.getWeiYiMessagePage(activity.page, activity.pageSize);
    }

    protected void onPageLoaded(PageResult<WeiYiMessage> p) throws PackageManager.NameNotFoundException {
        super.onSuccess(p);
        activity.page = p.getPageNumber();
        activity.maxPage = p.getTotalPages();
        if (p.getItems() != null && p.getItems().size() > 0) {
            activity.messages.addAll(p.getItems());
            activity.adapter.notifyDataSetChanged();
        } else if (p != null && activity.messages.size() == 0) {
            String emptyString = activity.getString(R.string.no_consult_msg);
            activity.emptyText.setText(emptyString);
        }
        activity.loading = false;
    }

    @Override
    protected void onException(Exception em) {
        super.onException(em);
        // Undo the increment from loadNextPage so the same page is retried: a failed page 2 resets
        // page to 1, and the next call asks for 2 again.
        --activity.page;
        activity.loading = false;
    }

}
