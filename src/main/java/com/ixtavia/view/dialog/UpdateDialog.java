/*
 * Dialog with a title, scrollable content, a progress bar and two buttons, which cannot be
 * cancelled. The constructor calls show(), which runs onCreate and binds the views. Each setter
 * checks its view for null, so a call made before the views are bound does nothing.
 */
package com.ixtavia.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtavia.R;

public class UpdateDialog extends BaseDialog
{
    private Button leftButton, rightButton;
    private TextView titleView, contentView;
    private ProgressBar progressBar;
    
    public UpdateDialog(Context context)
    {
        super(context, R.style.TANCStyle);
        show();
    }
    
    /**
     * Hidden uses GONE, so the button also gives up its layout space.
     */
    public void setRightButtonVisible(Boolean isShow)
    {
        if (rightButton != null)
            rightButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Writes into the layout's title view instead of the window title, which BaseDialog hides.
     */
    @Override
    public void setTitle(int resId)
    {
        if (titleView != null)
            titleView.setText(resId);
    }
    
    public void setTitleText(String msg)
    {
        if (titleView != null)
            titleView.setText(msg);
    }
    
    public void setLeftButton(String msg, View.OnClickListener callBack)
    {
        if (leftButton != null)
        {
            leftButton.setText(msg);
            leftButton.setOnClickListener(callBack);
        }
    }
    
    public void setContentText(String msg)
    {
        if (contentView != null)
        {
            contentView.setText(msg);
        }
    }
    
    public void setRightButton(String msg, View.OnClickListener callBack)
    {
        if (rightButton != null)
        {
            rightButton.setText(msg);
            rightButton.setOnClickListener(callBack);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_layout);
        titleView = (TextView)findViewById(R.id.dialog_update_layout_tv_title);
        
        contentView = (TextView)findViewById(R.id.dialog_update_layout_tv_content);
        // Lets content text longer than the view scroll inside it.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        
        progressBar = (ProgressBar)findViewById(R.id.dialog_update_layout_pb);
        leftButton = (Button)findViewById(R.id.dialog_update_layout_btn_1);
        rightButton = (Button)findViewById(R.id.dialog_update_layout_btn_2);
        
        // The dialog can be closed only through the buttons' own listeners.
        setCancelable(false);
    }
}
