/*
 * Watches the detail panel's price input and, on each edit, shows the entered price as a ratio of
 * the base price times ten, then redraws the changed price.
 */
package com.ixtavia.view.order;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.DecimalFormat;

class PriceTextWatcher implements TextWatcher {
	
	private final double basePrice;

	final OrderDetailView panel;

	PriceTextWatcher(OrderDetailView orderDetailView, double basePrice) {
		this.panel = orderDetailView;
		this.basePrice = basePrice;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(s.length()>0&&!s.toString().equals(".")){
			DecimalFormat df=new DecimalFormat("0.0"); 
			double arg = Double.valueOf(s.toString());
			// Base 200 and input 150 give 150/200*10 = 7.5, shown as "7.5" by the one-decimal
			// pattern.
			double result = arg/basePrice*10;
			String foldStr = df.format(result);
			panel.changePriceFoldText.setText(foldStr);
			panel.showChangedPrice(basePrice, arg);
		}else{
			// Empty input or a lone point resets the price text to the base price and the ratio to
			// "0".
			panel.changePriceText.setText(basePrice+"元");
			panel.changePriceFoldText.setText("0");
		}
	}

}
