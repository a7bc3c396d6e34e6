/*
 * Builds the merchant's order detail page from an already fetched OrderDetailInfo and lets the
 * merchant act on the order. The constructor stores its inputs, records itself in the static
 * current, and initViews inflates the layout, looks up every view, wires clicks to this object and
 * then binds the data. bindOrderInfo fills the text fields and passes the numeric status to
 * showStatusLayout, which reveals only the action panel that status allows: price change,
 * dispatch, accept or refund. onClick routes each button to a request method that calls
 * ApiRequests with orderId and a callback object constructed with this view.
 */
package com.ixtavia.view.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixtavia.R;
import com.ixtavia.capture.activity.CaptureActivity;
import com.ixtavia.image.ImageLoader;
import com.ixtavia.model.OrderDetailInfo;
import com.ixtavia.model.WuliuList;
import com.ixtavia.api.ResultCallback;
import com.ixtavia.api.ApiRequests;
import com.ixtavia.common.UserSession;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.callback.OrderPageLoader;
import com.ixtavia.view.adapter.OrderGoodsListAdapter;
import com.ixtavia.view.chart.ChatActivity;
import com.ixtavia.view.control.CustomViewAnimator;

import java.math.BigDecimal;
import java.util.List;

/**
 * Every action button, the camera frame and the logistics row share this one listener; onClick
 * tells them apart by view id.
 */
public class OrderDetailView implements View.OnClickListener {
    private View rootView;

    private ListView goodsListView;

    private TextView usernameText;
    private TextView phoneText;
    private TextView addressText;
    private TextView statusText;
    private TextView commentText;
    private TextView orderIdText;
    private TextView dateText;
    private TextView shopNameText;
    private TextView priceText;
    private TextView expressPriceText;

    private Button backButton;
    private Button contactButton;

    Activity activity;
    CustomViewAnimator animator;

    private View detailDividerView;
    private RelativeLayout usernameRow;
    private RelativeLayout addressRow;
    private RelativeLayout commentRow;

    private TextView usernameLabel;
    private TextView addressLabel;
    private TextView commentLabel;

    private String orderId;
    /**
     * Non-private, like the other package-visible fields here; the listener and callback objects
     * built in this class are given this view. showStatusLayout and submitDispatch also read the
     * delivery mode from it through getPs.
     */
    OrderDetailInfo orderInfo;

    // 订单退款相关控件
    private RelativeLayout refundLayout;
    private TextView refundTypeText;
    private TextView refundPriceText;
    private TextView refundReasonText;
    private Button refundRejectButton;
    private Button refundAgreeButton;
    private LinearLayout refundImageLayout;

    // 订单发货
    private LinearLayout dispatchLayout;
    private Button dispatchSureButton;
    private Button dispatchRejectButton;

    // 订单改价
    private LinearLayout changePriceLayout;
    private RelativeLayout priceLayout;
    private ToggleButton changePriceSwitch;
    EditText changePriceInput;
    TextView changePriceFoldText, changePriceText;
    ImageView changePriceImage;
    private Button changePriceCloseButton;
    private Button changePriceSureButton;

    // 商家接单
    private LinearLayout acceptLayout;
    private Button acceptRejectButton;
    private Button acceptAgreeButton;

    // 摄像头
    FrameLayout logisticsCameraFrame;

    // 物流信息
    private RelativeLayout logisticsLayout;
    TextView logisticsNameText;
    EditText logisticsCommentInput;

    RelativeLayout statusRow, waybillRow;
    TextView messageText;

    ResultCallback listener;

    /**
     * Direction of a price change: 1 adds the entered amount to the total in showChangedPrice, any
     * other value subtracts it, and submitChangePrice sends the value as a string.
     */
    int priceChangeType = 1;

    private String userId;
    private String nickName;
    private String photoUrl;
    /**
     * Order price taken from the info block in bindOrderInfo and quoted in the chat message built
     * by onClick; it stays 0 if binding never ran.
     */
    private float price = 0;
    /**
     * Numeric order status parsed in bindOrderInfo; onClick turns it into the chat message's
     * status text.
     */
    private int status = 0;

