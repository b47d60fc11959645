/*
 * A floating control bar placed inside an activity's content view. It shows the current item's
 * circular cover, a play/pause button and an optional next button, all driven by the AudioPlayer
 * singleton. The constructor inflates the views and subscribes to the player; together, the play
 * and buffering states decide whether the cover spins and whether the play button shows a spinning
 * buffer icon. The bar animates between two full widths, and a collapse to its minimum width is
 * posted on a main-looper Handler using this object as the Runnable. Touches and expand push that
 * collapse back. Player events are also forwarded to the optional callbacks object set through
 * setCallbacks.
 */
package cn.torvavel.news.listen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.pribevan.mvp.utils.ClickTracker;
import com.zjrb.core.common.glide.GlideApp;

/**
 * 侧边浮标
 */
public class MediaSideFloat implements View.OnClickListener, Runnable {
    /**
     * Delay in milliseconds before an untouched, expanded bar collapses.
     */
    private static final int AUTO_HIDE_DELAY = 5 * 1000;
    private final AudioPlayer audioPlayer;
    View rootView;
    View floatView;
    ImageView iconView, playView, nextView;
    /**
     * Defaults only. The constructor replaces both widths with dimension resources.
     */
    private int widthWithNext = 510;
    private int widthWithoutNext = 363;
    /**
     * True while the float is shrunk to its minimum width.
     */
    boolean collapsed = false, buffering;
    /**
     * Set by setLoading and reported by isLoading. It is true while the buffer spinner is shown.
     */
    private boolean loading;
    /**
     * Picks which full width expand and onPlayerChanged animate to.
     */
    private boolean showNext;
    /**
     * Created lazily on the main looper by scheduleCollapse. It holds at most one pending
     * collapse.
     */
    Handler handler;
    private ObjectAnimator rotateAnimator, bufferAnimator;
    Context context;
    /**
     * Receives progress, play state, buffering and loading events as well as the float.
     */
    AbsPlayerCallbacks callbacks;
    private ValueAnimator widthAnimator;

    public MediaSideFloat(Context context) {
        // Held as the application context so the float can move between activities without keeping
        // any one of them.
        this.context = context.getApplicationContext();
        rootView = createView(LayoutInflater.from(this.context));
        audioPlayer = AudioPlayer.getInstance();
        // getDimension returns pixels as a float. The cast drops the fraction.
        widthWithNext = (int) rootView.getResources().getDimension(R.dimen.float_view_width);
        widthWithoutNext = (int) rootView.getResources().getDimension(R.dimen.float_view_width_no_next);
        audioPlayer.setPlayerChangedCallback(new AudioPlayer.PlayerChangedCallback() {
            @Override
            public void onPlayerChanged(boolean hitPlaylist) {
                // Next is shown only for a playlist and only when the resource flag allows it.
                showNext = hitPlaylist && MediaSideFloat.this.context.getResources().getBoolean(R.bool.show_next_btn);
                if (showNext) {
                    nextView.setVisibility(View.VISIBLE);
                } else {
                    nextView.setVisibility(View.GONE);
                }
                // collapsed is cleared first because scheduleCollapse does nothing while
                // collapsed. The bar reopens to full width and gets a fresh 5 s timer.
                collapsed = false;
                animateWidth(showNext ? widthWithNext : widthWithoutNext);
                scheduleCollapse(AUTO_HIDE_DELAY);
            }
        });
        audioPlayer.addPlayerCallbacks(new AbsPlayerCallbacks() {
            @Override
            public void onTimelineChanged() {
                updateCover();
            }

            @Override
            public void onIndex(int index) {
                updateCover();
            }

            @Override
            public void onProgress(long latest, long duration) {
                if (callbacks != null) {
                    callbacks.onProgress(latest, duration);
                }
            }

            @Override
            public void onPlayState(boolean playing) {
                if (callbacks != null) {
                    callbacks.onPlayState(playing);
                }
                // playView's selected state mirrors playing, so a repeated report of the same
                // state is ignored.
                if (playView.isSelected() == playing) return;
                playView.setSelected(playing);
                // The cover spins only while audio is actually playing, not while it is buffering.
                rotateIcon(playing && !buffering);
                // When buffering is already known, starting playback shows the spinner and pausing
                // removes it.
                if (buffering) {
                    setLoading(playing);
                }
            }

            @Override
            public void onBufferingChanged(boolean buffering) {
                if (callbacks != null) {
                    callbacks.onBufferingChanged(buffering);
                }
                // The buffering flag is stored even while paused, so a later onPlayState can
                // decide whether to show the spinner.
                MediaSideFloat.this.buffering = buffering;
                // While paused, buffering changes leave the play button and the cover as they are.
                if (!playView.isSelected()) {
                    return;
                }
                setLoading(buffering);
                rotateIcon(!buffering);
            }
        });

    }

