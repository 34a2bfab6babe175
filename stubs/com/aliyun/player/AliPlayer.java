// Plain stand-in of the Aliyun player SDK (host) for this project. It decodes nothing and fetches nothing: it goes
// through the player's states as its calls ask (a source set -> initalized, prepare -> prepared, or error with no
// address; start -> started, pause -> paused, stop -> stopped) and tells its listeners, the preparation's outcome
// on the main thread as the SDK does. The media's length is unknown (0); no position or size news is sent.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private UrlSource source;
    private SurfaceHolder display;
    private int videoBackgroundColor;
    private int state = idle;
    private long position;
    private boolean released;

    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnLoadingStatusListener onLoadingStatusListener;
    private OnStateChangedListener onStateChangedListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnSnapShotListener onSnapShotListener;

    AliPlayer(Context context) {
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
        setState(initalized);
    }

    /**
     * No media is fetched or decoded in this stub, unlike the SDK player, which loads the address
     * before reporting prepared.
     */
    public void prepare() {
        if (released) {
            return;
        }
        if (source == null || source.getUri() == null || source.getUri().isEmpty()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    setState(error);
                    if (onErrorListener != null) {
                        ErrorInfo info = new ErrorInfo();
                        info.setMsg("no data source");
                        onErrorListener.onError(info);
                    }
                }
            });
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (released || state == error) {
                    return;
                }
                position = 0;
                setState(prepared);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
    }

    public void start() {
        if (state == prepared || state == paused || state == completion || state == started) {
            setState(started);
        }
    }

    public void pause() {
        if (state == started) {
            setState(paused);
        }
    }

    public void stop() {
        if (state != idle && state != error) {
            setState(stopped);
        }
    }

    public void release() {
        released = true;
        display = null;
        setState(idle);
        onPreparedListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onLoadingStatusListener = null;
        onStateChangedListener = null;
        onVideoSizeChangedListener = null;
        onSnapShotListener = null;
    }

    /**
     * This stub only keeps the clamped value, and prepare resets it to 0, whereas the SDK player
     * moves playback to that point.
     */
    public void seekTo(long position, SeekMode mode) {
        this.position = Math.max(0, position);
    }

    /** Milliseconds; 0 as the stand-in does not know the media's length. */
    public long getDuration() {
        return 0;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    /**
     * The holder is only kept here and nothing is drawn on it, unlike the SDK player, which
     * renders the video onto that surface.
     */
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    /**
     * This is empty in this stub, whereas the SDK player redraws its video to fit the resized
     * surface.
     */
    public void surfaceChanged() {
    }

    public void setVideoBackgroundColor(int color) {
        videoBackgroundColor = color;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        onLoadingStatusListener = l;
    }

    public void setOnStateChangedListener(OnStateChangedListener l) {
        onStateChangedListener = l;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        onVideoSizeChangedListener = l;
    }

    public void setOnSnapShotListener(OnSnapShotListener l) {
        onSnapShotListener = l;
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (onStateChangedListener != null) {
                onStateChangedListener.onStateChanged(newState);
            }
        }
    }
}
