/*
 * Orders tab showing counts of orders awaiting payment, awaiting shipment, being refunded and in
 * total. The counts are fetched by shop sid through OrderCountCallback, and each tile opens the
 * matching list in the animator through OrderPageLoader. Pull-to-refresh goes through
 * OrderPullRefreshListener. Like the other tabs, it builds the root once and keeps the instance
 * and animator in static fields.
 */
package com.ixtavia.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.callback.OrderPageLoader;
import com.ixtavia.common.UserSession;
import com.ixtavia.view.control.CustomViewAnimator;
import com.ixtavia.view.control.PullToRefreshLayout;

/**
 * 订单列表
 */
public class OrderFragment extends Fragment implements View.OnClickListener {

    private static OrderFragment          instance;
    private static CustomViewAnimator     animator;
    private View                          rootView;
    TextView                              payCountText, dispatchCountText, refundCountText, totalCountText;

    public static OrderFragment getInstance() {
        return instance;
    }

    private void initViews() {
        View view = View.inflate(getActivity(), R.layout.fragment_order_view, null);
        // This view is the base child that showPage stacks order lists on.
        animator.addView(view);
        PullToRefreshLayout refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.fragment_order_view_ptrl);
        refreshLayout.setOnRefreshListener(new OrderPullRefreshListener(this));
        // 待付款、待发货、退款中、全部订单
        payCountText = (TextView) view.findViewById(R.id.fragment_order_view_tv_pay);
        dispatchCountText = (TextView) view.findViewById(R.id.fragment_order_view_tv_dispatch);
        refundCountText = (TextView) view.findViewById(R.id.fragment_order_view_tv_refund);
        totalCountText = (TextView) view.findViewById(R.id.fragment_order_view_tv_total);
        view.findViewById(R.id.fragment_order_view_ll_pay).setOnClickListener(this);
        view.findViewById(R.id.fragment_order_view_ll_dispatch).setOnClickListener(this);
        view.findViewById(R.id.fragment_order_view_ll_refund).setOnClickListener(this);
        view.findViewById(R.id.fragment_order_view_ll_total).setOnClickListener(this);
        // Counts load once when the root is first built; later updates must call refreshData.
        refreshData();
    }

    void refreshData() {
        // Queries by shop sid, whereas the home tab's unread-count request uses the aid.
        new ApiRequests().fetchOrderManage(getActivity(), UserSession.INSTANCE.getLoginInfo().getSid(), new OrderCountCallback(this));
    }

    /**
     * 分栏全局主界面跳转切换
     * 
     * @param view
     */
    public void showPage(View view) {
        // Slides the page in from the right as a new child; back() hands the same animator to
        // AppUtils.showPreviousPage.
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
            case R.id.fragment_order_view_ll_pay: // 待付款
                // Status codes: 0 awaiting payment, 1 awaiting shipment, 8 refunding, -1 all
                // orders. The home tab reuses 1 and 8 for account type 0.
                OrderPageLoader.loadOrdersByStatusCode(getActivity(), animator, 0);
                break;
            case R.id.fragment_order_view_ll_dispatch: // 待发货
                OrderPageLoader.loadOrdersByStatusCode(getActivity(), animator, 1);
                break;
            case R.id.fragment_order_view_ll_refund: // 退款中
                OrderPageLoader.loadOrdersByStatusCode(getActivity(), animator, 8);
                break;
            case R.id.fragment_order_view_ll_total: // 全部订单
                OrderPageLoader.loadOrdersByStatusCode(getActivity(), animator, -1);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated only on the first call, so counts and listeners survive when the tab is
            // shown again.
            rootView = inflater.inflate(R.layout.fragment_order, null);
            animator = (CustomViewAnimator) rootView.findViewById(R.id.fragment_order_va);

            initViews();
        }
        instance = this;
        animator.setFragment(instance);
        // The cached root must leave its old parent before it can be attached again.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }

        return rootView;
    }
}
