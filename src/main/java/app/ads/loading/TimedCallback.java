package app.ads.loading;

/**
 * LoadStartCallback passes System.currentTimeMillis() here, so times are epoch milliseconds.
 */
public interface TimedCallback {
    /**
     * Receive the start time
     * @param startTime when we start the load process
     */
    void setStartTime(long startTime);

    /**
     * Receive the finish time
     * @param finishTime the finish time
     */
    void setFinishTime(long finishTime);
}