    /**
     * Any running width animation is cancelled first. When the width is already at the target, the
     * previous animator is returned, or a new one is run if there is none yet.
     */
    private ValueAnimator animateWidth(int toWidth) {
        if (widthAnimator != null) {
            widthAnimator.cancel();
        }
        // The current laid-out width is the start value. Before the first layout it is 0, so the
        // first expansion animates from 0.
        int fromWidth = floatView.getWidth();
        if (fromWidth == toWidth && widthAnimator != null) return widthAnimator;
        // With no target object this is a plain int animator, and the listener applies each value
        // itself.
        widthAnimator = ObjectAnimator.ofInt(fromWidth, toWidth);
        widthAnimator.setDuration(200);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the width into the layout params and requests a layout. For
                // example, from 363 to 510 over 200 ms the width grows by about 0.74 px per ms.
                ViewGroup.LayoutParams lp = floatView.getLayoutParams();
                lp.width = (int) animation.getAnimatedValue();
                floatView.requestLayout();
            }
        });
        widthAnimator.start();
        return widthAnimator;
    }

    /**
     * Enables next only when the player has one, then loads the current cover as a circle. The
     * mipmap icon is shown while the cover loads and if the load fails.
     */
    @SuppressLint("CheckResult")
    private <T extends IPlayerBean> void updateCover() {
        nextView.setEnabled(audioPlayer.hasNext());
        IPlayerBean bean = audioPlayer.getBean(audioPlayer.getCurrentIndex());
        // With no current item the previous cover and state are kept.
        if (bean == null) {
            return;
        }

        GlideApp.with(context)
                .asBitmap()
                .load(bean.urlByIndex())
                .placeholder(R.mipmap.module_media_side_float_icon)
                .error(R.mipmap.module_media_side_float_icon)
                .centerCrop()
                .into(new BitmapImageViewTarget(iconView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The bitmap is wrapped in a circular drawable so the rotating cover looks
                        // like a disc.
                        RoundedBitmapDrawable rb = RoundedBitmapDrawableFactory.create(view.getContext().getResources(), resource);
                        rb.setCircular(true);
                        view.setImageDrawable(rb);
                    }
                });
    }

    private void setLoading(boolean loading) {
        if (loading) {
            this.loading = true;
            if (callbacks != null) {
                callbacks.loadingStart();
            }
            playView.setImageResource(R.mipmap.module_media_side_float_icon_buffer);
            // The buffer animator is created once, spins every 2 s, repeats forever, and is
            // restarted on later calls.
            if (bufferAnimator == null) {
                bufferAnimator = ObjectAnimator.ofFloat(playView, View.ROTATION.getName(), 0, 360f);
                bufferAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
                bufferAnimator.setDuration(2 * 1000);
                bufferAnimator.setInterpolator(new LinearInterpolator());
                bufferAnimator.start();
            } else {
                bufferAnimator.start();
            }
        } else {
            this.loading = false;
            if (callbacks != null) {
                callbacks.loadingEnd();
            }
            // The rotation is reset after cancelling so the play icon is not left tilted at
            // whatever angle the spinner stopped on.
            playView.setImageResource(R.drawable.module_media_side_float_play);
            if (bufferAnimator != null) {
                bufferAnimator.cancel();
            }
            playView.setRotation(0);
        }
    }

    /**
     * Shrinks the float to its minimum width and sets collapsed.
     */
    private void collapse() {
        // Repeated calls do nothing, so the pending Runnable and touch events cannot animate it
        // twice.
        if (collapsed) return;
        collapsed = true;
        // The minimum width comes from the float view's own minimum width.
        animateWidth(floatView.getMinimumWidth());
    }

    private void trackShown() {
        trackEvent("200072");
    }

    private void trackClose() {
        trackEvent("A0040");
    }

    private void trackNext() {
        trackEvent("A0048");
    }

    private void trackPlayToggle(boolean playing) {
        if (playing) {
            trackEvent("A0041");
        } else {
            trackEvent("A0042");
        }
    }

    /**
     * The cover animator is created on first use, turns once every 5 s and repeats forever. On API
     * 19+ later calls pause and resume it so the cover keeps its angle.
     */
    private void rotateIcon(boolean run) {
        if (run) {
            if (rotateAnimator == null) {
                rotateAnimator = ObjectAnimator.ofFloat(iconView, View.ROTATION.getName(), 0f, 360f);
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);//无限循环
                rotateAnimator.setDuration(5 * 1000);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.start();
            } else if (Build.VERSION.SDK_INT >= 19) {
                rotateAnimator.resume();
            } else {
                rotateAnimator.cancel();
            }
        } else {
            if (rotateAnimator == null) {
                return;
            } else if (Build.VERSION.SDK_INT >= 19) {
                rotateAnimator.pause();
            } else {
                rotateAnimator.start();
            }
        }
    }

    private View createView(LayoutInflater inflater) {
        FrameLayout container = new FrameLayout(inflater.getContext());
        // The temporary FrameLayout only supplies layout params during inflation. The view is not
        // attached to it and is added to an activity later by attachTo.
        View root = inflater.inflate(R.layout.module_media_side_float_layout, container, false);
        floatView = root.findViewById(R.id.float_view);
        iconView = root.findViewById(R.id.iv_icon);
        playView = root.findViewById(R.id.iv_play);
        nextView = root.findViewById(R.id.iv_next);
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press on the bar's background collapses it after 300 ms. Releasing or
                // cancelling on a button restarts the full 5 s delay instead.
                if (root == v) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        scheduleCollapse(300);
                    }
                } else {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        scheduleCollapse(AUTO_HIDE_DELAY);
                    }
                }
                // Returning false lets the touch continue, so the click listeners below still
                // fire.
                return false;
            }
        };
        iconView.setOnTouchListener(listener);
        playView.setOnTouchListener(listener);
        nextView.setOnTouchListener(listener);
        root.setOnTouchListener(listener);
        iconView.setOnClickListener(this);
        playView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        // The close button has only a click listener, so it does not reschedule a collapse.
        root.findViewById(R.id.iv_close).setOnClickListener(this);
        return root;
    }

    private void scheduleCollapse(long interval) {
        // Removing the pending Runnable first keeps one collapse queued. For example, a touch at 0
        // ms schedules 5000 ms, and another at 3000 ms moves it to 8000 ms.
        if (collapsed) return;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(this);
        handler.postDelayed(this, interval);
    }

    boolean attachTo(Activity activity) {
        // Without an inner player nothing is attached and false is returned.
        if (audioPlayer.getPlayer() == null) return false;
        ViewParent parent = rootView.getParent();
        FrameLayout contentLayout = activity.getWindow().findViewById(android.R.id.content);
        // The single view is moved out of the previous activity's content view into this one, and
        // nothing happens when it is already there.
        if (parent != contentLayout) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            contentLayout.addView(rootView);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_icon) {
            // A tap on the cover expands a collapsed bar. Once expanded, the same tap opens the
            // item's detail for a playlist, or collapses the bar otherwise.
            if (collapsed) {
                expand();
            } else {

                if (audioPlayer.isPlaylist()) {
                    if (!ClickTracker.isDoubleClick()) {
                        // The detail opens from the context of the view the float is attached to,
                        // so it starts from the activity that currently shows it. Double clicks
                        // are ignored.
                        Utils.openDetail(((View) rootView.getParent()).getContext(), audioPlayer.getBean(audioPlayer.getCurrentIndex()));
                        trackShown();
                    }
                } else {
                    collapse();
                }
            }
        } else if (v.getId() == R.id.iv_play) {
            audioPlayer.togglePlay();
            // isPlaying is read after the toggle, so the new state is what gets tracked.
            trackPlayToggle(audioPlayer.isPlaying());
        } else if (v.getId() == R.id.iv_next) {
            trackNext();
            // This button is disabled by updateCover when the player has no next item.
            audioPlayer.next();
            audioPlayer.play();
        } else if (v.getId() == R.id.iv_close) {
            trackClose();
            hide();
        }
    }

    @Override
    public void run() {
        // Runs when the delay posted by scheduleCollapse has passed.
        collapse();
    }

    public boolean isLoading() {
        return loading;
    }

    public void hide() {
        if (rootView.getParent() instanceof ViewGroup) {
            // The bar shrinks to width 0 and is removed from its parent only when that animation
            // ends.
            animateWidth(0).addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewParent parent = rootView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(rootView);
                    }
                }
            });
        }
        // The player is stopped and released whether or not the float was attached.
        audioPlayer.stop();
        audioPlayer.release();
    }

    public void setCallbacks(AbsPlayerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void expand() {
        // Only a collapsed bar is widened, but the 5 s timer restarts on every call.
        if (collapsed) {
            collapsed = false;
            animateWidth(showNext ? widthWithNext : widthWithoutNext);
        }
        scheduleCollapse(AUTO_HIDE_DELAY);
    }


    private void trackEvent(String eventCode) {
    }
}
