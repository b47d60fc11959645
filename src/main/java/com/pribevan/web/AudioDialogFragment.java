/*
 * A bottom-sheet dialog that records up to three minutes of AAC audio from the microphone, plays
 * it back, and submits the file path to a JavaScript interface. The play/pause button acts on the
 * current text of mTvDesText, so that label serves as the recording/playback state. Recording
 * start and player preparation run on a single-thread executor. A shared Timer ticks and sends
 * numbered messages to MyHandler, which posts UI updates to the views. Fields such as
 * recordSeconds, currentPosition, timer, mediaPlayer and recorder are shared between these
 * threads. onStop and onDestroy release the recorder, the player and the timer.
 */
package com.pribevan.web;

import android.app.Dialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioDialogFragment extends DialogFragment {
    public static final int REQUEST_CODE_AUDIO = 1020;
    @BindView(R2.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R2.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R2.id.iv_play_pause)
    ImageView mIvPlayPause;
    @BindView(R2.id.tv_time1)
    TextView mTvTime1;
    @BindView(R2.id.tv_time2)
    TextView mTvTime2;
    @BindView(R2.id.pb_bar)
    SeekBar mPbBar;
    @BindView(R2.id.tv_desText)
    TextView mTvDesText;
    @BindView(R2.id.v_top_container)
    RelativeLayout mVTopContainer;
    /**
     * Read from the arguments in onCreateDialog; it is sent both with the "start_voice" JS call
     * and with the submitted file.
     */
    String startVoiceId;
    /**
     * A single thread runs the submitted recording and preparation tasks one at a time, in the
     * order they were submitted.
     */
    private ExecutorService executor;
    /**
     * Resolved once, when the fragment is built; joined with audioFileName it gives both the
     * recorder's output file and the path that is submitted.
     */
    private String audioDir = Utils.getStorageDirPath(XSBCoreApplication.getInstance(), "audio");
    /**
     * Empty until startRecording sets a timestamped name; the submit button builds its path from
     * this value.
     */
    private String audioFileName = "";
    // 播放器
    private MediaPlayer mediaPlayer;
    // 录音器
    private MediaRecorder recorder;
    // 录音文件
    private File recordFile;
    /**
     * Each newInstance call overwrites this, so it refers to the most recently created dialog.
     */
    private static AudioDialogFragment instance;

    public static AudioDialogFragment newInstance(String startVoiceId) {
        instance = new AudioDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("start_voice_id", startVoiceId);
        instance.setArguments(bundle);
        return instance;
    }

    private void startPlayback(final File file) {
        // 验证文件存在性
        if (!file.exists()) {
            ToastUtils.showToast(getActivity(), "播放文件不存在");
            return;
        }
        // isPreparing blocks a second preparation until stopPlayback clears it; completion and
        // player errors both lead to stopPlayback.
        if (file != null && !isPreparing) {
            isPreparing = true;
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    preparePlayer(file);
                }
            });
        }
    }

    /**
     * Volatile because stopPlayback, which clears it, can also run on the executor thread when
     * preparePlayer catches an exception.
     */
    private volatile boolean isPreparing = false;


    /**
     * Puts the UI back to "ready to play" and shows the recorded length, then tears the player
     * down. releasePlayer also cancels the shared timer.
     */
    private void stopPlayback() {
        isPreparing = false;
        if (mediaPlayer != null) {
            mTvTime1.setText(formatTime(recordSeconds));
            mediaPlayer.seekTo(0);
            mPbBar.setProgress(0);
            if (mTvSubmit.getVisibility() == View.GONE) {
                mTvSubmit.setVisibility(View.VISIBLE);
            }
            if (mTvTime2.getVisibility() == View.VISIBLE) {
                mTvTime2.setVisibility(View.GONE);
            }
            mTvDesText.setText(R.string.module_core_audio_start_play);
            mIvPlayPause.setImageResource(R.mipmap.module_core_audio_play);
            // The listeners are cleared before stop, so the player sends no more callbacks into
            // this fragment while it is torn down.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            // MyHandler acts on message 4 only if a player exists when it handles it; the field
            // was just set to null.
            handler.sendEmptyMessage(4);
            releasePlayer();
        }

    }

    // 暂停标志
    private boolean isPaused = false;
    /**
     * A single Timer serves both the one-second recording tick and the 50 ms playback tick. Both
     * release methods cancel it and null it, and whoever schedules next creates a new one.
     */
    private Timer timer = new Timer();
    /**
     * Milliseconds from getDuration; it becomes the progress bar's maximum during playback.
     * currentPosition is also in ms, and totalSeconds is in whole seconds.
     */
    private int totalDuration;
    private int currentPosition;
    private int totalSeconds;
    /**
     * 暂停
     */
    private void pausePlayback() {
        if (mTvSubmit.getVisibility() == View.GONE) {
            mTvSubmit.setVisibility(View.VISIBLE);
        }
        // Shows the paused position in whole seconds; for example, 65400 ms shows "01:05".
        mTvTime1.setText(formatTime(currentPosition / 1000));
        if (mTvTime2.getVisibility() == View.VISIBLE) {
            mTvTime2.setVisibility(View.GONE);
        }
        mTvDesText.setText(R.string.module_core_audio_start_play);
        mIvPlayPause.setImageResource(R.mipmap.module_core_audio_play);
        // Makes the next tap on the play text resume this player instead of preparing a new one.
        isPaused = true;
        if (mediaPlayer != null && timer != null && mediaPlayer.isPlaying()) {
            // purge only drops cancelled tasks; the 50 ms tick keeps running but sends nothing
            // while isPlaying() is false.
            timer.purge();
            mediaPlayer.pause();
        }
    }

    /**
     * 继续播放
     */
    private void resumePlayback() {
        if (mTvSubmit.getVisibility() == View.GONE) {
            mTvSubmit.setVisibility(View.VISIBLE);
        }
        if (mTvTime2.getVisibility() == View.GONE) {
            mTvTime2.setVisibility(View.VISIBLE);
        }
        mTvDesText.setText(R.string.module_core_audio_play_pause);
        mIvPlayPause.setImageResource(R.mipmap.module_core_audio_playing);
        isPaused = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                stopPlayback();
            }
        }
    }

    /**
     * 清理录音文件
     */
    private void clearRecordFile() {
        // Only drops the reference; a file already created on disk is left in place.
        recordFile = null;
    }

    /**
     * Runs on the executor thread. Each call picks a new millisecond-timestamp name, so the submit
     * path always points at the latest recording.
     */
    private void startRecording() {
        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        audioFileName = System.currentTimeMillis() + ".aac";
        // 存储路径（目录/时间戳.aac）
        recordFile = new File(audioDir, audioFileName);
        if (recordFile.getParentFile() != null && !recordFile.getParentFile().exists()) {
            recordFile.getParentFile().mkdirs();// 创建目录
        }
        try {
            recordFile.createNewFile();//创建文件
            // MediaRecorder needs this order: audio source, then output format, then encoder
            // settings and output file, then prepare, then start. Calls out of order throw
            // IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioEncodingBitRate(96000);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // During recording the bar counts seconds; 180 is the three-minute cap that MyHandler
            // case 1 enforces.
            mPbBar.setMax(180);
            if (timer == null) {
                timer = new Timer();
            }
            // A zero delay fires the first tick at once, so recordSeconds goes up by one right
            // away and then once each second.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    recordSeconds++;
                    handler.sendEmptyMessage(1);
                }
            }, 0, 1000);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // 状态异常处理
            releaseRecorder();
            showRecordState();
            clearRecordFile();
        } catch (Exception e) {
            e.printStackTrace();
            // 其他异常（如IO错误）
            releaseRecorder();
            showRecordState();
            clearRecordFile();
        }
    }

    private void showRecordState() {
        // Posted to the view because startRecording calls this from the executor thread.
        mTvDesText.post(new Runnable() {
            @Override
            public void run() {
                if (mTvSubmit.getVisibility() == View.VISIBLE) {
                    mTvSubmit.setVisibility(View.GONE);
                }
                mTvDesText.setText(R.string.module_core_audio_start_record);
                mIvPlayPause.setImageResource(R.mipmap.module_core_audio_unrecord);
            }
        });
    }

    /**
     * Also cancels the shared timer, so calling it during recording stops the recording ticks as
     * well.
     */
    private void releasePlayer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(null); // 移除监听
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Releases without calling stop; stopRecording calls stop first, while the other callers skip
     * it.
     */
    private void releaseRecorder() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Runs on the executor. Releasing first keeps at most one player alive, and initPlayer
     * attaches the completion listener that leads to stopPlayback.
     */
    private void preparePlayer(final File file) {
        try {
            releasePlayer();
            initPlayer(); // 重新初始化
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stopPlayback();
                    return true;
                }
            });
            mediaPlayer.setLooping(false);
            // Returns at once; playback, the duration read and the tick timer start only in
            // onPrepared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                    player.setVolume(1.0f, 1.0f); // 明确音量设置
                    // Duration in ms; message 3 makes it the progress bar's maximum, so progress
                    // can take currentPosition in ms directly.
                    totalDuration = mediaPlayer.getDuration();
                    handler.sendEmptyMessage(3);
                    if (timer == null) {
                        timer = new Timer();
                    }
                    // The 50 ms tick reads the position only while playing, so pausing freezes the
                    // display without cancelling the timer.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                // Whole seconds for the right-hand label; for example, 7300 ms
                                // gives 7.
                                totalSeconds = mediaPlayer.getDuration() / 1000;
                                currentPosition = mediaPlayer.getCurrentPosition();
                                handler.sendEmptyMessage(2);
                            }
                        }
                    }, 0, 50);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            stopPlayback();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            stopPlayback();
        }
    }

    /**
     * Only delegates to startPlayback.
     */
    private void playFileSafely(File file) {
        startPlayback(file);
    }

    private void beginRecording() {
        // Deletes the previous take, if any, so recording again replaces it.
        if (recordFile != null && recordFile.exists()) {
            recordFile.delete();
        }
        if (mTvTime2.getVisibility() == View.GONE) {
            mTvTime2.setVisibility(View.VISIBLE);
        }
        mTvDesText.setText(R.string.module_core_audio_record_stop);
        mIvPlayPause.setImageResource(R.mipmap.module_core_audio_record);
        // The recorder is prepared and started on the executor, not on the UI thread.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                startRecording();
            }
        });

    }

    /**
     * Only delegates to beginRecording.
     */
    private void beginRecordingCompat() {
        beginRecording();
    }

    /**
     * recorder.stop() throws if called before recording has started, for example when a tap lands
     * before the executor task has run; that is caught and the recorder released.
     */
    private void stopRecording() {
        if (mTvSubmit.getVisibility() == View.GONE) {
            mTvSubmit.setVisibility(View.VISIBLE);
        }
        // Shows the recorded length; for example, 42 seconds shows "00:42".
        mTvTime1.setText(formatTime(recordSeconds));
        if (mTvTime2.getVisibility() == View.VISIBLE) {
            mTvTime2.setVisibility(View.GONE);
        }
        mTvDesText.setText(R.string.module_core_audio_start_play);
        mIvPlayPause.setImageResource(R.mipmap.module_core_audio_play);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        releaseRecorder();
    }

    NewsJavaScriptObjectInterface jsInterface;

    private Handler handler;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The key matches newInstance; the arguments must exist, so create this dialog through
        // newInstance.
        startVoiceId = getArguments().getString("start_voice_id");
        // The no-argument Handler constructor binds to the looper of the thread running
        // onCreateDialog. The weak reference keeps queued messages from holding the fragment.
        handler = new MyHandler(new WeakReference<>(this));
            // Created here and shut down in onDestroy; any click that submits work needs it to
            // exist.
            executor = Executors.newSingleThreadExecutor();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.xsb_view_dialog_bottom);
        View inflate = View.inflate(getContext(), R.layout.module_core_dialog_audio, null);
        ButterKnife.bind(this, inflate);
        builder.setView(inflate);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        initWindow();
        // Before any recording, the left label shows the three-minute limit.
        mTvTime1.setText("03:00");
        mPbBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 禁止拖动，拦截触摸事件
                return true;
            }
        });
        return dialog;
    }

    protected Dialog dialog;
    private int recordSeconds = 0;

    /**
     * Examples: 45 gives "00:45", 125 gives 2 minutes and 5 seconds, so "02:05", and 130 gives
     * "02:10".
     */
    public String formatTime(int seconds) {
        String timeString = null;
        if (seconds >= 60) {
            int minutes = seconds / 60;
            int remainingSeconds = seconds % 60;
            // Values of 240 seconds or more give minutes above 3, so the method returns null.
            if (minutes >= 0 && minutes <= 3) { // 限制最大3分钟
                if (remainingSeconds >= 0 && remainingSeconds < 10) {
                    timeString = "0" + minutes + ":" + "0" + remainingSeconds;
                } else {
                    timeString = "0" + minutes + ":" + remainingSeconds;
                }
            }
        } else if (seconds < 60) {
            if (seconds >= 0 && seconds < 10) {
                timeString = "00" + ":" + "0" + seconds;
            } else {
                timeString = "00" + ":" + seconds;
            }
        }
        return timeString;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseRecorder();
        releasePlayer();
        // shutdownNow also interrupts a running task and drops tasks still queued.
        executor.shutdownNow();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when playing, which is detected from the label showing the pause prompt.
        if (mTvDesText.getText().equals("点击暂停")) {
            pausePlayback();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog = getDialog();
        if (dialog != null) {
            // Full width with content height; initWindow sets the width on the window attributes
            // too.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
    }

    @OnClick({R2.id.iv_arrow, R2.id.tv_submit, R2.id.iv_play_pause})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_arrow) {
            releaseRecorder();
            releasePlayer();
            dismissDialog();
        } else if (view.getId() == R.id.tv_submit) {
            if (jsInterface != null) {
                // The path is rebuilt from audioDir and audioFileName, so it names the last
                // recording that was started. Nothing happens if no jsInterface was set.
                jsInterface.getVoice(startVoiceId, new File(audioDir, audioFileName).getAbsolutePath());
                releaseRecorder();
                releasePlayer();
                dismissDialog();
            }
        } else if (view.getId() == R.id.iv_play_pause) {
            // Acts on the label text: the play prompt plays or resumes, the record prompt starts
            // recording, the end prompt stops recording, and the pause prompt pauses.
            if (mTvDesText.getText().equals("点击播放")) {
                if (isPaused) {
                    resumePlayback();
                } else {
                    // Both branches end in startPlayback.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        playFileSafely(recordFile);
                    } else {
                        startPlayback(recordFile);
                    }
                }
            } else {
                if (mTvDesText.getText().equals("点击录音")) {
                    // Tells the page that recording is starting, with its id, before the recorder
                    // task is submitted; jsInterface must be set here.
                    jsInterface.loadJS("start_voice", MapHelper.create().put("id", startVoiceId).build());
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        beginRecordingCompat();
                    } else {
                        beginRecording();
                    }
                } else {
                    if (mTvDesText.getText().equals("点击结束")) {
                        stopRecording();
                    } else {
                        if (mTvDesText.getText().equals("点击暂停")) {
                            pausePlayback();
                        }
                    }
                }
            }
        }
    }

    public AudioDialogFragment setJsInterface(NewsJavaScriptObjectInterface jsInterface) {
        this.jsInterface = jsInterface;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Sets the dismissed and shown flags by reflection on the class two levels above the
            // runtime class. It then adds this fragment in a transaction committed with state loss
            // allowed, and on any exception falls back to the standard show.
            Field mDismissedField = getClass().getSuperclass().getSuperclass()
                    .getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);
            Field mShownByMeField = getClass().getSuperclass().getSuperclass()
                    .getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                super.show(manager, tag);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Message codes: 1 is a recording tick, 2 a playback tick, 3 a prepared player, and 4 a stop.
     * Each case posts to a view and reads the weak reference again, because the fragment may be
     * gone by then.
     */
    public static class MyHandler extends Handler {
        WeakReference<AudioDialogFragment> fragmentRef;

        public MyHandler(WeakReference<AudioDialogFragment> fragmentRef) {
            this.fragmentRef = fragmentRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AudioDialogFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    fragment.mTvTime1.post(new Runnable() {
                        @Override
                        public void run() {
                            AudioDialogFragment fragment = fragmentRef.get();
                            if (fragment == null) {
                                return;
                            }
                            fragment.mPbBar.setProgress(fragment.recordSeconds);
                            // 180 one-second ticks is three minutes; stopRecording then releases
                            // the timer, so no more ticks arrive.
                            if (fragment.recordSeconds == 60 * 3) { // 最大录音时长3分钟
                                fragment.stopRecording();
                            }
                            // Together with the fixed right-hand label this reads, for example,
                            // "01:05/03:00".
                            fragment.mTvTime1.setText(fragment.formatTime(fragment.recordSeconds) + "/");
                            fragment.mTvTime2.setVisibility(View.VISIBLE);
                            fragment.mTvTime2.setText("03:00"); // 固定显示最大时长
                        }
                    });
                    break;
                case 2:
                    if (fragment.mediaPlayer != null) {
                        fragment.mTvTime1.post(new Runnable() {
                            @Override
                            public void run() {
                                AudioDialogFragment fragment = fragmentRef.get();
                                if (fragment == null) {
                                    return;
                                }
                                // For example, currentPosition 65400 and totalSeconds 120 read
                                // "01:05/02:00"; the bar gets the raw ms value.
                                fragment.mTvTime1.setText(fragment.formatTime(fragment.currentPosition / 1000) + "/");
                                fragment.mTvTime2.setVisibility(View.VISIBLE);
                                fragment.mTvTime2.setText(fragment.formatTime(fragment.totalSeconds));
                                fragment.mPbBar.setProgress(fragment.currentPosition);
                            }
                        });
                    }
                    break;
                case 3:
                    if (fragment.mediaPlayer != null) {
                        fragment.mTvTime2.post(new Runnable() {
                            @Override
                            public void run() {
                                AudioDialogFragment fragment = fragmentRef.get();
                                if (fragment == null) {
                                    return;
                                }
                                fragment.mPbBar.setProgress(0);
                                // The maximum is in ms, to match the ms progress that message 2
                                // sets.
                                fragment.mPbBar.setMax(fragment.totalDuration);
                                if (fragment.mTvSubmit.getVisibility() == View.GONE) {
                                    fragment.mTvSubmit.setVisibility(View.VISIBLE);
                                }
                                if (fragment.mTvTime2.getVisibility() == View.GONE) {
                                    fragment.mTvTime2.setVisibility(View.VISIBLE);
                                }
                                fragment.mTvDesText.setText(R.string.module_core_audio_play_pause);
                                fragment.mIvPlayPause.setImageResource(R.mipmap.module_core_audio_playing);
                            }
                        });
                    }
                    break;
                case 4:
                    if (fragment.mediaPlayer != null) {
                        fragment.mTvTime2.post(new Runnable() {
                            @Override
                            public void run() {
                                AudioDialogFragment fragment = fragmentRef.get();
                                if (fragment == null) {
                                    return;
                                }
                                fragment.mediaPlayer.seekTo(0);
                                fragment.mPbBar.setProgress(0);
                                if (fragment.mTvSubmit.getVisibility() == View.GONE) {
                                    fragment.mTvSubmit.setVisibility(View.VISIBLE);
                                }
                                if (fragment.mTvTime2.getVisibility() == View.VISIBLE) {
                                    fragment.mTvTime2.setVisibility(View.GONE);
                                }
                                fragment.mTvDesText.setText(R.string.module_core_audio_start_play);
                                fragment.mIvPlayPause.setImageResource(R.mipmap.module_core_audio_play);
                            }
                        });
                    }
                    break;
            }
        }
    }

    private void initWindow() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the dialog to the bottom of the screen at full width.
        params.gravity = Gravity.BOTTOM; // 底部显示
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onStop() {
        super.onStop();
        // 停止并释放资源
        releaseRecorder();
        releasePlayer();
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * An exception here is only printed, so mediaPlayer may still be set without the completion
     * listener.
     */
    public void initPlayer() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayback();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
