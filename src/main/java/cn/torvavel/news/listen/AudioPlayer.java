/*
 * Keeps one shared audio queue: a list of items, the index of the current one and a playlist flag.
 * The queue is played through an inner MediaPlayer wrapper that the first setBeanList creates and
 * release drops. Callers load a list with setBeanList and then call play. play resumes when the
 * loaded url already matches the current item, otherwise it loads that item, and the wrapper
 * starts playback once preparation ends. Every state change fans out to the registered
 * PlayerCallbacks. When a playlist item completes and another follows, the completion handler
 * moves the index and plays the next item itself.
 */
package cn.torvavel.news.listen;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one audio player of the app: a list of items (IPlayerBean) with a current index, played
 * by Android's MediaPlayer; listeners get IPlayer.PlayerCallbacks. A playlist (articles read
 * aloud) goes on to the next item at the end of one.
 */
public class AudioPlayer {
    public interface PlayerChangedCallback {
        /**
         * A new list was put in the player; hitPlaylist: it is a playlist.
         */
        void onPlayerChanged(boolean hitPlaylist);
    }

    private static AudioPlayer instance;
    /**
     * Copy-on-write, so a listener can add or remove itself inside a callback without breaking the
     * loop that is notifying it.
     */
    private final List<IPlayer.PlayerCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private PlayerChangedCallback playerChangedCallback;
    private final List<IPlayerBean> beanList = new ArrayList<>();
    /**
     * Not checked against the list size. getBean returns null for an index out of range, and play
     * then does nothing.
     */
    private int currentIndex;
    private boolean playlist;
    private IPlayer player;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public void addPlayerCallbacks(IPlayer.PlayerCallbacks callbacks) {
        // Null listeners and listeners already added are ignored, so each listener gets each event
        // at most once.
        if (callbacks != null && !this.callbacks.contains(callbacks)) this.callbacks.add(callbacks);
    }

    public void removePlayerCallbacks(IPlayer.PlayerCallbacks callbacks) {
        this.callbacks.remove(callbacks);
    }

    public void setPlayerChangedCallback(PlayerChangedCallback playerChangedCallback) {
        this.playerChangedCallback = playerChangedCallback;
    }

    /**
     * Puts beans in the player with index current (what was playing stops).
     */
    void setBeanList(List<? extends IPlayerBean> beans, int index, boolean playlist) {
        // The wrapper is built on first use. Later lists reuse it after a stop, which resets it
        // and clears its url, so the next play loads from scratch instead of resuming.
        if (player == null) {
            player = new MediaPlayerImpl();
        } else {
            player.stop();
        }
        beanList.clear();
        // The list is copied, so later changes to the caller's list do not reach the player.
        beanList.addAll(beans);
        currentIndex = index;
        this.playlist = playlist;
        if (playerChangedCallback != null) playerChangedCallback.onPlayerChanged(playlist);
        // Listeners hear the start index, but nothing plays until play() is called.
        for (IPlayer.PlayerCallbacks c : callbacks) c.onIndex(index);
    }

    public List<IPlayerBean> getBeanList() {
        return beanList;
    }

