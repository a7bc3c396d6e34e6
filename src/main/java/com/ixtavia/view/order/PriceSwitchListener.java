/*
 * Switch handler on the detail panel's price editor. It reads the current price input, sets the
 * panel's price change type from the switch state and redraws the changed price with the matching
 * arrow icon.
 */
package com.ixtavia.view.order;

import android.widget.CompoundButton;

import com.ixtavia.R;

class PriceSwitchListener implements CompoundButton.OnCheckedChangeListener {

	private final double basePrice;

	final OrderDetailView panel;

	PriceSwitchListener(OrderDetailView orderDetailView, double basePrice) {
		this.panel = orderDetailView;
		this.basePrice = basePrice;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		double nowPriceNum = 0;
		// Empty text or a lone decimal point counts as 0, because Double.valueOf would reject
		// either.
		if(!panel.changePriceInput.getText().toString().equals("")&&!panel.changePriceInput.getText().toString().equals(".")){
			nowPriceNum = Double.valueOf(panel.changePriceInput.getText().toString());
		}
		// Unchecked selects type 1 with the up icon, and checked selects type 0 with the down
		// icon; both redraw from the same numbers.
		if(!isChecked){
			 panel.priceChangeType = 1;
			 panel.showChangedPrice(basePrice, nowPriceNum);
			 panel.changePriceImage.setBackgroundResource(R.drawable.order_changeprice_iv_up);
		}else{
			panel.priceChangeType = 0;
			panel.showChangedPrice(basePrice, nowPriceNum);
			panel.changePriceImage.setBackgroundResource(R.drawable.order_changeprice_iv_down);
		}
	}

}
