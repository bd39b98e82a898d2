// Stand-in for ExoPlayer 2's SimpleExoPlayer (ExoPlayer is not served from Maven Central, and
// decoding and rendering media is the device's part). A plain player: prepare moves it through
// BUFFERING to READY on the main looper, where its track selector is told of one track group for
// each of its video, audio and text renderers; the position runs with the clock while it is READY
// and playing; playWhenReady, seekTo, volume, stop and release behave as ExoPlayer's do. Nothing is
// fetched or decoded: the host raises the end of a clip and a playback error (endClip, fail).
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
  private static final int[] RENDERER_TYPES = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};

  private final Handler handler = new Handler(Looper.getMainLooper());

  private final List<EventListener> listeners = new ArrayList<>();

  private final DefaultTrackSelector trackSelector;

  private MediaSource mediaSource;

  private int playbackState = STATE_IDLE;

  private boolean playWhenReady;

  private float volume = 1f;

  private long positionMs;

  private long runningSinceMs = -1;

  private boolean released;

  SimpleExoPlayer(DefaultTrackSelector trackSelector) {
    this.trackSelector = trackSelector;
  }

  /** Nothing is played out loud here, so there is no audio focus to handle. */
  public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
  }

  public void prepare(MediaSource mediaSource) {
    this.mediaSource = mediaSource;
    positionMs = 0;
    runningSinceMs = -1;
    setState(playWhenReady, STATE_BUFFERING);
    handler.post(() -> {
      if (!released && this.mediaSource == mediaSource && playbackState == STATE_BUFFERING) {
        trackSelector.onTracksMapped(RENDERER_TYPES);
        setState(playWhenReady, STATE_READY);
      }
    });
  }

  /** The source last prepared, or null. */
  public MediaSource getMediaSource() {
    return mediaSource;
  }

  public DefaultTrackSelector getTrackSelector() {
    return trackSelector;
  }

  public float getVolume() {
    return volume;
  }

  public void setVolume(float volume) {
    this.volume = volume;
  }

  /** The host's part: the clip has played to its end. */
  public void endClip() {
    setState(playWhenReady, STATE_ENDED);
  }

  /** The host's part: playback failed; the player stops, as ExoPlayer does after an error. */
  public void fail(ExoPlaybackException error) {
    for (EventListener listener : new ArrayList<>(listeners)) {
      listener.onPlayerError(error);
    }
    setState(playWhenReady, STATE_IDLE);
  }

  @Override
  public void addListener(EventListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(EventListener listener) {
    listeners.remove(listener);
  }

  @Override
  public int getPlaybackState() {
    return playbackState;
  }

  @Override
  public void setPlayWhenReady(boolean playWhenReady) {
    setState(playWhenReady, playbackState);
  }

  @Override
  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  @Override
  public void seekTo(long positionMs) {
    this.positionMs = Math.max(positionMs, 0);
    runningSinceMs = runningSinceMs < 0 ? -1 : SystemClock.elapsedRealtime();
  }

  @Override
  public void stop() {
    setState(playWhenReady, STATE_IDLE);
  }

  @Override
  public void release() {
    positionMs = getCurrentPosition();
    runningSinceMs = -1;
    released = true;
    listeners.clear();
    playbackState = STATE_IDLE;
  }

  @Override
  public int getRendererCount() {
    return RENDERER_TYPES.length;
  }

  @Override
  public int getRendererType(int index) {
    return RENDERER_TYPES[index];
  }

  @Override
  public long getDuration() {
    return C.TIME_UNSET;
  }

  @Override
  public long getCurrentPosition() {
    return positionMs + (runningSinceMs < 0 ? 0 : SystemClock.elapsedRealtime() - runningSinceMs);
  }

  @Override
  public boolean isPlayingAd() {
    return false;
  }

  @Override
  public long getContentDuration() {
    return getDuration();
  }

  @Override
  public long getContentPosition() {
    return getCurrentPosition();
  }

  private void setState(boolean playWhenReady, int playbackState) {
    if (released || (playWhenReady == this.playWhenReady && playbackState == this.playbackState)) {
      return;
    }
    positionMs = getCurrentPosition();
    this.playWhenReady = playWhenReady;
    this.playbackState = playbackState;
    runningSinceMs = playWhenReady && playbackState == STATE_READY ? SystemClock.elapsedRealtime() : -1;
    for (EventListener listener : new ArrayList<>(listeners)) {
      listener.onPlayerStateChanged(playWhenReady, playbackState);
    }
  }
}
