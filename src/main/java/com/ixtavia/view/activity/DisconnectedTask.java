/*
 * Runs on the UI thread after the chat connection drops. It logs the error code, and only for code
 * -1014 shows a confirm dialog whose action is ReloginDialogCallback. Other codes produce only the
 * log line.
 */
package com.ixtavia.view.activity;

import android.util.Log;

import com.ixtavia.callback.AppUtils;

class DisconnectedTask implements Runnable {

    final ChatConnectionListener listener;
    private final int code;

    DisconnectedTask(ChatConnectionListener listener, int code){
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run(){
        Log.e("Chart","已断开聊天服务"+code);

        // 账号在其他设备登录
        if (code == -1014) {
            // MainActivity.instance is the static field set in MainActivity.onCreate, and the
            // dialog is attached to it.
            AppUtils.showConfirmDialog( MainActivity.instance,
                    "您的账号在其他设备登录",
                    "重新登录",
                    "关闭",
                    new ReloginDialogCallback(this));
        }
    }

}
