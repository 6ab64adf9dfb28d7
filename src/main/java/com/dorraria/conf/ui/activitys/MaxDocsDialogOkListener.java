/*
 * Acknowledges the maximum-documents dialog. The OK button only cancels the dialog, so the
 * activity and conference are left as they are; the stored activity is not used here.
 */
package com.dorraria.conf.ui.activitys;

import android.content.DialogInterface;

/**
 * MaxDocsDialogOkListener，取消框单击监听类
 * 
 */
class MaxDocsDialogOkListener implements DialogInterface.OnClickListener
{

    final ConfWithDataActivity activity;

    /**
     * MaxDocsDialogOkListener
     * 
     * @param activity
     */
    MaxDocsDialogOkListener(ConfWithDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
