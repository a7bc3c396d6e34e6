/*
 * Runs a BaseTask on an AsyncTask. doInBackground calls loadData and keeps any exception in error.
 * onPostExecute, on the main thread, then calls onSuccess or handleError and dismisses the dialog.
 */
package com.ixtavia.api;

import android.os.AsyncTask;

import com.ixtavia.view.dialog.ProgressMessageDialog;

class TaskRunner extends AsyncTask<Object, Object, Object> {

    final BaseTask task;
    private Exception error = null;
    private final ProgressMessageDialog dialog;

    TaskRunner(BaseTask task, ProgressMessageDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }


    protected Object runTask(String... params) {
        Object result = null;
        try {
            result = task.loadData();
        } catch (Exception e) {
            error = e;
        }
        return result;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast relies on BaseTask.execute passing a String array as the parameters.
        return runTask((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {

        // A dialog cancel has already set this flag, so the outcome is dropped and no callback
        // runs.
        if (task.cancelled) {
            return;
        }
        try {
            if (error == null) {
                task.onSuccess(result);
            } else {
                task.handleError(error);
            }
        } catch (Exception e) {
            // Exceptions thrown by onSuccess or handleError are printed and swallowed; finally
            // still dismisses the dialog if it is showing.
            e.printStackTrace();
        } finally {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

}