    /**
     * The item at index, null when there is none.
     */
    @SuppressWarnings("unchecked")
    public <T extends IPlayerBean> T getBean(int index) {
        // With three items, indexes 0 to 2 give an item and -1 or 3 give null. The cast is
        // unchecked, so asking for the wrong subtype fails where the caller assigns the result,
        // not here.
        return index >= 0 && index < beanList.size() ? (T) beanList.get(index) : null;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * The media player, null before the first item and after release.
     */
    public IPlayer getPlayer() {
        return player;
    }

    public boolean isPlaylist() {
        return playlist;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean hasNext() {
        // With three items, index 1 has a next (2 < 3) and index 2 has none.
        return currentIndex + 1 < beanList.size();
    }

    /**
     * Plays the current item: goes on if it is the one loaded, else loads it.
     */
    public void play() {
        IPlayerBean bean = getBean(currentIndex);
        // Does nothing before the first setBeanList, after release, or when the current item has
        // no audio url.
        if (player == null || bean == null || TextUtils.isEmpty(bean.getAudio_url())) return;
        // The url comparison picks resume or reload. After a stop or an error the wrapper's url is
        // null, so the same item loads again from the start.
        if (TextUtils.equals(player.getUrl(), bean.getAudio_url())) {
            player.resume();
        } else {
            player.play(bean.getAudio_url());
        }
    }

    public void togglePlay() {
        if (player == null) return;
        // A paused or stopped player goes through play(), which decides between resuming and
        // reloading.
        if (player.isPlaying()) {
            player.pause();
        } else {
            play();
        }
    }

    /**
     * Moves to the next item (stopping this one); play() starts it.
     */
    public void next() {
        if (!hasNext()) return;
        // Stopping first clears the wrapper's url, so the play() that follows loads the new item
        // instead of resuming the old one.
        if (player != null) player.stop();
        currentIndex++;
        for (IPlayer.PlayerCallbacks c : callbacks) c.onIndex(currentIndex);
    }

    public void stop() {
        if (player != null) player.stop();
    }

    /**
     * Frees the media player and empties the list.
     */
    public void release() {
        if (player == null) return;
        player.release();
        // Once this is null, play, togglePlay and stop do nothing until setBeanList makes a new
        // wrapper; the index also goes back to 0.
        player = null;
        beanList.clear();
        currentIndex = 0;
        for (IPlayer.PlayerCallbacks c : callbacks) c.onPlayerRelease();
    }

    private class MediaPlayerImpl implements IPlayer, MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
        private final MediaPlayer mediaPlayer = new MediaPlayer();
        /**
         * Progress ticks run on the main looper, whatever thread started playback.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private String url;
        /**
         * prepared guards the MediaPlayer calls that are only valid after preparation. buffering
         * holds the last state sent, so listeners hear only changes.
         */
        private boolean prepared, buffering;
        private final Runnable progress = new Runnable() {
            @Override
            public void run() {
                // The loop ends by itself once playback stops; stop and completion also remove any
                // pending tick.
                if (!isPlaying()) return;
                for (PlayerCallbacks c : callbacks) c.onProgress(getCurrentPosition(), getDuration());
                // Reposts itself, so listeners get position and duration in milliseconds about
                // once a second.
                handler.postDelayed(this, 1000);
            }
        };

        MediaPlayerImpl() {
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
        }

        @Override
        public void play(String url) {
            // Resetting first lets setDataSource be called on a MediaPlayer that already had a
            // source.
            stop();
            this.url = url;
            try {
                mediaPlayer.setDataSource(url);
            } catch (IOException | IllegalArgumentException e) {
                // A bad source leaves url null and nothing buffering, and listeners get no
                // callback.
                this.url = null;
                return;
            }
            setBuffering(true);
            // Preparation is asynchronous: onPrepared then starts playback, or onError clears the
            // state.
            mediaPlayer.prepareAsync();
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            prepared = true;
            setBuffering(false);
            // Listeners learn that the duration is known before playback starts.
            for (PlayerCallbacks c : callbacks) c.onTimelineChanged();
            resume();
        }

        @Override
        public void resume() {
            // Does nothing before preparation finishes; onPrepared calls it again at that point.
            if (!prepared || mediaPlayer.isPlaying()) return;
            mediaPlayer.start();
            setPlayState(true);
            // Posts the first progress tick right away; after that, the runnable repeats itself.
            handler.post(progress);
        }

        @Override
        public void pause() {
            if (!isPlaying()) return;
            mediaPlayer.pause();
            setPlayState(false);
        }

        @Override
        public void stop() {
            // Read before reset, because after reset the player no longer reports playing; only a
            // track that was playing sends a false play state.
            boolean wasPlaying = isPlaying();
            handler.removeCallbacks(progress);
            mediaPlayer.reset();
            url = null;
            prepared = false;
            setBuffering(false);
            if (wasPlaying) setPlayState(false);
        }

        @Override
        public void release() {
            stop();
            mediaPlayer.release();
        }

        @Override
        public boolean isPlaying() {
            return prepared && mediaPlayer.isPlaying();
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public long getCurrentPosition() {
            return prepared ? mediaPlayer.getCurrentPosition() : 0;
        }

        @Override
        public long getDuration() {
            return prepared ? mediaPlayer.getDuration() : 0;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // The track has ended, so no further progress ticks are needed.
            handler.removeCallbacks(progress);
            setPlayState(false);
            // A non-playlist queue and the last playlist item just stop. Otherwise the index moves
            // on, and the outer play() loads the next url, because next() stopped the wrapper and
            // cleared its url.
            if (playlist && hasNext()) {
                next();
                AudioPlayer.this.play();
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            boolean wasPlaying = isPlaying();
            prepared = false;
            url = null;
            setBuffering(false);
            if (wasPlaying) setPlayState(false);
            // Returning true marks the error as handled, so MediaPlayer does not also call
            // onCompletion.
            return true;
        }

        private void setBuffering(boolean buffering) {
            if (this.buffering == buffering) return;
            this.buffering = buffering;
            for (PlayerCallbacks c : callbacks) c.onBufferingChanged(buffering);
        }

        private void setPlayState(boolean playing) {
            for (PlayerCallbacks c : callbacks) c.onPlayState(playing);
        }
    }
}
