// Stand-in for ExoPlayer 2 (not served from Maven Central): see SimpleExoPlayer.
package com.google.android.exoplayer2;

/**
 * Declares only a subset of ExoPlayer's Player interface and listener, though its four state
 * constants keep ExoPlayer's values.
 */
public interface Player {
  int STATE_IDLE = 1;

  int STATE_BUFFERING = 2;

  int STATE_READY = 3;

  int STATE_ENDED = 4;

  interface EventListener {
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    default void onPlayerError(ExoPlaybackException error) {
    }
  }

  void addListener(EventListener listener);

  void removeListener(EventListener listener);

  int getPlaybackState();

  void setPlayWhenReady(boolean playWhenReady);

  boolean getPlayWhenReady();

  void seekTo(long positionMs);

  void stop();

  void release();

  int getRendererCount();

  int getRendererType(int index);

  long getDuration();

  long getCurrentPosition();

  boolean isPlayingAd();

  long getContentDuration();

  long getContentPosition();
}
