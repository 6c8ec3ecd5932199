/*
 * Times an interval with the monotonic elapsed-realtime clock and calls a listener when the
 * interval exceeds a set limit. startMesauring must run before stopMeasuring, which takes the end
 * time and does the check.
 */
package pl.velvolin.helpers;

import android.os.SystemClock;

public class TimeDifferenceChecker {

    protected OnTimeDifferenceListener listener;
    /**
     * Zero until startMesauring runs, so stopping without a start measures from boot.
     */
    protected long startTimeMillis;
    protected long endTimeMillis;
    protected  long millisDifferenceLimit;

    public TimeDifferenceChecker(long millisDifferenceLimit, OnTimeDifferenceListener onDifferenceBiggerThanLimit) {
        this.millisDifferenceLimit=millisDifferenceLimit;
        this.listener = onDifferenceBiggerThanLimit;
    }

    public void startMesauring(){
        this.startTimeMillis = SystemClock.elapsedRealtime();
    }

    public void stopMeasuring(){
        this.endTimeMillis = SystemClock.elapsedRealtime();
        this.evaluateAndNotifyIfSlow();
    }

    private void evaluateAndNotifyIfSlow() {
        long difference = this.endTimeMillis - this.startTimeMillis;
        // The comparison is strict: with a limit of 500, a start of 1000 and a stop of 1600 give
        // 600 and notify, while exactly 500 does not. A null listener is skipped.
        if (difference > this.millisDifferenceLimit && this.listener != null) {
            this.listener.onDifferenceBiggerThanLimit(difference, this.millisDifferenceLimit);

        }
    }

    public interface OnTimeDifferenceListener {
        public void onDifferenceBiggerThanLimit(long actualMillisDifference, long limitSet);
    }

}
