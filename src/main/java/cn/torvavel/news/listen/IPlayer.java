/*
 * Defines the playback operations AudioPlayer drives on its media wrapper. It also defines the
 * listener interface AudioPlayer uses to report index changes, new timelines, buffering, play
 * state, progress and release.
 */
package cn.torvavel.news.listen;

/**
 * The media player under AudioPlayer, and the callbacks AudioPlayer gives to its listeners.
 */
public interface IPlayer {
    /**
     * Loads url (dropping what was loaded) and starts it once prepared.
     */
    void play(String url);

    /**
     * Starts again what is loaded.
     */
    void resume();

    void pause();

    void stop();

    void release();

    boolean isPlaying();

    /**
     * The url last given to play, null after stop.
     */
    String getUrl();

    /**
     * In AudioPlayer's wrapper, milliseconds from MediaPlayer, and 0 until the track is prepared.
     */
    long getCurrentPosition();

    long getDuration();

    interface PlayerCallbacks {
        /**
         * The current item changed to index.
         */
        void onIndex(int index);

        /**
         * A new item was loaded (its duration is known).
         */
        void onTimelineChanged();

        void onPlayState(boolean playing);

        /**
         * Both values are in milliseconds, sent about once a second while playing.
         */
        void onProgress(long latest, long duration);

        void onBufferingChanged(boolean buffering);

        void loadingStart();

        void loadingEnd();

        void onPlayerRelease();
    }
}
