/*
 * Splash screen with two exits, openLogin and openLock. Each exit finishes this activity, so it
 * never stays on the back stack. onCreate posts a delayed message to LoadingHandler, and every
 * onStart launches LoadChatDataTask on a new background thread. openLock passes action "second"
 * when the "isSetLock" preference is true and "first" otherwise, and LockActivity uses that action
 * to choose its layout.
 */
package com.ixtavia.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ixtavia.R;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.callback.PreferenceHelper;

public class LoadingActivity extends Activity {

    private void scheduleNavigation()
    {
        LoadingHandler loadingHandler = new LoadingHandler(this);
        // LoadingHandler gets message 0 after 2000 ms and holds this activity, through which it
        // can call the two exit methods.
        loadingHandler.sendEmptyMessageDelayed(0, 2000);
    }

    final void openLogin()
    {
        Intent iLogin = new Intent(LoadingActivity.this, LoginActivity.class);
        startActivity(iLogin);
        finish();
    }
    
    final void openLock() {
        Intent iLock = new Intent(LoadingActivity.this, LockActivity.class);
        
        
        boolean hasLock = PreferenceHelper.getBoolean("isSetLock", false);
        if (hasLock) {
            iLock.setAction("second");
        }
        else {
            iLock.setAction("first");
        }
        startActivity(iLock);
        finish();
    }
    
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.activity_loading);
        scheduleNavigation();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean flag = true;
        switch (event.getKeyCode())
        {
            case KeyEvent.KEYCODE_BACK:
                // Back opens the exit dialog instead of leaving; flag stays true, so the key
                // counts as handled.
                AppUtils.showExitDialog(LoadingActivity.this);
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }
    
    @Override
    protected void onStart()
    {
        // onStart also runs when the activity returns to the foreground, so each such return
        // starts one more loading thread.
        LoadChatDataTask actionTask = new LoadChatDataTask(LoadingActivity.this);
        Thread task = new Thread(actionTask);
        task.start();
        super.onStart();
    }
}
