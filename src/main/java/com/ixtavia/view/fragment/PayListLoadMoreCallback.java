/*
 * Appends the next page of payment rows from a PayListInfo result to the fragment's list, updates
 * the totals line and decides whether more pages can be loaded. A null result or a code other than
 * 1 keeps the current rows, and the footer's loading state is stopped in every case.
 */
package com.ixtavia.view.fragment;

import com.ixtavia.api.Callback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.PayDetailInfo;
import com.ixtavia.model.PayListInfo;

class PayListLoadMoreCallback implements Callback{

	final PayFragment fragment;
	
	PayListLoadMoreCallback(PayFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onResult(Object result) {
		PayListInfo info=(PayListInfo)result;
		if(info!=null){
			if(info.getCode()==1){
				if (info.getList() != null && info.getList().size() > 0) { 
		                for (PayDetailInfo detail : info.getList()) {
		                    fragment.payList.add(detail);
		                }
		        }
		        
		        fragment.orderCount=info.getCnt();
		        fragment.totalAmount=info.getTotal();
		        fragment.totalText.setText("总计" + fragment.orderCount + "个订单，共" + fragment.totalAmount + "元");
		        if(fragment.adapter==null){
		        	fragment.adapter = new PayListAdapter(fragment);
		        	fragment.listView.setAdapter(fragment.adapter);
		        }else{
		        	fragment.adapter.notifyDataSetChanged();
		        }
		        
		        // Loading stays enabled while fewer rows are held than the server count. For
		        // example, 20 rows with cnt "35" keep it on, and 35 rows turn it off.
		        if( fragment.payList.size()>= Integer.valueOf(info.getCnt())){
		        	fragment.listView.setFooterInvisible();
		        	fragment.listView.setPullLoadEnable(false);
		        }else{
		        	fragment.listView.setFooterVisible();
		        	fragment.listView.setPullLoadEnable(true);
		        }
			}else{
				AppUtils.showToast(info.getMsg(), false);
			}
		}
		fragment.listView.stopLoadMore();
	}

}
