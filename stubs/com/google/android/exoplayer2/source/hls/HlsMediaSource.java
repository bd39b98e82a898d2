// Stand-in for ExoPlayer 2 (not served from Maven Central): see SimpleExoPlayer.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/** An HLS stream, read through its playlist. */
public final class HlsMediaSource extends BaseMediaSource {
  private HlsMediaSource(Uri uri) {
    super(uri);
  }

  public static final class Factory {
    public Factory(DefaultDataSourceFactory dataSourceFactory) {
    }

    public HlsMediaSource createMediaSource(Uri uri) {
      return new HlsMediaSource(uri);
    }
  }
}
