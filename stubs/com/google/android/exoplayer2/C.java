// Stand-in for ExoPlayer 2 (not served from Maven Central): see SimpleExoPlayer.
package com.google.android.exoplayer2;

public final class C {
  public static final long TIME_UNSET = Long.MIN_VALUE + 1;

  public static final int USAGE_MEDIA = 1;

  public static final int CONTENT_TYPE_MOVIE = 3;

  public static final int TRACK_TYPE_AUDIO = 1;

  public static final int TRACK_TYPE_VIDEO = 2;

  public static final int TRACK_TYPE_TEXT = 3;

  private C() {
  }
}
