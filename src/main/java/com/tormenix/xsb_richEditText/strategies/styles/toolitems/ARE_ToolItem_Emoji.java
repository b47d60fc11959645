/*
 * Attaches an emoji panel to the default toolbar. The panel is built the first time the icon is
 * created or clicked, from the cached emoji JSON. Its callbacks insert a picked emoji into, or
 * delete one from, whichever editor is bound at that moment. It is handed to the toolbar with a
 * 300dp height, and each click asks the toolbar to toggle it.
 */
package com.tormenix.xsb_richEditText.strategies.styles.toolitems;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.EmojiUtils;
import com.tormenix.xsb_richEditTex.R;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;

/**
 * 表情：切换工具栏下的表情面板与软键盘，点选的表情插入正文（表情数据见 EmojiUtils）
 */
public class ARE_ToolItem_Emoji extends ARE_ToolItem_Base {
    private final ARE_ToolbarDefault emojiToolbar;
    /**
     * Set once a panel is attached, so initPanel builds it at most once. It stays false while no
     * emoji JSON is cached, which lets a later click try again.
     */
    private boolean panelReady;

    public ARE_ToolItem_Emoji(ARE_ToolbarDefault toolbar) {
        super(R.drawable.are_tool_emoji);
        this.emojiToolbar = toolbar;
    }

    @Override
    public View getView(Context context) {
        View icon = super.getView(context);
        emojiToolbar.setEmojiImageView(view);
        initPanel(context);
        return icon;
    }

    private void initPanel(Context context) {
        String json = EmojiUtils.Companion.hasEmoji(context);
        if (panelReady || TextUtils.isEmpty(json)) return;
        View panel = EmojiUtils.Companion.initEmojiPanel(context, json, (isImage, content, url, width, height) -> {
            EmojiUtils.Companion.insertEmojiIntoEdittext(getEditText(), isImage, content, height);
            return null;
        }, v -> {
            EmojiUtils.Companion.delEmoji(getEditText());
            return null;
        });
        if (panel == null) return;
        emojiToolbar.setEmojiPanel(panel);
        emojiToolbar.initEmojiPanelHeight(DensityUtil.dip2px(context, 300));
        panelReady = true;
    }

    @Override
    protected void onClick() {
        initPanel(view.getContext());
        emojiToolbar.toggleEmojiPanel(true);
    }
}
