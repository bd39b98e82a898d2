// Stand-in for ExoPlayer 2 (not served from Maven Central): see SimpleExoPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/** A single media file. */
public final class ProgressiveMediaSource extends BaseMediaSource {
  private ProgressiveMediaSource(Uri uri) {
    super(uri);
  }

  public static final class Factory {
    /**
     * The data source factory is ignored here; ExoPlayer loads media through it.
     */
    public Factory(DefaultDataSourceFactory dataSourceFactory) {
    }

    public Factory(DefaultDataSourceFactory dataSourceFactory,
        DefaultExtractorsFactory extractorsFactory) {
    }

    public ProgressiveMediaSource createMediaSource(Uri uri) {
      return new ProgressiveMediaSource(uri);
    }
  }
}
