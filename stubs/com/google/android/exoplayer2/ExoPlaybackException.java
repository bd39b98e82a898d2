// Stand-in for ExoPlayer 2 (not served from Maven Central): see SimpleExoPlayer.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
  public ExoPlaybackException(String message) {
    super(message);
  }
}
