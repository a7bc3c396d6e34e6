/*
 * Handles the result of MainActivity.checkUpdate. An UpdateInfo with code 1 and a non-empty URL
 * opens UpdateManager's update prompt; any other result does nothing.
 */
package com.ixtavia.view.activity;

import com.ixtavia.api.Callback;
import com.ixtavia.model.UpdateInfo;
import com.ixtavia.update.UpdateManager;

	class UpdateCheckCallback implements Callback {	

		final MainActivity activity;		
		UpdateCheckCallback(MainActivity activity){
			this.activity = activity;									
		}

		@Override
		public void onResult(Object obj) {
			UpdateInfo info=(UpdateInfo)obj;
			if(info!=null && info.getCode() == 1)
			{
				String url = info.getUrl();
				// A null or empty URL skips the prompt even when the server reports code 1.
				if(url != null && !url.equals("")){
					UpdateManager.getInstance().showUpdate(this.activity, info);
				}
			}
		}
	}
