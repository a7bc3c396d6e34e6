/*
 * Handles a cancelled progress dialog: it flags the task so TaskRunner drops its outcome, resets
 * the task's api client, and finishes the activity when finishOnCancel is set.
 */
package com.ixtavia.api;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

    final BaseTask task;

    CancelListener(BaseTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.task.cancelled = true;
        task.apiClient.reset();
        if (this.task.finishOnCancel) {
            this.task.activity.finish();
        }
    }
}