    /**
     * Last constructed instance; each constructor call overwrites it, so getInstance returns the
     * most recently built detail view.
     */
    public static OrderDetailView current;

    /**
     * Courier chosen outside this class; submitDispatch refuses to ship a non-self-delivery order
     * while this is null.
     */
    WuliuList selectedExpress;

    public OrderDetailView(Activity activity, CustomViewAnimator animator,
                           String orderId, OrderDetailInfo orderInfo, ResultCallback listener) {
        this.activity = activity;
        this.animator = animator;
        this.orderId = orderId;
        this.listener = listener;
        this.orderInfo = orderInfo;
        // Assigned before initViews, so the static reference already points here while the views
        // are being bound.
        current = this;
        initViews();
    }

    public static OrderDetailView getInstance() {
        return current;
    }

    /**
     * Looks up all views first and calls loadOrderDetail last, because binding writes into the
     * fields found here; the price, dispatch, accept and refund panels are only located here, and
     * showStatusLayout later decides which one becomes visible.
     */
    private void initViews() {
        rootView = View.inflate(activity, R.layout.order_detail_view_layout, null);

        addressRow = (RelativeLayout) rootView.findViewById(R.id.rl_address);
        usernameRow = (RelativeLayout) rootView
                .findViewById(R.id.rl_username);
        commentRow = (RelativeLayout) rootView.findViewById(R.id.rl_comment);

        usernameLabel = (TextView) rootView
                .findViewById(R.id.order_detail_username_textview);
        addressLabel = (TextView) rootView
                .findViewById(R.id.order_detail_address_textview);
        commentLabel = (TextView) rootView
                .findViewById(R.id.order_detail_comment_textview);

        usernameText = (TextView) rootView
                .findViewById(R.id.order_detail_username_tv);
        phoneText = (TextView) rootView.findViewById(R.id.order_detail_phone_tv);
        addressText = (TextView) rootView
                .findViewById(R.id.order_detail_address_tv);
        statusText = (TextView) rootView.findViewById(R.id.order_detail_status_tv);
        commentText = (TextView) rootView
                .findViewById(R.id.order_detail_comment_tv);
        orderIdText = (TextView) rootView
                .findViewById(R.id.order_detail_orderid_tv);
        dateText = (TextView) rootView.findViewById(R.id.order_detail_date_tv);
        shopNameText = (TextView) rootView
                .findViewById(R.id.order_detail_shopname_tv);
        priceText = (TextView) rootView.findViewById(R.id.order_detail_price_tv);
        expressPriceText = (TextView) rootView.findViewById(R.id.order_detail_express_tv);
        priceLayout = (RelativeLayout) rootView.findViewById(R.id.order_detail_price_layout);

        backButton = (Button) rootView.findViewById(R.id.order_detail_back_button);
        contactButton = (Button) rootView.findViewById(R.id.order_detail_contact_btn);

        goodsListView = (ListView) rootView.findViewById(R.id.order_detail_listview);

        // 退款控件
        refundLayout = (RelativeLayout) rootView.findViewById(R.id.order_detail_refund);
        refundTypeText = (TextView) rootView.findViewById(R.id.order_detail_refund_type_tv);
        refundPriceText = (TextView) rootView.findViewById(R.id.order_detail_refund_price_tv);
        refundReasonText = (TextView) rootView.findViewById(R.id.order_detail_refund_reason_tv);
        refundRejectButton = (Button) rootView.findViewById(R.id.order_detail_refund_reject_Btn);
        refundAgreeButton = (Button) rootView.findViewById(R.id.order_detail_refund_agree_Btn);
        refundImageLayout = (LinearLayout) rootView.findViewById(R.id.order_detail_refund_image);

        // 发货控件
        dispatchLayout = (LinearLayout) rootView.findViewById(R.id.order_detail_dispatch);
        dispatchSureButton = (Button) rootView.findViewById(R.id.order_detail_dispatch_sure_btn);
        dispatchRejectButton = (Button) rootView.findViewById(R.id.order_detail_dispatch_reject_btn);

        // 改价控件
        changePriceLayout = (LinearLayout) rootView.findViewById(R.id.order_detail_changeprice_layout);
        changePriceSwitch = (ToggleButton) rootView.findViewById(R.id.order_detail_changeprice_switch);
        changePriceInput = (EditText) rootView.findViewById(R.id.order_detail_changeprice_et);
        changePriceFoldText = (TextView) rootView.findViewById(R.id.order_detail_changeprice_fold_tv);
        changePriceText = (TextView) rootView.findViewById(R.id.order_detail_changeprice_price);
        changePriceImage = (ImageView) rootView.findViewById(R.id.order_detail_changeprice_iv);
        changePriceCloseButton = (Button) rootView.findViewById(R.id.order_detail_changeprice_close_Btn);
        changePriceSureButton = (Button) rootView.findViewById(R.id.order_detail_changeprice_sure_Btn);

        // 接单控件
        acceptLayout = (LinearLayout) rootView.findViewById(R.id.order_detail_accept_layout);
        acceptRejectButton = (Button) rootView.findViewById(R.id.order_detail_accept_reject_Btn);
        acceptAgreeButton = (Button) rootView.findViewById(R.id.order_detail_accept_agree_Btn);

        logisticsCameraFrame = (FrameLayout) rootView.findViewById(R.id.order_detail_wuliu_fl_shexiang);
        logisticsCameraFrame.setOnClickListener(this);
        logisticsLayout = (RelativeLayout) rootView.findViewById(R.id.order_detail_wuliu_layout);
        logisticsLayout.setOnClickListener(this);
        logisticsNameText = (TextView) rootView.findViewById(R.id.order_detail_wuliu_name);
        logisticsCommentInput = (EditText) rootView.findViewById(R.id.order_detail_wuliu_et_comment);

        // 运单号和订单状态
        waybillRow = (RelativeLayout) rootView.findViewById(R.id.order_detail_wuliu_rl_yundan);
        statusRow = (RelativeLayout) rootView.findViewById(R.id.order_detail_view_ll_status);
        messageText = (TextView) rootView.findViewById(R.id.order_detail_view_tv_mess);

        // All action buttons go through onClick; the status row is the exception and gets its own
        // LogisticsClickListener during binding.
        backButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        refundRejectButton.setOnClickListener(this);
        refundAgreeButton.setOnClickListener(this);
        dispatchSureButton.setOnClickListener(this);
        dispatchRejectButton.setOnClickListener(this);
        changePriceCloseButton.setOnClickListener(this);
        changePriceSureButton.setOnClickListener(this);
        acceptRejectButton.setOnClickListener(this);
        acceptAgreeButton.setOnClickListener(this);

        detailDividerView = rootView.findViewById(R.id.order_detail_view1);

        loadOrderDetail();
    }

