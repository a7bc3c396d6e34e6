/*
 * Modal progress dialog showing an optional message. Touches outside never close it, and Back
 * closes it only when it was built cancelable.
 */
package com.ixtavia.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.ixtavia.R;

public class ProgressMessageDialog extends BaseDialog
{
    private String message = null;
    private boolean cancelable = false;
    
    public ProgressMessageDialog(Activity context, String messageString,
            boolean _cancelable, boolean isShowNow)
    {
        super(context, R.style.TANCStyle);
        this.message = messageString;
        this.cancelable = _cancelable;
        // show() leads to onCreate, which reads message and cancelable, so both are assigned
        // before this call.
        if (isShowNow)
        {
            show();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(cancelable);
        setContentView(R.layout.dialog_progress_layout);
        
        TextView messageTV = (TextView)findViewById(R.id.dialog_progress_layout_tv_message);
        // A null or empty message leaves the layout's default text.
        if (message != null && !"".equals(message))
        {
            messageTV.setText(message);
        }
    }
}
