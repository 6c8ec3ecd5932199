/*
 * Maps a speed to an integer quality that grows exponentially between a minimum and a maximum
 * speed.
 */
package com.syletia.apollo.data;

import com.syletia.apollo.domain.QualityComputer;

public class ExponentialQualityComputer implements QualityComputer{

    private double eFactor = .002616573969, maxSpeed = 2000, minSpeed = 240;
    private int maxQ = 90, minQ = 1, defaultQ= 50;
    @Override
    public int getOptimal(double speed) {
        double q;
        if (speed <= 0) {
            return defaultQ;
        }
        if (speed < minSpeed) {
            return minQ;
        }
        if (speed > maxSpeed) {
            return maxQ;
        }
        // Example: speed 240 gives exp(0) = 1, so quality 1. The result is capped at maxQ and then
        // truncated toward zero by the int cast.
        q = Math.exp((speed-minSpeed)*eFactor);
        q = Math.min(maxQ, q); // if q > maxQ set back to maxQ.
        return (int)q;
    }

    @Override
    public void setFactor(double factor) {
        eFactor = factor;
    }
}