    /**
     * Binds only when the response code is 1; any other code shows the server's message, and a
     * null info shows a generic data-error toast, leaving every field at its layout default.
     */
    private void loadOrderDetail() {
        if (orderInfo != null) {
            if (orderInfo.getCode() == 1) {
                bindOrderInfo(orderInfo);
            } else {
                AppUtils.showToast(orderInfo.getMsg(), false);
            }
        } else {
            AppUtils.showToast("数据异常", false);
        }
    }

    /**
     * Called from loadOrderDetail with the field itself, so the parameter and this.orderInfo are
     * the same object. userId, nickName, photoUrl, price and status are captured here for the
     * contact button.
     */
    private void bindOrderInfo(OrderDetailInfo orderInfo) {
        usernameText.setText(orderInfo.getUserName());
        phoneText.setText(orderInfo.getUserPhone());
        addressText.setText(orderInfo.getUserAddress());
        // statusName parses the status string with Integer.parseInt, so a non-numeric status
        // throws here.
        statusText.setText(statusName(orderInfo.getStatus()));
        commentText.setText(orderInfo.getComment());
        orderIdText.setText(orderId);
        dateText.setText(orderInfo.getDate());
        shopNameText.setText(orderInfo.getShopName());
        price = orderInfo.getInfo().getPrice();
        messageText.setText(orderInfo.getWl_content());

        statusRow.setOnClickListener(new LogisticsClickListener(this, orderInfo));

        // A non-zero bean amount is appended to the cash price, e.g. price 12.5 and kingd 30 show
        // "12.5元+30金豆"; with kingd 0 only "12.5元" is shown.
        if (orderInfo.getInfo().getKingd() != 0) {
            priceText.setText(orderInfo.getInfo().getPrice() + "元+" + orderInfo.getInfo().getKingd() + "金豆");
        } else {
            priceText.setText(orderInfo.getInfo().getPrice() + "元");
        }
        expressPriceText.setText(orderInfo.getExpressPrice() + "元");

        OrderGoodsListAdapter adapter = new OrderGoodsListAdapter(activity,
                orderInfo.getGoodsList());
        goodsListView.setAdapter(adapter);
        // Runs after setAdapter so it works on the goods rows just set.
        AppUtils.fitListViewHeight(goodsListView);

        userId = orderInfo.getAid();
        nickName = orderInfo.getNickName();
        photoUrl = orderInfo.getLogo();

        // Parsed again as in statusName; the int chooses the panel below and feeds the chat
        // message.
        status = Integer.parseInt(orderInfo.getStatus());
        showStatusLayout(orderInfo, status);

    }

