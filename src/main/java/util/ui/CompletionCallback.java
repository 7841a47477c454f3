package util.ui;

/**
 * callback on animation end.
 */
public interface CompletionCallback {
    /**
     * progress is the target value after wrapping to max.
     */
    void onCompleted(int progress);
}
