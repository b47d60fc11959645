package mandy.com.refreshlib.interfaces;

/**
 * Stand-in for mandy refreshlib's DataStuffer (not served): what RefreshLayout calls when the user
 * pulls to refresh or reaches the end.
 */
public interface DataStuffer {
    void refresh();

    void load();
}