    /**
     * Statuses with no case here (7, or any value above 8) leave every panel at its layout
     * default; the checks after the switch run for every status and can only hide rows, never show
     * them.
     */
    private void showStatusLayout(OrderDetailInfo orderInfo, int status) {
        switch (status) {
            case 0:
                // 待付款
                logisticsLayout.setVisibility(View.GONE);
                waybillRow.setVisibility(View.GONE);
                priceLayout.setVisibility(View.GONE);
                changePriceLayout.setVisibility(View.VISIBLE);
                // The total must parse as a double or Double.valueOf throws; the switch listener
                // and the text watcher both receive this same base total.
                final double total = Double.valueOf(orderInfo.getTotal());
                changePriceSwitch.setOnCheckedChangeListener(new PriceSwitchListener(this, total));
                changePriceInput.addTextChangedListener(new PriceTextWatcher(this, total));
                // Starts out showing the unchanged total.
                changePriceText.setText(orderInfo.getTotal() + "元");

                break;
            case 1:
                // 待发货
                if (this.orderInfo.getPs().equals("0")) {//自配送
                    logisticsLayout.setVisibility(View.GONE);
                    dispatchLayout.setVisibility(View.VISIBLE);
                    break;
                }
                dispatchLayout.setVisibility(View.VISIBLE);
                logisticsLayout.setVisibility(View.VISIBLE);
                waybillRow.setVisibility(View.VISIBLE);
                break;
            case 2:
                // 待接单
                logisticsLayout.setVisibility(View.GONE);
                waybillRow.setVisibility(View.GONE);
                acceptLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                // 待消费
                logisticsLayout.setVisibility(View.GONE);
                waybillRow.setVisibility(View.GONE);
                // Status 3 additionally hides the customer, address, comment and logistics-status
                // rows whatever their content.
                usernameRow.setVisibility(View.GONE);
                addressRow.setVisibility(View.GONE);
                commentRow.setVisibility(View.GONE);
                statusRow.setVisibility(View.GONE);

                break;
            case 4:
                // 待收货
                logisticsLayout.setVisibility(View.GONE);
                waybillRow.setVisibility(View.GONE);

                break;
            case 5:
                // 交易成功
                logisticsLayout.setVisibility(View.GONE);
                waybillRow.setVisibility(View.GONE);
                break;

            case 6:
                // 交易关闭
                logisticsLayout.setVisibility(View.GONE);
                waybillRow.setVisibility(View.GONE);
                break;

            case 8:
                // 退款中 显示退款的相关内容
                logisticsLayout.setVisibility(View.GONE);
                waybillRow.setVisibility(View.GONE);
                refundLayout.setVisibility(View.VISIBLE);

                // Return type 0 is labelled refund only; any other value is labelled return and
                // refund.
                if (orderInfo.getInfo().getReturnType() == 0) {
                    refundTypeText.setText("仅退款");
                } else {
                    refundTypeText.setText("退货退款");
                }

                refundPriceText.setText(orderInfo.getInfo().getReturnPrice() + "元");
                refundReasonText.setText(orderInfo.getInfo().getReturnRes());

                // getPic must not return null, since its size is read. One thumbnail is added per
                // URL, a quarter of the screen wide and 100 dp tall with a 20 px left margin, and
                // its click listener gets the whole list plus its index, e.g. the third image
                // passes i = 2.
                final List<String> urls = orderInfo.getInfo().getPic();
                for (int i = 0; i < urls.size(); i++) {
                    ImageView imageView = new ImageView(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            AppUtils.getScreenWidth() / 4, AppUtils.dp2px(100.0F));
                    params.leftMargin = 20;
                    imageView.setLayoutParams(params);

                    imageView.setOnClickListener(new RefundImageClickListener(this, urls, i));

                    ImageLoader.getInstance(activity).displayImage(urls.get(i), imageView,
                            true, false);

                    refundImageLayout.addView(imageView);
                }
                break;
            default:
                break;
        }

        // Rows are hidden for null, the literal text "null" or an empty value; the comment check
        // trims first, so a whitespace-only comment also hides its row.
        if (orderInfo.getTurn_url() == null || orderInfo.getTurn_url().equals("null") || orderInfo.getTurn_url().equals(""))
            statusRow.setVisibility(View.GONE);
        if (orderInfo.getComment() == null || orderInfo.getComment().equals("null") || orderInfo.getComment().trim().equals(""))
            commentRow.setVisibility(View.GONE);
        // && binds tighter than ||: the row hides when either name or phone is null, when both are
        // "null", or when both are empty; a name with an empty phone keeps the row visible.
        if (orderInfo.getUserName() == null || orderInfo.getUserPhone() == null ||
                orderInfo.getUserName().equals("null") && orderInfo.getUserPhone().equals("null") ||
                orderInfo.getUserName().equals("") && orderInfo.getUserPhone().equals(""))
            usernameRow.setVisibility(View.GONE);
        if (orderInfo.getUserAddress() == null || orderInfo.getUserAddress().equals("null") || orderInfo.getUserAddress().equals(""))
            addressRow.setVisibility(View.GONE);
    }

