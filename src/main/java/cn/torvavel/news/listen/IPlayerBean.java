/*
 * Describes what the audio player, its side float and its notification read from a playable item:
 * ids, the audio url, a title, a cover and a route to its detail.
 */
package cn.torvavel.news.listen;

/**
 * One item the audio player can play: an article, a forum post's voice, a QuKan programme or
 * channel stream.
 */
public interface IPlayerBean {
    /**
     * AudioPlayerCompat compares this, together with the audio url, to tell a tap on the loaded
     * item from a new one.
     */
    String getId();

    String getChannel_id();

    /**
     * The audio to play.
     */
    String getAudio_url();

    String getList_title();

    /**
     * The cover shown by the float and the notification; null for the default one.
     */
    String urlByIndex();

    /**
     * The route that opens the item's detail; null when there is none to open.
     */
    String getRouterUrl();
}
