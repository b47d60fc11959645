/*
 * Extends the shared news comment row for the user's own comment lists. bindData first lets the
 * parent bind the comment, then casts it to MineCommentBean and adjusts the name, the
 * parent-comment block, the linked article and a reply marker. It also tags the article and
 * content views with the position and bean, so the one listener set through
 * setOnSaySomethingClickListener can tell which item was tapped. bindOriginal is a separate
 * binding that shows a remark, the time and the quoted content, with a link to the article.
 */
package com.pribevan.xsb_mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribevan.utils.EmojiUtils;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineCommentBean;
import com.pribevan.xsb_mine.utils.ImageLoadUtils;
import com.pribevan.xsb_mine.utils.ViewUtils;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsCommentHeaderViewHolder;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsCommentViewHolder;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

public class MineCommentViewHolder extends NewsCommentViewHolder {
    /**
     * Set once per holder. When false, the user name is replaced with the first-person label; when
     * true, the reply marker is shown.
     */
    private boolean isMine;

    private View articleView, contentView;

    public MineCommentViewHolder(View itemView, int layoutId, boolean isMine) {
        super(itemView, layoutId);
        articleView = getView(R.id.ll_article);
        contentView = getView(R.id.rtv_content);
        this.isMine = isMine;
    }

    @Override
    public void bindData(int position, NewsCommentBean commentBean) {
        super.bindData(position, commentBean);
        // Any NewsCommentBean passed in must be a MineCommentBean, or this cast throws
        // ClassCastException.
        MineCommentBean mineComment = (MineCommentBean) commentBean;
        if (!isMine)
            setText(com.pribevan.xsb_news_common.R.id.rtv_userName, "我");
        getView(R.id.ll_parentComment).setVisibility(View.VISIBLE);
        // The parent name, content and divider are shown only when the comment has a non-empty
        // parent_id. The surrounding block itself is always visible.
        if (TextUtils.isEmpty(mineComment.parent_id)) {
            getView(R.id.rtv_parentName).setVisibility(View.GONE);
            getView(R.id.rtv_parentContent).setVisibility(View.GONE);
            getView(R.id.v_divider).setVisibility(View.GONE);
        } else {
            getView(R.id.rtv_parentName).setVisibility(View.VISIBLE);
            getView(R.id.rtv_parentContent).setVisibility(View.VISIBLE);
            getView(R.id.v_divider).setVisibility(View.VISIBLE);
        }
        ImageLoadUtils.loadImage(itemView.getContext(), mineComment.list_pic, (ImageView) getView(R.id.iv_article), R.mipmap.xsb_mine_article_link);
        // An empty channel_article_id shows the deleted-article text instead of the title.
        setText(R.id.tv_article, TextUtils.isEmpty(mineComment.channel_article_id) ? itemView.getContext().getString(R.string.xsb_mine_comment_article_deleted) : mineComment.title);
        contentView.setTag(com.pribevan.xsb_news_common.R.id.xsb_view_tag_item_position, position);
        contentView.setTag(com.pribevan.xsb_news_common.R.id.xsb_view_tag_item, mineComment);
        articleView.setTag(com.pribevan.xsb_news_common.R.id.xsb_view_tag_item_position, position);
        articleView.setTag(com.pribevan.xsb_news_common.R.id.xsb_view_tag_item, mineComment);
        getView(R.id.tv_reply_to_you).setVisibility(isMine ? View.VISIBLE : View.GONE);
    }

    @Override
    public NewsCommentViewHolder setOnSaySomethingClickListener(final NewsCommentHeaderViewHolder.OnSaySomethingClickListener listener) {
        NewsCommentViewHolder holder = super.setOnSaySomethingClickListener(listener);
        // The row itself gets no long-click handler; only the article and content views forward
        // taps to the listener.
        itemView.setOnLongClickListener(null);
        if (listener != null) {
            if (articleView != null) {
                articleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v);
                    }
                });
            }
            if (contentView != null) {
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v);
                    }
                });
                contentView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });
            }
        }
        return holder;
    }

    /**
     * 绑定原文
     *
     * @param position 位置
     * @param bean     评论
     */
    public void bindOriginal(int position, NewsCommentBean bean) {
        MineCommentBean mineBean = (MineCommentBean) bean;
        // A final reference is needed so the click listener below can read the url and article id.
        final NewsCommentBean comment = bean;
        TextView tv = getView(R.id.rtv_content);
        if (tv != null) {
            tv.setText(mineBean.remark);
        }
        tv = getView(R.id.rtv_time);
        if (tv != null) {
            tv.setText(NewsCommonUtils.displayTimeByMS(mineBean.created_at));
        }
        tv = getView(R.id.rtv_original);
        if (tv != null) {
            EmojiUtils.Companion.setText(tv, mineBean.content, null);
            // Tapping the quoted content opens the article built from the comment's url and
            // channel_article_id.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsBean newsBean = new NewsBean();
                    newsBean.url = comment.url;
                    newsBean.id = comment.channel_article_id;
                    ViewUtils.openNewsDetail(newsBean, view.getContext());
                }
            });
        }
    }
}
