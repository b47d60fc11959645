/*
 * Gives every IPlayer.PlayerCallbacks method an empty body, so a listener added with
 * AudioPlayer.addPlayerCallbacks overrides only the events it handles. AudioPlayer itself never
 * calls loadingStart or loadingEnd.
 */
package cn.torvavel.news.listen;

/**
 * PlayerCallbacks doing nothing: override the ones wanted.
 */
public abstract class AbsPlayerCallbacks implements IPlayer.PlayerCallbacks {
    @Override
    public void onIndex(int index) {
    }

    @Override
    public void onTimelineChanged() {
    }

    @Override
    public void onPlayState(boolean playing) {
    }

    @Override
    public void onProgress(long latest, long duration) {
    }

    @Override
    public void onBufferingChanged(boolean buffering) {
    }

    @Override
    public void loadingStart() {
    }

    @Override
    public void loadingEnd() {
    }

    @Override
    public void onPlayerRelease() {
    }
}
