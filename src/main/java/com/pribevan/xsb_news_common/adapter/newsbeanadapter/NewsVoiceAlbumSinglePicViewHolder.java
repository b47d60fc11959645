/*
 * Reuses the single-picture card for albums: getAspectType keeps the big-album type and maps every
 * other type to the one-picture shape, getWidth measures with that mapped type so width and shape
 * agree, and showPlayVoice always answers false.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter;

import android.view.View;

/**
 * An audio album (doc_type 11) with a small or, for list_type 4, a big picture; its tracks are
 * listened to in the album screen, so the card has no listen mark of its own.
 */
public class NewsVoiceAlbumSinglePicViewHolder extends NewsSinglePicViewHolder {

    NewsVoiceAlbumSinglePicViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
    }

    @Override
    public int getAspectType(int type) {
        return type == NewsBeanListAdapter.TYPE_VOICE_ALBUM_BIG ? type : NewsBeanListAdapter.TYPE_ONE_PIC;
    }

    @Override
    protected int getWidth(int type) {
        return super.getWidth(getAspectType(type));
    }

    @Override
    public boolean showPlayVoice() {
        return false;
    }
}
