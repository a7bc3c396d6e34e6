/*
 * Builds the appeal detail page from an AppealDetailInfo handed in by the caller. The constructor
 * inflates the layout, binds the widgets, wires the back icon and fills the fields at once, so
 * getView returns a ready page. The status string decides whether the result block is shown and
 * filled with refund data. Each of the three attachment images is shown and loaded only when its
 * path is non-empty; otherwise its view is collapsed.
 */
package com.ixtavia.view.childview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.image.ImageLoader;
import com.ixtavia.model.AppealDetailInfo;

/**
 * 申诉详情页面
 * 
 *
 */
public class AppealDetailView 
{
	private Activity activity;
	private View rootView;
	private TextView buyTv;
	private TextView sellTv;
	private TextView appealTimeTv;
	private TextView orderIdTv;
	private TextView statusTv;
	private TextView appealReasonTv;
	private TextView resultTv;
	private TextView priceTv;
	private TextView answerTv;
	private ImageView pic1Iv;
	private ImageView pic2Iv;
	private ImageView pic3Iv;
	private LinearLayout resultLayout;
	private AppealDetailInfo appealInfo;
	private String appealId;
	
	public AppealDetailView(Activity activity, AppealDetailInfo info, String appealId)
	{
		this.activity = activity;
		this.appealInfo = info;
		this.appealId = appealId;
		// initViews must run here because fillData, which it calls, reads appealInfo and every
		// widget field it assigns.
		initViews();
	}
	
	private void initViews()
	{
		rootView = View.inflate(activity, R.layout.appeal_detail_layout, null);
		buyTv = (TextView)rootView.findViewById(R.id.appeal_detail_layout_tv_buy);
		sellTv = (TextView)rootView.findViewById(R.id.appeal_detail_layout_tv_sell);
		appealTimeTv = (TextView)rootView.findViewById(R.id.appeal_detail_layout_tv_appealtime);
		orderIdTv = (TextView)rootView.findViewById(R.id.appeal_detail_layout_tv_orderid);
		statusTv = (TextView)rootView.findViewById(R.id.appeal_detail_layout_tv_status);
		appealReasonTv = (TextView)rootView.findViewById(R.id.appeal_detail_layout_tv_appealreason);
		resultTv = (TextView)rootView.findViewById(R.id.appeal_detail_layout_tv_result);
		priceTv = (TextView)rootView.findViewById(R.id.appeal_detail_layout_tv_price);
		answerTv = (TextView)rootView.findViewById(R.id.appeal_detail_layout_tv_answer);
		pic1Iv = (ImageView)rootView.findViewById(R.id.appeal_detail_layout_iv_pic1);
		pic2Iv = (ImageView)rootView.findViewById(R.id.appeal_detail_layout_iv_pic2);
		pic3Iv = (ImageView)rootView.findViewById(R.id.appeal_detail_layout_iv_pic3);
		resultLayout = (LinearLayout)rootView.findViewById(R.id.appeal_detail_layout_ll);
		ImageView backIv = (ImageView)rootView.findViewById(R.id.appeal_detail_layout_iv_back);
		backIv.setOnClickListener(new AppealDetailBackListener(this));
		fillData();
	}
	
	/**
	 * Fills the result block, which fillData only calls for status "2". Each of the three values
	 * falls back to empty text when it is null.
	 */
	private void fillRefundInfo()
	{
		if(appealInfo.getIsReturn() != null)
		{
			// Any non-null value other than "0" shows the refund label, e.g. "1" and "2" both give
			// it.
			if(appealInfo.getIsReturn().equals("0"))
			{
				resultTv.setText("不退款");
			}
			else
			{
				resultTv.setText("退款");
			}
		}
		else
		{
			resultTv.setText("");
		}
		if(appealInfo.getPrice() != null)
		{
			// The yuan suffix is appended to the raw price string, e.g. "12.5" shows as "12.5元".
			priceTv.setText(appealInfo.getPrice() + "元");
		}
		else
		{
			priceTv.setText("");
		}
		if(appealInfo.getExplain() != null)
		{
			answerTv.setText(appealInfo.getExplain());
		}
		else
		{
			answerTv.setText("");
		}
	}
	
	/**
	 * Text fields are set straight from the info object; only the status, the refund block and the
	 * images have their own handling.
	 */
	private void fillData()
	{
		buyTv.setText(appealInfo.getAppealName());
		sellTv.setText(appealInfo.getBeAppealName());
		appealTimeTv.setText(appealInfo.getDate());
		orderIdTv.setText(appealInfo.getOrderId());
		// Status "1" (in progress) and "0" (closed) hide the result block; only "2" (finished)
		// shows it and fills the refund data. Any other value leaves the status label and block as
		// inflated.
		if(appealInfo.getStatus().equals("1"))
		{
			statusTv.setText("处理中");
			resultLayout.setVisibility(View.GONE);
		}
		else if(appealInfo.getStatus().equals("2"))
		{
			statusTv.setText("处理完成");
			resultLayout.setVisibility(View.VISIBLE);
			fillRefundInfo();
		}
		else if(appealInfo.getStatus().equals("0"))
		{
			statusTv.setText("已关闭");
			resultLayout.setVisibility(View.GONE);
		}
		appealReasonTv.setText(appealInfo.getComment());
		// Each attachment needs a non-null, non-empty path; an empty string collapses its image
		// view with GONE just as null does.
		if(appealInfo.getFile1() != null && appealInfo.getFile1().length() > 0)
		{
			pic1Iv.setVisibility(View.VISIBLE);
			ImageLoader.getInstance(activity).displayImage(appealInfo.getFile1(), pic1Iv, true, false); 
		}
		else
		{
			pic1Iv.setVisibility(View.GONE);
		}
		if(appealInfo.getFile2() != null && appealInfo.getFile2().length() > 0)
		{
			pic2Iv.setVisibility(View.VISIBLE);
			ImageLoader.getInstance(activity).displayImage(appealInfo.getFile2(), pic2Iv, true, false);	
		}
		else
		{
			pic2Iv.setVisibility(View.GONE);
		}
		if(appealInfo.getFile3() != null && appealInfo.getFile3().length() > 0)
		{
			pic3Iv.setVisibility(View.VISIBLE);
			ImageLoader.getInstance(activity).displayImage(appealInfo.getFile3(), pic3Iv, true, false);
		}
		else
		{
			pic3Iv.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returns the page inflated in the constructor.
	 */
	public View getView()
	{
		return rootView;
	}
}
