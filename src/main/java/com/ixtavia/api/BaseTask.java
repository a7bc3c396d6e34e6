/*
 * Base for one-shot background server calls. execute can build a progress dialog that has a
 * CancelListener. It then hands the task to a TaskRunner: loadData runs off the main thread, and
 * the runner then calls onSuccess with the result or handleError with the thrown exception. The
 * package-private fields activity, apiClient, finishOnCancel and cancelled are shared with
 * CancelListener and TaskRunner.
 */
package com.ixtavia.api;

import android.app.Activity;

import com.ixtavia.callback.AppUtils;
import com.ixtavia.exception.ConnectionException;
import com.ixtavia.exception.NetworkTimeoutException;
import com.ixtavia.exception.NetworkUnavailableException;
import com.ixtavia.exception.ResponseException;
import com.ixtavia.exception.ResponseParseException;
import com.ixtavia.view.activity.LockActivity;
import com.ixtavia.view.dialog.ProgressMessageDialog;

public abstract class BaseTask<T> {

    Activity activity;
    ShopApiClient apiClient;
    private boolean showLoading = false;
    private boolean cancelable = true;
    boolean finishOnCancel = false;
    private String message = "";

    /**
     * Set only by CancelListener; once true, TaskRunner calls neither onSuccess nor handleError.
     */
    boolean cancelled = false;

    public BaseTask() {
    }

    public BaseTask(Activity activity, ShopApiClient apiClient, String message,
                    boolean showLoading, boolean cancelable, boolean finishOnCancel) {
        this.activity = activity;
        this.apiClient = apiClient;
        this.message = message;
        this.showLoading = showLoading;
        this.cancelable = cancelable;
        this.finishOnCancel = finishOnCancel;
    }

    /**
     * Leaves apiClient null, showLoading false and message empty, so execute builds no dialog and
     * attaches no cancel listener.
     */
    public BaseTask(Activity activity, boolean finishOnCancel) {
        this.activity = activity;
        this.finishOnCancel = finishOnCancel;

    }


    /*
     * 按异常类型提示错误信息
     **/
    public void handleError(Exception e) {
        // A ResponseException shows the server's own msg, and the other listed types get fixed
        // text. Anything else, such as the plain Exception a subclass throws for a null reply,
        // gets the generic network-error toast.
        if (e instanceof ResponseException) {
            AppUtils.showToast(((ResponseException) e).getResponse().getMsg(),false);
        } else if (e instanceof NetworkUnavailableException) {
            AppUtils.showToast("无网络", false);
        } else if (e instanceof ConnectionException) {
            AppUtils.showToast("网络连接错误", false);
        } else if (e instanceof NetworkTimeoutException) {
            AppUtils.showToast("联网超时", false);
        } else if (e instanceof ResponseParseException) {
            AppUtils.showToast("解析错误", false);
        } else {
            AppUtils.showToast("联网异常", false);
        }
        // Runs after whichever toast was shown, so a LockActivity is reset on every kind of
        // failure.
        if (activity instanceof LockActivity) {
            ((LockActivity) activity).resetLock();
        }
    }

    public abstract void onSuccess(T t);

    /*
     * 通常在这里写业务逻辑,把数据提交服务器和解释返回的结果.直到有结果或出现错误.才会结束这个方法
     */
    public abstract T loadData() throws Exception;


    public void execute() {


        ProgressMessageDialog progressDialog = null;
        if (showLoading) {
            progressDialog = new ProgressMessageDialog(activity, message, cancelable, true);
            progressDialog.setOnCancelListener(new CancelListener(this));
        }
        TaskRunner taskRunner = new TaskRunner(this, progressDialog);
        taskRunner.execute(new String[0]);

    }
}
