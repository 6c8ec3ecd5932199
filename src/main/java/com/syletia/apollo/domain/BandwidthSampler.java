package com.syletia.apollo.domain;

/**
 * Declares start, stop and cancel controls for bandwidth sampling, with no arguments.
 */
public interface BandwidthSampler {


	void startSampling();

	void stopSampling();
	
	void cancelSampling();

}
