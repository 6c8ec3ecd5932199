package com.syletia.apollo.domain;

/**
 * Maps a measured speed to a quality value, with a factor that can be tuned.
 */
public interface QualityComputer {

    /**
     * @return optimal quality 1-100
     */
    public int getOptimal(double speed);

    void setFactor(double factor);
}
