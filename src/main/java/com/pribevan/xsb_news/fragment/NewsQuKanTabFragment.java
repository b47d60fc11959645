/*
 * Loads a QuKan channel and fills three text lists from it. initView wires the views and requests
 * only the channel info. onChannel then fills the header, asks for the comments and, if the
 * calendar has days, selects the first, which requests that day's programmes. A programme tap
 * requests its play url, and onPlayUrl starts it. Results and failures reach their @MvpNetResult
 * methods by request code. channel stays null until onChannel, and loadComments reads
 * channel.live_id, so it is called only from onChannel and after the comment dialog returns.
 */
package com.pribevan.xsb_news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribevan.adapter.BaseRecycleViewHolder;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.utils.ToastUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsQuKanChannelActivity;
import com.pribevan.xsb_news.bean.NewsQuKanDetail;
import com.pribevan.xsb_news.bean.NewsQuKanProgramDetail;
import com.pribevan.xsb_news.bean.QuKanDayBean;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.QukanCommentRequest;
import com.pribevan.xsb_news.response.NewsQuKanProgramDetailResponse;
import com.pribevan.xsb_news.response.NewsQuKanProgramResponse;
import com.pribevan.xsb_news.response.NewsQuKanResponse;
import com.pribevan.xsb_news.response.QukanCommentResponse;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;

import cn.torvavel.news.listen.AudioPlayerCompat;

/**
 * A QuKan (TV / radio) channel: its cover and summary, the live stream, the days of its calendar
 * and the chosen day's programmes; a programme plays its replay (quklive/channel/item/play_url),
 * the live button the channel's stream, both in the listen player. Below, the live room's comments
 * (quklive/nativeapp/comment/list) and, when the room takes comments, the entry that writes one.
 */
public class NewsQuKanTabFragment extends BaseFragment<IBasePresenter> {
    static final int CODE_INFO = 1, CODE_PROGRAMMES = 2, CODE_PLAY_URL = 3, CODE_COMMENTS = 4, REQUEST_COMMENT = 5;
    String channelId;
    /**
     * Copied, together with channelId, onto every item handed to the player.
     */
    int type;
    NewsQuKanDetail channel;
    TextView tv_name, tv_summary, tv_live, tv_comment;
    ImageView iv_cover;
    final TextAdapter<QuKanDayBean> days = new TextAdapter<QuKanDayBean>() {
        @Override
        CharSequence text(QuKanDayBean day) {
            return day.name;
        }
    };
    final TextAdapter<NewsQuKanProgramDetail> programmes = new TextAdapter<NewsQuKanProgramDetail>() {
        @Override
        CharSequence text(NewsQuKanProgramDetail programme) {
            return programme.getList_title();
        }
    };
    final TextAdapter<NewsCommentBean> comments = new TextAdapter<NewsCommentBean>() {
        @Override
        CharSequence text(NewsCommentBean comment) {
            // The nick name, a full-width colon, then the content parsed as HTML, joined so that
            // the HTML styling is kept.
            return TextUtils.concat(comment.nick_name + "：", Html.fromHtml(comment.content));
        }
    };

