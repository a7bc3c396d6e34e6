/*
 * Drives the payment screen, which has an amount entry pane and a paged payment history list
 * switched by two segment buttons, with four tabs filtering the list. Views are inflated once into
 * a view animator; showView pushes a page and back or backToListView pops it and removes the last
 * child. List requests go through ApiRequests.fetchPayList with the tab index minus one and a page
 * number. PayListRefreshCallback and PayListLoadMoreCallback then fill payList, the adapter and
 * the totals through package-level fields.
 */
package com.ixtavia.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.common.UserSession;
import com.ixtavia.model.PayDetailInfo;
import com.ixtavia.view.childview.PayView;
import com.ixtavia.view.control.CustomViewAnimator;
import com.ixtavia.view.control.XListView;
import com.ixtavia.view.control.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class PayFragment extends Fragment implements View.OnClickListener, XListViewListener {

    /**
     * Set in onCreateView to the fragment that last created its view, so getInstance returns null
     * until then.
     */
    private static PayFragment            instance;
    /**
     * Static, so it is shared by every instance and reassigned whenever a new root view is
     * inflated.
     */
    private static CustomViewAnimator     animator;
    private View                          rootView;
    private EditText                      priceInput;
    private Button                        submitButton,tipButton, listButton;
    /**
     * Selected filter tab, from 1 to 4. The request sends tabIndex - 1, so tab 1 asks for filter
     * "0".
     */
    private int                           tabIndex = 1;
    private TextView                      tabText1, tabText2, tabText3, tabText4;
    /**
     * totalText, listView, payList, adapter, orderCount and totalAmount are package-level because
     * the list callbacks in this package write them directly.
     */
    TextView                              totalText;
    XListView                listView;
    /**
     * Page number of the last list request: loadList resets it to 1 and onLoadMore increments it
     * before each request.
     */
    private int pageIndex = 1;
    List<PayDetailInfo>                payList = new ArrayList<PayDetailInfo>();
    /**
     * Stays null until the first successful list result, when a callback creates the adapter and
     * attaches it to listView.
     */
    PayListAdapter                       adapter = null;
    String orderCount="0";
    String totalAmount="0";
    private LinearLayout                   tipLayout,listLayout;
    /**
     * Selected segment: 1 shows the amount entry pane and 2 shows the history list.
     */
    private int                            segmentIndex = 1;

    public static PayFragment getInstance() {
        return instance;
    }

    private void initViews() {
        // Must run after animator is found, because this pane becomes the animator's first child,
        // the page that back and backToListView return to. It starts with tab 1 highlighted and
        // segment 1 shown, and loads the first page once.
        View view = View.inflate(getActivity(), R.layout.fragment_pay_view, null);
        animator.addView(view);
        // 信息录入
        priceInput = (EditText) view.findViewById(R.id.fragment_pay_view_et_price);
        submitButton = (Button) view.findViewById(R.id.fragment_pay_view_btn);
        tabText1 = (TextView) view.findViewById(R.id.fragment_pay_view_tv_1);
        tabText2 = (TextView) view.findViewById(R.id.fragment_pay_view_tv_2);
        tabText3 = (TextView) view.findViewById(R.id.fragment_pay_view_tv_3);
        tabText4 = (TextView) view.findViewById(R.id.fragment_pay_view_tv_4);
        totalText = (TextView) view.findViewById(R.id.fragment_pay_view_tv_total);
        
        TextView emptyView=(TextView)view.findViewById(R.id.fragment_pay_list_empty_tv);
        listView=(XListView)view.findViewById(R.id.fragment_pay_view_lv);
        listView.setEmptyView(emptyView);
        
        tipButton=(Button)view.findViewById(R.id.fragment_pay_view_btn_tip);
        listButton=(Button)view.findViewById(R.id.fragment_pay_view_btn_list);
        tipLayout=(LinearLayout)view.findViewById(R.id.fragment_pay_view_ll_tip);
        listLayout=(LinearLayout)view.findViewById(R.id.fragment_pay_view_ll_list);
        tipButton.setTextColor(Color.WHITE);
        listButton.setTextColor(Color.BLACK);
        tipButton.setBackgroundResource(R.drawable.myattention_btn_goods_h);
        listButton.setBackgroundResource(R.drawable.myattention_btn_shop);
        tipLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        listView.setXListViewListener(this);
        submitButton.setOnClickListener(this);
        tabText1.setOnClickListener(this);
        tabText2.setOnClickListener(this);
        tabText3.setOnClickListener(this);
        tabText4.setOnClickListener(this);
        tipButton.setOnClickListener(this);
        listButton.setOnClickListener(this);
        tabText1.setTextColor(0xff50c0ff);
        loadList();
    }
    private void loadList(){
        // Always restarts at page 1 with the current tab. Its callback clears payList before
        // adding rows, so switching tabs replaces the rows instead of appending to them.
        pageIndex=1;
        new ApiRequests().fetchPayList(getActivity(), UserSession.INSTANCE.getLoginInfo().getSid(), (tabIndex - 1)+"", pageIndex+"", new PayListRefreshCallback(this));
    }
    /**
     * 分栏全局主界面跳转切换
     * 
     * @param view
     */
    public void showView(View view) {
        // The new view is added as the last child and shown with the right-push animations. back
        // relies on it being the last child when it removes it.
        animator.setInAnimation(getActivity(), R.anim.push_right_in);
        animator.setOutAnimation(getActivity(), R.anim.push_right_out);
        animator.addView(view);
        animator.showNext();
    }

    public CustomViewAnimator getAnimator() {
        return animator;
    }

    public void back() {
        // Shows the previous child before removing the last one, so the page removed is the one
        // pushed by showView and is no longer displayed.
        AppUtils.hideSoftInput(getActivity());
        animator.setInAnimation(getActivity(), R.anim.push_left_in);
        animator.setOutAnimation(getActivity(), R.anim.push_left_out);
        animator.showPrevious();
        animator.removeViewAt(animator.getChildCount() - 1);
    }
    public void backToListView(){
        // Pops the page the same way as back, then forces segment 2 and reloads page 1, so the
        // history list is visible with fresh rows after returning.
        AppUtils.hideSoftInput(getActivity());
        animator.setInAnimation(getActivity(), R.anim.push_left_in);
        animator.setOutAnimation(getActivity(), R.anim.push_left_out);
        animator.showPrevious();
        animator.removeViewAt(animator.getChildCount() - 1);
        
        listButton.setTextColor(Color.WHITE);
        listButton.setBackgroundResource(R.drawable.myattention_btn_shop_h);
        tipLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
        segmentIndex = 2;
        tipButton.setTextColor(Color.BLACK);
        tipButton.setBackgroundResource(R.drawable.myattention_btn_goods);
        loadList();
        listView.stopRefresh();
    }
    @Override
    public void onRefresh() {
        //简单写了下。没有用到handle
        loadList();
        listView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // pageIndex is incremented before the request, so the first load-more asks for page 2. Its
        // callback appends the rows to payList and stops the footer.
        pageIndex++;
        new ApiRequests().fetchPayList(getActivity(), UserSession.INSTANCE.getLoginInfo().getSid(), (tabIndex - 1)+"", pageIndex+"", new PayListLoadMoreCallback(this));
    }


    @Override
    public void onClick(View view) {
        // Segment clicks only toggle which pane is visible, while tab clicks also reload page 1.
        // Clicking a segment or tab that is already selected does nothing.
        switch (view.getId()) {
            case R.id.fragment_pay_view_btn_tip:
                if (segmentIndex != 1) {
                    segmentIndex = 1;
                    tipButton.setTextColor(Color.WHITE);
                    listButton.setTextColor(Color.BLACK);
                    tipButton.setBackgroundResource(R.drawable.myattention_btn_goods_h);
                    listButton.setBackgroundResource(R.drawable.myattention_btn_shop);
                    tipLayout.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.fragment_pay_view_btn_list:
                if (segmentIndex != 2) {
                    segmentIndex = 2;
                    tipButton.setTextColor(Color.BLACK);
                    listButton.setTextColor(Color.WHITE);
                    tipButton.setBackgroundResource(R.drawable.myattention_btn_goods);
                    listButton.setBackgroundResource(R.drawable.myattention_btn_shop_h);
                    tipLayout.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.fragment_pay_view_tv_1:
                // The selected tab takes color 0xff50c0ff and the others take 0xff232528, the same
                // colors initViews gives tab 1.
                if (tabIndex != 1) {
                    tabIndex = 1;
                    tabText1.setTextColor(0xff50c0ff);
                    tabText2.setTextColor(0xff232528);
                    tabText3.setTextColor(0xff232528);
                    tabText4.setTextColor(0xff232528);
                    loadList();
                }
                break;
            case R.id.fragment_pay_view_tv_2:
                if (tabIndex != 2) {
                    tabIndex = 2;
                    tabText1.setTextColor(0xff232528);
                    tabText2.setTextColor(0xff50c0ff);
                    tabText3.setTextColor(0xff232528);
                    tabText4.setTextColor(0xff232528);
                    loadList();
                }
                break;
            case R.id.fragment_pay_view_tv_3:
                if (tabIndex != 3) {
                    tabIndex = 3;
                    tabText1.setTextColor(0xff232528);
                    tabText2.setTextColor(0xff232528);
                    tabText3.setTextColor(0xff50c0ff);
                    tabText4.setTextColor(0xff232528);
                    loadList();
                }
                break;
            case R.id.fragment_pay_view_tv_4:
                if (tabIndex != 4) {
                    tabIndex = 4;
                    tabText1.setTextColor(0xff232528);
                    tabText2.setTextColor(0xff232528);
                    tabText3.setTextColor(0xff232528);
                    tabText4.setTextColor(0xff50c0ff);
                    loadList();
                }
                break;
            case R.id.fragment_pay_view_btn: // 提交订单
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(priceInput.getWindowToken(), 0);
                String money = priceInput.getText().toString();

                // Accepts amounts above 0 and at most 1000: for example, 0.5 and 1000 pass, while
                // 0, 1000.01 and an empty field are rejected. Text that Float.valueOf cannot
                // parse, such as "abc", throws into the catch, which shows the same toast.
                try {
                    if (!(money != null && money.length() > 0 && Float.valueOf(money) > 0 && Float.valueOf(money) <= 1000)) {
                        AppUtils.showToast("请输入正确的金额",false);
                        return;
                    }
                    PayView payView=new PayView(getActivity(),money);
                    showView(payView.getView());
                } catch (Exception e) {
                    AppUtils.showToast("请输入正确的金额",false);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The root view is inflated only once and then reused. Later calls detach it from any old
        // parent first, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pay, null);
            animator = (CustomViewAnimator) rootView.findViewById(R.id.fragment_pay_va);

            initViews();
        }
        // Re-registering keeps the static instance and the animator's fragment pointing at the
        // fragment whose view is being returned.
        if (instance != this) {
            instance = this;
            animator.setFragment(instance);
        }
        ViewGroup p = (ViewGroup) rootView.getParent();
        if (p != null) {
            p.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        // Clears the amount field and restores its hint on every resume. The field is null only if
        // initViews has not run.
        if (priceInput != null) {
            priceInput.setText("");
            priceInput.setHint("请输入支付金额");
        }
        super.onResume();
    }
}
