/*
 * Turns a screen's request to listen into calls on the shared AudioPlayer. Single items and single
 * articles go through the private play. It toggles pause and resume when the requested item is the
 * one already loaded, with the same id and audio url; otherwise it replaces the queue with that
 * one item. playList wraps every article and queues them all. start loads the queue and plays it,
 * shows the side float when SideFloatHelper tracks any activity, and starts
 * MediaNotificationService.
 */
package cn.torvavel.news.listen;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Where screens start listening: puts the item in AudioPlayer and plays it (a tap on the item
 * already in the player pauses or goes on), shows the side float and the media notification.
 * time: when the user asked.
 */
public class AudioPlayerCompat {

    /**
     * Plays one item (a page read aloud, a voice): the float and notification show no next.
     */
    public static void play(IPlayerBean bean, long time) {
        // Queued with the playlist flag off, so completion never moves on by itself.
        play(bean, false);
    }

    /**
     * Plays an article's audio entry (audio_url), read aloud as one item.
     */
    public static void play(NewsBean article, long time) {
        play(new Article(article), false);
    }

    /**
     * Plays an article as the news playlist: the float and notification show its title and cover
     * and open its detail.
     */
    public static void playArticle(NewsBean article, long time) {
        // Same one-item queue as play(NewsBean), but flagged as a playlist, which is what
        // AudioPlayer passes to its PlayerChangedCallback.
        play(new Article(article), true);
    }

    /**
     * Plays articles (an audio album's programmes) as the playlist, from index on.
     */
    public static void playList(List<NewsBean> articles, int index) {
        List<IPlayerBean> beans = new ArrayList<>();
        // Every article is wrapped, including ones with no audio url; play() does nothing when
        // such an item is current.
        for (NewsBean article : articles) beans.add(new Article(article));
        start(beans, index, true);
    }

    private static void play(IPlayerBean bean, boolean playlist) {
        // An item with no audio is dropped before the player is touched, so whatever is playing
        // keeps playing.
        if (bean == null || TextUtils.isEmpty(bean.getAudio_url())) return;
        AudioPlayer player = AudioPlayer.getInstance();
        IPlayerBean current = player.getBean(player.getCurrentIndex());
        // Both id and audio url must match, so the same article with a new audio url restarts
        // instead of toggling.
        if (player.getPlayer() != null && current != null && TextUtils.equals(current.getId(), bean.getId())
                && TextUtils.equals(current.getAudio_url(), bean.getAudio_url())) {
            player.togglePlay();
            return;
        }
        start(Collections.singletonList(bean), 0, playlist);
    }

    private static void start(List<IPlayerBean> beans, int index, boolean playlist) {
        AudioPlayer player = AudioPlayer.getInstance();
        player.setBeanList(beans, index, playlist);
        player.play();
        // The application context starts the service, so this works from any screen.
        Context context = XSBCoreApplication.getInstance();
        if (!SideFloatHelper.activities.isEmpty()) SideFloatHelper.showCurrent();
        context.startService(new Intent(context, MediaNotificationService.class));
    }

    /**
     * An article as a player item: its audio_url, title, first picture and route (url).
     */
    private static class Article implements IPlayerBean {
        private final NewsBean bean;

        Article(NewsBean bean) {
            this.bean = bean;
        }

        @Override
        public String getId() {
            return bean.id;
        }

        @Override
        public String getChannel_id() {
            return bean.channel_id;
        }

        @Override
        public String getAudio_url() {
            return bean.audio_url;
        }

        @Override
        public String getList_title() {
            // Falls back to the document title when the list title is null or empty.
            return TextUtils.isEmpty(bean.list_title) ? bean.doc_title : bean.list_title;
        }

        @Override
        public String urlByIndex() {
            // Only the first picture is used.
            return bean.list_pics == null || bean.list_pics.isEmpty() ? null : bean.list_pics.get(0);
        }

        @Override
        public String getRouterUrl() {
            return bean.url;
        }
    }
}
