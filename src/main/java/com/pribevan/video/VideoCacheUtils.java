/*
 * Keeps one disk cache of video bytes keyed by url, with a size limit, and shares it between
 * playback and explicit downloads. The cache is built lazily on first use. getDataSourceFactory
 * gives the player a source that reads cached bytes and fetches missing ones over HTTP, writing
 * them back to the cache. getCachedSize compares cached bytes against a length. cacheNow and
 * preCache push a url through the same source with CacheWriter, on the caller's thread or on a
 * single background thread.
 */
package com.pribevan.video;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 视频本地缓存（ExoPlayer SimpleCache，按 url 存）：查询已缓存的百分比、预先下载。
 * VideoPlayerView 播放点播视频时也经过这个缓存。
 */
public class VideoCacheUtils {
    /**
     * 200 MB limit; past it, the least recently used content is evicted first.
     */
    private static final long MAX_CACHE_BYTES = 200L * 1024 * 1024;
    private static VideoCacheUtils instance;
    /**
     * One worker thread, so pre-cache downloads run one at a time in the order they were
     * requested.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private SimpleCache cache;

    public static synchronized VideoCacheUtils getInstance() {
        if (instance == null) instance = new VideoCacheUtils();
        return instance;
    }

    /**
     * Synchronized because the worker thread and the UI thread can both arrive here first.
     * ExoPlayer's SimpleCache allows only one instance per folder, so every caller must share this
     * one.
     */
    private synchronized SimpleCache getCache(Context context) {
        if (cache == null) {
            Context app = context.getApplicationContext();
            cache = new SimpleCache(new File(app.getCacheDir(), "video_cache"),
                    new LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES), new StandaloneDatabaseProvider(app));
        }
        return cache;
    }

    /**
     * 读缓存、没有再走网络并写进缓存的数据源
     */
    public CacheDataSource.Factory getDataSourceFactory(Context context) {
        return new CacheDataSource.Factory().setCache(getCache(context))
                .setUpstreamDataSourceFactory(new DefaultHttpDataSource.Factory());
    }

    /**
     * 已缓存的百分比（0 到 100）；length 为 -1 时用缓存里记下的视频长度，不知道长度时为 0
     */
    public double getCachedSize(Context context, String url, long length) {
        SimpleCache cache = getCache(context);
        // With length 1000 and 250 bytes cached, the result is 25.0; with length -1 and no
        // recorded length, total stays at or below zero and 0 is returned.
        long total = length > 0 ? length : ContentMetadata.getContentLength(cache.getContentMetadata(url));
        if (total <= 0) return 0;
        return cache.getCachedBytes(url, 0, total) * 100.0 / total;
    }

    /**
     * 在当前线程把整个视频下载进缓存（已缓存的部分跳过）
     */
    public void cacheNow(Context context, String url) {
        cache(context, url, -1L);
    }

    /**
     * 在后台线程下载进缓存；length 为 -1 时下载整个视频
     */
    public void preCache(Context context, String url, long length) {
        // The queued task holds the application context instead of the caller's, so a pending
        // download does not keep an Activity alive.
        Context app = context.getApplicationContext();
        executor.execute(() -> cache(app, url, length));
    }

    private void cache(Context context, String url, long length) {
        // A length of -1 is ExoPlayer's LENGTH_UNSET, which reads from the start to the end of the
        // content.
        DataSpec dataSpec = new DataSpec.Builder().setUri(Uri.parse(url)).setLength(length).build();
        try {
            // Blocks until the requested range is in the cache; parts already cached are not
            // fetched again, and a failure is only logged.
            new CacheWriter(getDataSourceFactory(context).createDataSource(), dataSpec, null, null).cache();
        } catch (IOException e) {
            Log.w("VideoCacheUtils", "cache failed: " + url, e);
        }
    }
}
