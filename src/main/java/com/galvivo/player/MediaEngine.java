/*
 * Declares a media engine only as a place to register six callbacks, one setter for each listener.
 * The info and error callbacks pass two int codes and return a boolean. The buffering callback
 * passes a percentage. The prepared, completion and seek-complete callbacks pass only the engine.
 * Each callback hands back the engine that fired it, so one listener can serve several engines.
 */
package com.galvivo.player;

/**
 * A media engine and the listeners it reports through.
 */
public interface MediaEngine {

    interface OnInfoListener {
        boolean onInfo(MediaEngine mediaEngine, int what, int extra);
    }

    interface OnErrorListener {
        boolean onError(MediaEngine mediaEngine, int what, int extra);
    }

    interface OnPreparedListener {
        void onPrepared(MediaEngine mediaEngine);
    }

    interface OnCompletionListener {
        void onCompletion(MediaEngine mediaEngine);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(MediaEngine mediaEngine);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaEngine mediaEngine, int percent);
    }

    void setOnInfoListener(OnInfoListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);
}
