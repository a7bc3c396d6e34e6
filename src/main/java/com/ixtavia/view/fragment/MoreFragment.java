/*
 * Settings tab. Rows open sub-pages in the animator (login password, gesture password, about),
 * check for updates, clear the cache or show a QR code. Logout asks for confirmation and passes
 * this fragment as the ResultCallback. On confirm, onResult unregisters the device, blanks the
 * saved password and chat account, resets the lock flags, logs out of chat and restarts at the
 * login screen. The root view and animator are built once and kept in static fields, like the
 * other tabs.
 */
package com.ixtavia.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.chat.EMChatManager;
import com.ixtavia.R;
import com.ixtavia.api.ResultCallback;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.callback.PreferenceHelper;
import com.ixtavia.common.UserSession;
import com.ixtavia.view.activity.LoginActivity;
import com.ixtavia.view.childview.ChangePasswordView;
import com.ixtavia.view.childview.LockPasswordUpdater;
import com.ixtavia.view.childview.MoreView;
import com.ixtavia.view.childview.QrCodeDialog;
import com.ixtavia.view.control.CustomViewAnimator;

/**
 * 更多页面
 * 
 */
public class MoreFragment extends Fragment implements View.OnClickListener, ResultCallback {

    /**
     * Updated on each onCreateView for callers of getInstance.
     */
    private static MoreFragment           instance;
    private static CustomViewAnimator     animator;
    private View                          rootView;

    public static MoreFragment getInstance() {
        return instance;
    }

    private void initViews() {
        View view = View.inflate(getActivity(), R.layout.fragment_more_view, null);
        // The menu is the base child that showView stacks pages above.
        animator.addView(view);
        view.findViewById(R.id.fragment_more_view_ll_loginpw).setOnClickListener(this);
        view.findViewById(R.id.fragment_more_view_ll_lockpw).setOnClickListener(this);
        view.findViewById(R.id.fragment_more_view_ll_update).setOnClickListener(this);
        view.findViewById(R.id.fragment_more_view_ll_clear).setOnClickListener(this);
        view.findViewById(R.id.fragment_more_view_ll_qr).setOnClickListener(this);
        view.findViewById(R.id.fragment_more_view_ll_more).setOnClickListener(this);
        view.findViewById(R.id.fragment_more_view_btn_logout).setOnClickListener(this);
    }

    /**
     * 分栏全局主界面跳转切换
     * 
     * @param view
     */
    public void showView(View view) {
        animator.setInAnimation(getActivity(), R.anim.push_right_in);
        animator.setOutAnimation(getActivity(), R.anim.push_right_out);
        animator.addView(view);
        animator.showNext();
    }

    public CustomViewAnimator getAnimator() {
        return animator;
    }

    public void back() {
        AppUtils.showPreviousPage(getActivity(), animator);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_more_view_ll_loginpw: // 修改登录密码
                showView(new ChangePasswordView(getActivity()).getView());
                break;
            case R.id.fragment_more_view_ll_lockpw: // 修改手势密码
                showView(new LockPasswordUpdater(getActivity()).getContentView());
                break;
            case R.id.fragment_more_view_ll_update: // 检查更新
                // Sends the installed version name; MoreUpdateCallback handles the reply.
                new ApiRequests().checkUpdate(getActivity(), AppUtils.getVersionName(), new MoreUpdateCallback(this));
                break;
            case R.id.fragment_more_view_ll_clear: // 清除缓存
                AppUtils.clearCache();
                break;
            case R.id.fragment_more_view_ll_qr: // 二维码
                // The QR text joins the login sid and shop name as
                // FacialPay:sid=<sid>:shopname=<name>.
                new QrCodeDialog(getActivity(), "FacialPay:" + "sid=" + UserSession.INSTANCE.getLoginInfo().getSid()
                        + ":shopname=" + UserSession.INSTANCE.getLoginInfo().getShopName());
                break;
            case R.id.fragment_more_view_ll_more: // 关于
                showView(new MoreView(getActivity()).getView());
                break;
            case R.id.fragment_more_view_btn_logout: // 退出登录
                // onResult below is the action taken when this dialog is confirmed.
                AppUtils.showConfirmDialogWithTitle(getActivity(), false, "退出登录", "确定要退出当前账号吗？", "确定", this);
                break;
        }
    }

    /**
     * 确认退出登录：注销推送设备，清空保存的密码、手势和聊天账号，回到登录页
     */
    @Override
    public void onResult(Object obj) {
        // Unregistration uses the aid saved in preferences and is requested before any local data
        // is cleared.
        new ApiRequests().unregisterDevice(getActivity(), PreferenceHelper.getString("aid", ""), new DeleteDeviceCallback(this));
        PreferenceHelper.putString("apwd", "");// 清空密码
        PreferenceHelper.putBoolean("isSetLock", false);
        PreferenceHelper.putBoolean("isFirstLogin", true);
        PreferenceHelper.putString("emUserName", "");
        PreferenceHelper.putString("emPassword", "");
        // Ends the chat SDK session after its saved credentials are blanked.
        EMChatManager.getInstance().logout();

        Intent in = new Intent(getActivity(), LoginActivity.class);
        startActivity(in);
        // Finishing the host activity takes the main tabs off the back stack, so Back from the
        // login screen does not return to them.
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The root is built only once; later calls reuse it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_more, null);
            animator = (CustomViewAnimator) rootView.findViewById(R.id.fragment_more_va);

            initViews();
        }
        instance = this;
        animator.setFragment(instance);
        // The cached root is detached from its previous parent before it is returned, since a view
        // may have only one parent.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }

        return rootView;
    }
}