    /**
     * type: the channel's type, carried by what it plays back to this page's route; inChannelPage:
     * the name and share go to the NewsQuKanChannelActivity holding it.
     */
    public static NewsQuKanTabFragment getInstance(String channelId, int type, boolean inChannelPage) {
        NewsQuKanTabFragment fragment = new NewsQuKanTabFragment();
        Bundle args = new Bundle();
        args.putString(NewsQuKanChannelActivity.ChannelIdKey, channelId);
        args.putInt(NewsQuKanChannelActivity.TypeKey, type);
        // Read back in onChannel to decide whether the channel activity's title and share are set.
        args.putBoolean("inChannelPage", inChannelPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View root, IBasePresenter presenter) {
        channelId = getArguments().getString(NewsQuKanChannelActivity.ChannelIdKey);
        type = getArguments().getInt(NewsQuKanChannelActivity.TypeKey);
        tv_name = root.findViewById(R.id.tv_qukan_name);
        tv_summary = root.findViewById(R.id.tv_qukan_summary);
        iv_cover = root.findViewById(R.id.iv_qukan_cover);
        tv_live = root.findViewById(R.id.tv_qukan_live);
        tv_live.setOnClickListener(v -> playLive());
        RecyclerView rv_days = root.findViewById(R.id.rv_qukan_days);
        rv_days.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_days.setAdapter(days);
        days.setOnItemClickListener((view, item, position) -> selectDay(position));
        RecyclerView rv_programmes = root.findViewById(R.id.rv_qukan_programmes);
        rv_programmes.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_programmes.setAdapter(programmes);
        // The tapped item travels with the task, so onPlayUrl receives the same programme object
        // to fill in and play.
        programmes.setOnItemClickListener((view, item, position) ->
                CreateTaskFactory.createTask(this, item, NewsApplication.getApi().fetchQuKanProgramPlayUrl(((NewsQuKanProgramDetail) item).getId()), CODE_PLAY_URL));
        RecyclerView rv_comments = root.findViewById(R.id.rv_qukan_comments);
        rv_comments.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_comments.setAdapter(comments);
        tv_comment = root.findViewById(R.id.tv_qukan_comment);
        tv_comment.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The reply dialog writes to the live room's id and reports back to onActivityResult
            // under REQUEST_COMMENT.
            bundle.putString("id", channel.live_id);
            bundle.putInt("TYPE_KEY", 6);
            NewsDetailPresenter.showNewsReplyNewsDetailDialog(this, bundle, REQUEST_COMMENT, false);
        });
        CreateTaskFactory.createTask(this, NewsApplication.getApi().fetchQuKanChannelInfo(channelId), CODE_INFO);
    }

    @MvpNetResult(netRequestCode = CODE_INFO)
    public void onChannel(NewsQuKanResponse response) {
        channel = response.channel;
        tv_name.setText(channel.name);
        tv_summary.setText(channel.summary);
        GlideAppUtils.disPlay(getContext(), channel.icon, iv_cover);
        // The live button shows only when the channel has a stream group; playLive also checks
        // that the group has an hls url.
        tv_live.setVisibility(channel.url_group == null ? View.GONE : View.VISIBLE);
        // The flag and the host activity's type must both agree; otherwise only this page's header
        // shows the name.
        if (getArguments().getBoolean("inChannelPage") && getActivity() instanceof NewsQuKanChannelActivity) {
            NewsQuKanChannelActivity activity = (NewsQuKanChannelActivity) getActivity();
            activity.setTitle(channel.name);
            activity.setShareBean(new UMengToolsInit.ShareBean(channel.name, channel.share_url, channel.icon, channel.summary));
        }
        // The comment entry shows only when the room info exists, comment_flag is 1 and
        // comment_mute_flag is not 1.
        tv_comment.setVisibility(channel.h5Info != null && channel.h5Info.comment_flag == 1 && channel.h5Info.comment_mute_flag != 1 ? View.VISIBLE : View.GONE);
        loadComments();
        // The days list is filled before a day is selected, since selectDay reads the day from it;
        // with no calendar, no programmes are requested.
        days.setData(channel.calendar);
        if (channel.calendar != null && !channel.calendar.isEmpty()) selectDay(0);
    }

    void loadComments() {
        CreateTaskFactory.createTask(this, NewsApplication.getApi().fetchQukanCommentList(new QukanCommentRequest(channel.live_id)), CODE_COMMENTS);
    }

    @MvpNetResult(netRequestCode = CODE_COMMENTS)
    public void onComments(QukanCommentResponse response) {
        comments.setData(response.comment_list);
    }

    /**
     * A comment written in the reply dialog: the list is read again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COMMENT && resultCode == Activity.RESULT_OK) loadComments();
    }

    void selectDay(int position) {
        // The index is stored before the request, so the highlight moves at once while the
        // programmes load.
        days.selected = position;
        days.notifyDataSetChanged();
        CreateTaskFactory.createTask(this, NewsApplication.getApi().fetchQuKanProgramList(channelId, days.getData().get(position).day), CODE_PROGRAMMES);
    }

    @MvpNetResult(netRequestCode = CODE_PROGRAMMES)
    public void onProgrammes(NewsQuKanProgramResponse response) {
        // The old selection index is cleared, so it does not mark an unrelated programme of the
        // new day.
        programmes.selected = -1;
        programmes.setData(response.list);
    }

    @MvpNetResult(netRequestCode = CODE_PLAY_URL)
    public void onPlayUrl(NewsQuKanProgramDetailResponse response, NewsQuKanProgramDetail programme) {
        programme.url = response.url;
        programme.setChannel_id(channelId);
        programme.setType(type);
        // Exactly one programme, matched by identity, gets play_state 1, and all others get 0.
        for (NewsQuKanProgramDetail p : programmes.getData()) p.play_state = p == programme ? 1 : 0;
        // If the list was replaced by another day while the url loaded, indexOf gives -1 and
        // nothing is highlighted, though play still starts.
        programmes.selected = programmes.getData().indexOf(programme);
        programmes.notifyDataSetChanged();
        AudioPlayerCompat.play(programme, System.currentTimeMillis());
    }

    @MvpNetResult(isSuccess = false, netRequestCode = CODE_INFO)
    public void onFail(String msg, int code) {
        // Failures of the info, programme and play-url requests show the server's message as a
        // toast, and the page stays as it was.
        ToastUtils.showToast(getContext(), msg);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = CODE_PROGRAMMES)
    public void onProgrammesFail(String msg, int code) {
        ToastUtils.showToast(getContext(), msg);
    }

    @MvpNetResult(isSuccess = false, netRequestCode = CODE_PLAY_URL)
    public void onPlayUrlFail(String msg, int code) {
        ToastUtils.showToast(getContext(), msg);
    }

    void playLive() {
        // Without channel info, a stream group or its hls url, nothing plays.
        if (channel == null || channel.url_group == null || TextUtils.isEmpty(channel.url_group.hls_url)) return;
        // The stream item is tagged like a programme, with channel id, title and type, before it
        // is played.
        channel.url_group.setChannel_id(channelId);
        channel.url_group.setList_title(channel.name);
        channel.url_group.setType(type);
        AudioPlayerCompat.play(channel.url_group, System.currentTimeMillis());
    }

    /**
     * One line of text per item; the selected one is shown selected.
     */
    abstract static class TextAdapter<T> extends BaseRecyclerAdapter<T, BaseRecycleViewHolder> {
        /**
         * Index of the highlighted row, with -1 for none; callers set it and then refresh the
         * adapter themselves.
         */
        int selected = -1;

        TextAdapter() {
            super(R.layout.news_item_qukan_text);
        }

        abstract CharSequence text(T item);

        @Override
        protected void setViewData(BaseRecycleViewHolder holder, T item, int position) {
            holder.setText(R.id.tv_qukan_text, text(item));
            // The selection state is set on every bind, so a recycled row never keeps another
            // row's highlight.
            holder.itemView.setSelected(position == selected);
        }
    }
}
