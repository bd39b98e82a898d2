// Stand-in for ExoPlayer 2 (not served from Maven Central): see SimpleExoPlayer.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
  public DefaultDataSourceFactory(Context context, String userAgent) {
  }
}
