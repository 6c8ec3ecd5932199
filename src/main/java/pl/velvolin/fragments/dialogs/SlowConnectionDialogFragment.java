/*
 * Asks the user whether to switch the view type because the connection is slow. Yes resolves an
 * OnSlowConnectionListener through FragmentListenerHelper, calls it if one is found, and
 * dismisses. No only dismisses.
 */
package pl.velvolin.fragments.dialogs;

import android.view.View;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import pl.norravia.android.fragments.FragmentListenerHelper;
import pl.velvolin.R;

public class SlowConnectionDialogFragment extends SimpleDialogFragment {
	
	public static SlowConnectionDialogFragment newInstance() {
		return new SlowConnectionDialogFragment();
	}

	@Override
	protected Builder build(Builder builder) {
		
		builder.setMessage(R.string.slow_connection_alert);		
		builder.setPositiveButton(R.string.yes, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnSlowConnectionListener listener = FragmentListenerHelper.getListener(SlowConnectionDialogFragment.this,
                        OnSlowConnectionListener.class);
                if (listener != null) {
                	listener.onSlowConnectionViewTypeChange();
                }
                dismiss();
			}
		});
		builder.setNegativeButton(R.string.no, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		return builder;
	}

	/**
	 * Implemented by whichever host FragmentListenerHelper resolves for this dialog. Its single
	 * callback fires only from the Yes button.
	 */
	public interface OnSlowConnectionListener {
		void onSlowConnectionViewTypeChange();
	}

}
