/*
 * Wraps one broadcast receiver around a fixed list of actions given at construction. onResume
 * registers it for those actions, onPause unregisters it, and each matching intent is forwarded to
 * onIntentReceived, which a subclass implements.
 */
package pl.norravia.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ReceiverHelper {

	protected BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// The filter already limits delivery to these actions, so this check repeats that
			// limit before forwarding.
			if(mActions.contains(action))
			onIntentReceived(context, intent);
		}
	};
	 
	protected List<String> mActions = new ArrayList<String>();
	
	
	public ReceiverHelper(String action, String... args) {

		mActions.add(action);
		mActions.addAll(Arrays.asList(args));
	}

	public void onResume(Context context) {

		IntentFilter filter = new IntentFilter(); 
		for (String action : mActions) {			
			filter.addAction(action);
		}				
		context.registerReceiver(mReceiver, filter);
	}

	public void onPause(Context context) {
		// Unregistering a receiver that is not registered throws, and this catch absorbs it, so
		// onPause may run without a prior onResume.
		try {
			context.unregisterReceiver(mReceiver);
		} catch(Exception e){
			
		}

	}

	public abstract void onIntentReceived(Context context, Intent intent);

}
