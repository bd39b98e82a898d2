// Stand-in for ExoPlayer 2 (not served from Maven Central): see SimpleExoPlayer.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
