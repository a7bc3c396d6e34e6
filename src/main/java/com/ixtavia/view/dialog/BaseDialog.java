/*
 * Dialog base class that gives the window the blank drawable as its background. It attaches to the
 * top-level activity when it is given an embedded child activity, and it hides the title bar on
 * create.
 */
package com.ixtavia.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ixtavia.R;

public class BaseDialog extends Dialog
{
    private View contentView = null;
    
    public BaseDialog(Context context, int theme)
    {
        super(unwrapContext(context), theme);
        this.getWindow().setBackgroundDrawableResource(R.drawable.blank);
    }
    
    /**
     * Follows getParent while the activity is a child, so the dialog is built on the outermost
     * activity; contexts that are not activities are returned unchanged.
     */
    private static Context unwrapContext(Context context)
    {
        if (context instanceof Activity)
        {
            Activity activity = (Activity)context;
            if (activity.isChild())
            {
                return unwrapContext(activity.getParent());
            }
            return activity;
        }
        return context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (contentView != null)
        {
            setContentView(contentView);
        }
    }
    
}
