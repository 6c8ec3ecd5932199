package pl.norravia.android.net;

/**
 * Interface useful for tracking progress when uploading or downloading data
 **/
public interface DataLengthProgressListener {

	/**
	 * This function is called continuously while uploading/downloading data
	 *
	 * @param totalLength : max number off data
	 * @param progress : Current progress
	 */
	public void transferredPercentage(long totalLength, long progress);
}
