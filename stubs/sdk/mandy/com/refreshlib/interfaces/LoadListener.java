package mandy.com.refreshlib.interfaces;

/**
 * Stand-in for mandy refreshlib's LoadListener (not served): told when the refresh header has gone.
 */
public interface LoadListener {
    void onComplete();
}
