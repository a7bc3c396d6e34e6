package com.ixtavia.api;

public class TaskOptions {

    private boolean cancelable = true;

    private boolean showLoading = false;

    private String message = "";
    private String title = "";

    private int paging=0;

    public void setPaging(int paging) {
        this.paging = paging;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCancelable() {
        return this.cancelable;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public boolean isShowLoading() {
        return this.showLoading;
    }
    public String getTitle() {
        return this.title;
    }


    public int getPaging() {
        return paging;
    }
}
