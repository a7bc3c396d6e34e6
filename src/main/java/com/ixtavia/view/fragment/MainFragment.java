/*
 * Home tab showing income, balance, two order counts and unread messages, with sub-pages pushed
 * onto a CustomViewAnimator. onCreateView inflates only once and returns the cached root on later
 * calls, first detaching it from any old parent. refreshData requests the home info and the unread
 * count, and the callbacks write into the package-visible text views. The instance and animator
 * are static, so other pages reach showView and back() through getInstance().
 */
package com.ixtavia.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.callback.OrderPageLoader;
import com.ixtavia.common.UserSession;
import com.ixtavia.view.childview.GetCashView;
import com.ixtavia.view.childview.MessagePanel;
import com.ixtavia.view.control.CustomViewAnimator;
import com.ixtavia.view.control.PullToRefreshLayout;

/**
 * 主页面
 */
public class MainFragment extends Fragment implements View.OnClickListener {

    /**
     * Set on every onCreateView; null until a view has been created.
     */
    private static MainFragment           instance;
    /**
     * Static, so every MainFragment object shares the animator from the last root inflated.
     */
    private static CustomViewAnimator     animator;
    private View                          rootView;
    TextView                              totalText, balanceText, expressCountText, returnCountText, messageCountText;
    ImageView                             countIcon;
    /**
     * Status codes opened by the two count tiles. The defaults 1 and 8 match the orders tab's
     * awaiting-shipment and refund codes and apply to account type 0; other types switch to 2 and
     * 3 in initViews.
     */
    int                                   expressTarget = 1, returnTarget = 8;
    int                                   unreadCount = 0;

    public static MainFragment getInstance() {
        return instance;
    }

    private void initViews() {
        View view = View.inflate(getActivity(), R.layout.fragment_main_view, null);
        // The home view goes in first, so it is the base page that showView stacks later pages on.
        animator.addView(view);
        PullToRefreshLayout refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.fragment_main_view_ptrl);
        refreshLayout.setOnRefreshListener(new MainPullRefreshListener(this));
        // 总收入、余额
        totalText = (TextView) view.findViewById(R.id.fragment_main_view_tv_total);
        balanceText = (TextView) view.findViewById(R.id.fragment_main_view_tv_balance);
        // 订单统计：快递店为待发货、退款，其它为待接单、待消费
        TextView expressLabel = (TextView) view.findViewById(R.id.fragment_main_view_tv_express_label);
        TextView returnLabel = (TextView) view.findViewById(R.id.fragment_main_view_tv_return_label);
        // The labels and target codes depend on the login type, so initViews needs a logged-in
        // session.
        if (UserSession.INSTANCE.getLoginInfo().getType() == 0) {
            expressLabel.setText("待发货");
            returnLabel.setText("退款");
        } else {
            expressLabel.setText("待接单");
            returnLabel.setText("待消费");
            expressTarget = 2;
            returnTarget = 3;
        }
        expressCountText = (TextView) view.findViewById(R.id.fragment_main_view_tv_express);
        returnCountText = (TextView) view.findViewById(R.id.fragment_main_view_tv_return);
        countIcon = (ImageView) view.findViewById(R.id.fragment_main_view_iv_count);
        messageCountText = (TextView) view.findViewById(R.id.fragment_main_view_tv_message);
        view.findViewById(R.id.fragment_main_view_btn_getcash).setOnClickListener(this);
        view.findViewById(R.id.fragment_main_view_ll_express).setOnClickListener(this);
        view.findViewById(R.id.fragment_main_view_ll_return).setOnClickListener(this);
        view.findViewById(R.id.fragment_main_view_ll_message).setOnClickListener(this);
        view.findViewById(R.id.fragment_main_view_ll_comment).setOnClickListener(this);
        view.findViewById(R.id.fragment_main_view_ll_appeal).setOnClickListener(this);
        // The first load happens only when the root view is first built.
        refreshData();
    }

    /**
     * 刷新主页数据和未读消息数
     */
    void refreshData() {
        new ApiRequests().fetchHomeInfo(getActivity(), new HomeInfoCallback(this));
        refreshMessages();
    }

    public void refresh() {
        refreshData();
    }

    /**
     * 刷新未读消息数（系统消息+聊天消息）
     */
    public void refreshMessages() {
        new ApiRequests().fetchUnreadCount(getActivity(), UserSession.INSTANCE.getLoginInfo().getAid(), new MessageCountCallback(this));
    }

    /**
     * Same effect as refresh(): reloads the home data and the unread count.
     */
    public void showHome() {
        refreshData();
    }

    /**
     * 分栏全局主界面跳转切换
     * 
     * @param view
     */
    public void showView(View view) {
        // Slides the page in from the right and adds it as a new child; back() passes the same
        // animator to AppUtils.showPreviousPage.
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
            case R.id.fragment_main_view_btn_getcash: // 提现
                // The cash page gets a RefreshCallback bound to this fragment.
                showView(new GetCashView(getActivity(), new RefreshCallback(this)).getView());
                break;
            case R.id.fragment_main_view_ll_express:
                // Uses the type-dependent code, e.g. 2 for accounts whose type is not 0.
                OrderPageLoader.loadOrdersByStatusCode(getActivity(), animator, expressTarget);
                break;
            case R.id.fragment_main_view_ll_return:
                OrderPageLoader.loadOrdersByStatusCode(getActivity(), animator, returnTarget);
                break;
            case R.id.fragment_main_view_ll_message: // 消息
                showView(new MessagePanel(getActivity(), animator).getView());
                break;
            case R.id.fragment_main_view_ll_comment: // 评价
                OrderPageLoader.loadCommentList(getActivity(), animator);
                break;
            case R.id.fragment_main_view_ll_appeal: // 申诉
                OrderPageLoader.loadAppealList(getActivity(), animator);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflating only once means a return to the tab reuses the existing views and the data
        // already shown.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main, null);
            animator = (CustomViewAnimator) rootView.findViewById(R.id.fragment_main_va);

            initViews();
        }
        instance = this;
        // The animator is pointed back at the current instance on every call.
        animator.setFragment(instance);
        // A view can have only one parent, so the cached root is removed from its old container
        // before it is returned.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }

        return rootView;
    }
}
