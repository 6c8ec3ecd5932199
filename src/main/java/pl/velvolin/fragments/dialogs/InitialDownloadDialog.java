/*
 * Shows an "Initial data" dialog with a progress bar and message text from dialog_initial_fetch,
 * keeping both views in protected fields once build has inflated them. The library's negative
 * button is created with the cancel label and relabeled "Retry" each time the fragment resumes.
 */
package pl.velvolin.fragments.dialogs;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import pl.velvolin.R;

public class InitialDownloadDialog extends SimpleDialogFragment {
	protected TextView message;
	protected ProgressBar progress;
	protected Button button;
	View.OnClickListener buttonListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

		}
	};


	@SuppressWarnings("ResourceType")
	@Override
	protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		builder.setTitle("Initial data");
		builder.setNegativeButton(R.string.cancel, buttonListener);
		builder.setView(getFormView());
		return builder;
	}

	@SuppressLint("ResourceType")
	protected View getFormView() {
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_initial_fetch, null);
		progress = (ProgressBar) contentView.findViewById(R.id.progressBar);
		message = (TextView) contentView.findViewById(R.id.message);
		return contentView;
	}

	@SuppressWarnings("ResourceType")
	@Override
	public void onResume() {
		super.onResume();
		// The negative button belongs to the library layout, so it can only be found by its
		// library id once getView is non-null, which holds in onResume.
		button = (Button) this.getView().findViewById(R.id.sdl_button_negative);
		button.setText("Retry");
	}

}
