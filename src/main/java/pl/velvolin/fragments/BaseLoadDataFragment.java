/*
 * Template for fragments that download data. Subclasses supply the download and the view filling.
 * onActivityCreated uses the inherited isLoading and hasLoadingError flags to start a download,
 * show an error, or fill views from restored state, and the error refresh starts the download
 * again.
 */
package pl.velvolin.fragments;

import android.os.Bundle;

public abstract class BaseLoadDataFragment extends LoadDataFragment {


	public abstract void startDownloadingData();

	public abstract void fillViewWithDetails();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// A hook for subclasses that runs before the load decision, for example to read restored
		// fields first.
		inOnActivityCreated(savedInstanceState);
		if ((savedInstanceState == null && !hasLoadingError) || isLoading) {
			showProgressLoader();
			startDownloadingData();
		} else if (hasLoadingError) {
			showError();
		} else {
			fillViewWithDetails();
			showDataContainer();
		}
	}

	public void inOnActivityCreated(Bundle savedInstanceState) {

	}

	@Override
	public void onErrorRefreshPressed() {
		showProgressLoader();
		startDownloadingData();
	}

}
