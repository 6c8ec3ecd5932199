/*
 * Three named integer priority levels for jobs: 0, 500 and 1000.
 */
package ph.norravia.modules.jobqueue.jobs;

public class Priority {
    public static int LOW = 0;
    public static int MID = 500;
    public static int HIGH = 1000;
}