    /**
     * Maps the numeric status to its label; 7 and any other unlisted number keep the default "无",
     * and a non-numeric string throws NumberFormatException.
     */
    private String statusName(String status) {
        String statusString = "无";
        switch (Integer.parseInt(status)) {
            case 0:
                statusString = "待付款";
                break;
            case 1:
                statusString = "待发货";
                break;
            case 2:
                statusString = "待接单";
                break;
            case 3:
                statusString = "待消费";
                break;
            case 4:
                statusString = "待收货";
                break;
            case 5:
                statusString = "交易成功";
                break;
            case 6:
                statusString = "交易关闭";
                break;
            case 8:
                statusString = "退款中";
                break;

        }
        return statusString;
    }


    private void rejectOrder() {
        // Shared by the dispatch-reject and close-order buttons; both cancel the order through the
        // same request.
        new ApiRequests().cancelOrder(activity, orderId, new CancelOrderCallback(this));
    }

    /**
     * 显示改价后的价格：加价为原价加改价金额，减价为原价减改价金额（十进制计算，不带二进制浮点尾数）
     */
    void showChangedPrice(double basePrice, double amount) {
        // Worked example: base 10.1 and amount 0.2 show "10.3元" when priceChangeType is 1 and
        // "9.9元" otherwise.
        BigDecimal base = BigDecimal.valueOf(basePrice);
        BigDecimal changed = priceChangeType == 1 ? base.add(BigDecimal.valueOf(amount)) : base.subtract(BigDecimal.valueOf(amount));
        changePriceText.setText(changed.toPlainString() + "元");
    }

    private void submitChangePrice() {
        // Sends the raw input text as the amount together with the change type, not the total
        // shown in changePriceText.
        String price = changePriceInput.getText().toString();
        new ApiRequests().changePrice(activity, orderId, String.valueOf(priceChangeType), price,
                new ChangePriceCallback(this));
    }

