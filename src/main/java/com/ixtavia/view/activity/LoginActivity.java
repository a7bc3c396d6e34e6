/*
 * Login form whose fields are prefilled from the saved "aphone" and "apwd" preferences. A tap on
 * the login button validates the input, then calls ApiRequests.login with a LoginResultCallback
 * that carries the typed account and password. Back shows the exit dialog.
 */
package com.ixtavia.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixtavia.R;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.callback.PreferenceHelper;

public class LoginActivity extends Activity implements View.OnClickListener {
    
	private Button loginButton;
	private EditText phoneInput, passwordInput;
	
	@Override
	public void onClick(View v)
    {
		// Checks run in order and stop at the first failure with a toast: empty phone, empty
		// password, phone shorter than 11 characters, password shorter than 6. Only length is
		// checked. Example: a 10-digit phone with password "abc123" fails at the phone-length
		// check.
		switch (v.getId()) {
		case R.id.activity_login_layout_btn_login:
			String account = phoneInput.getText().toString();
			String password = passwordInput.getText().toString();
			if (account ==null||account.length()<=0) {
				AppUtils.showToast("请输入手机号", false);
				break;
			} 

			if (password==null||password.length()<=0) {
				AppUtils.showToast("请输入密码", false);
				break;
			} 
			
			if (account.length() < 11) {
				AppUtils.showToast("您输入的手机号位数有误，请仔细检查", false);
				break;
			}
			if (password.length() < 6) {
				AppUtils.showToast("密码大于6位", false);
				break;
			}
			
			ApiRequests taskRunner = new ApiRequests();
			taskRunner.login(this, account, password, new LoginResultCallback(this, account, password));
			
			break;
		}
    } 
	
	private void initViews() {
		loginButton = (Button)findViewById(R.id.activity_login_layout_btn_login);
		phoneInput = (EditText)findViewById(R.id.activity_login_et_phone);
		passwordInput = (EditText)findViewById(R.id.activity_login_et_pw);
		loginButton.setOnClickListener(this);
		String lastPhone = PreferenceHelper.getString("aphone", "");
	    String lastPassword = PreferenceHelper.getString("apwd", "");
		// Saved values of length 0 or 1 are not filled in, because the checks are length greater
		// than 1.
		if (lastPhone.length()>1) {
			phoneInput.setText(lastPhone);
		}
		if (lastPassword.length()>1) {
			passwordInput.setText(lastPassword);
		}
		
	}
	
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

      
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event)
    {
        boolean flag = true;
        switch (event.getKeyCode())
        {
            case KeyEvent.KEYCODE_BACK:
                AppUtils.showExitDialog(LoginActivity.this);
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }

        return flag;
    }
    
}
