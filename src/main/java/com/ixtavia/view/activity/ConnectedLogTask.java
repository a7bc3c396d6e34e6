/*
 * Runnable posted to the UI thread when the chat connects. It only writes a log line.
 */
package com.ixtavia.view.activity;

import android.util.Log;

class ConnectedLogTask implements Runnable {

    final ChatConnectionListener listener;

    ConnectedLogTask(ChatConnectionListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.e("Chat","聊天服务连接成功");
    }
}