    // 订单发货
    private void submitDispatch() {
        // Any delivery mode other than "0" needs a chosen courier and a non-empty input; the toast
        // asks for a contact phone when the courier's send_value is the own-delivery entry and for
        // a waybill number otherwise. Self-delivery sends empty courier and number strings with a
        // different callback.
        if (!orderInfo.getPs().equals("0")) {
            if (selectedExpress == null) {
                AppUtils.showToast("请选择快递", false);
                return;
            } else if (logisticsCommentInput.getText().toString().equals("")) {
                if (selectedExpress.getSend_value().equals("自行送货")) {
                    AppUtils.showToast("请输入联系电话", false);
                } else {
                    AppUtils.showToast("请输入运单号", false);
                }
                return;
            }
            // Sends the courier's send_name, not its send_value, plus the typed number.
            new ApiRequests().shipOrder(activity, orderId,
                    selectedExpress.getSend_name(),
                    logisticsCommentInput.getText().toString(),
                    new ExpressDispatchCallback(this));
        } else {
            // 自配送
            new ApiRequests().shipOrder(activity, orderId,
                    "", "",
                    new SelfDeliveryCallback(this));
        }

    }

    /**
     * actionType 0 rejects and 1 agrees, sent as a string; handleAccept uses the same convention.
     */
    private void handleRefund(int actionType) {
        new ApiRequests().handleReturn(activity, orderId,
                String.valueOf(actionType), new RefundCallback(this));
    }

    private void handleAccept(int actionType) {
        new ApiRequests().acceptOrder(activity, orderId,
                String.valueOf(actionType), new AcceptOrderCallback(this));
    }

    /**
     * Public so code holding the instance, for example through getInstance, can fill the waybill
     * field.
     */
    public void setLogisticsCommentInput(String comment) {
        logisticsCommentInput.setText(comment);
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Only the chat and scanner cases build an Intent; the other cases call the request
        // helpers.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.order_detail_back_button:
                AppUtils.showPreviousPage(activity, animator);
                break;
            case R.id.order_detail_contact_btn:
                intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("nickName", nickName);
                intent.putExtra("photo", photoUrl);
                // The prefilled message combines the logged-in shop name, order id, price and
                // status text; getLoginInfo must be non-null when contact is tapped.
                intent.putExtra("msg", "商户名称：" + UserSession.INSTANCE
                        .getLoginInfo().getShopName() + "; 订单编号：" + orderId
                        + "; 金额：" + price + "元; 订单状态:" + AppUtils.orderStatusText(status));
                // Request code 110 marks the chat launch; the scanner launch below uses 310.
                activity.startActivityForResult(intent, 110);
                break;
            case R.id.order_detail_refund_reject_Btn:
                // 拒绝退款
                handleRefund(0);
                break;
            case R.id.order_detail_refund_agree_Btn:
                // 同意退款
                handleRefund(1);
                break;
            case R.id.order_detail_dispatch_sure_btn:
                // 订单发货
                submitDispatch();
                break;
            case R.id.order_detail_dispatch_reject_btn:
                // 拒绝发货
                rejectOrder();
                break;
            case R.id.order_detail_changeprice_close_Btn:
                // 关闭订单
                rejectOrder();
                break;
            case R.id.order_detail_changeprice_sure_Btn:
                // 同意改价
                submitChangePrice();
                break;
            case R.id.order_detail_accept_reject_Btn:
                // 拒绝接单
                handleAccept(0);
                break;
            case R.id.order_detail_accept_agree_Btn:
                // 同意接单
                handleAccept(1);
                break;

            case R.id.order_detail_wuliu_layout:
                // Opens the courier list page; ShippingInfoCallback is built with this view.
                OrderPageLoader.loadLogisticsList(activity, animator, new ShippingInfoCallback(this));
                break;

            case R.id.order_detail_wuliu_fl_shexiang:
                intent = new Intent(activity, CaptureActivity.class);
                // Starts the scanner with extra tag 0 and request code 310.
                intent.putExtra("tag", 0);
                activity.startActivityForResult(intent, 310);
                break;

            default:
                break;
        }
    }


}
