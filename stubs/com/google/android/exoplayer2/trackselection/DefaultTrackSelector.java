// Stand-in for ExoPlayer 2's DefaultTrackSelector (see SimpleExoPlayer): it keeps the parameters
// it is given, and knows the track groups of each renderer once its player is ready.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.HashMap;
import java.util.Map;

public class DefaultTrackSelector {
  private Parameters parameters = new ParametersBuilder().build();

  private MappedTrackInfo currentMappedTrackInfo;

  public Parameters getParameters() {
    return parameters;
  }

  public void setParameters(Parameters parameters) {
    // Only stores them; ExoPlayer's selector also reselects tracks when its parameters change.
    this.parameters = parameters;
  }

  public ParametersBuilder buildUponParameters() {
    return new ParametersBuilder(parameters);
  }

  /** Null until the player has mapped its renderers' tracks. */
  public MappedTrackInfo getCurrentMappedTrackInfo() {
    return currentMappedTrackInfo;
  }

  /** Called by the player when it is ready: one track group for each renderer. */
  public void onTracksMapped(int[] rendererTypes) {
    TrackGroupArray[] groups = new TrackGroupArray[rendererTypes.length];
    for (int i = 0; i < groups.length; i++) {
      // Every renderer gets one group here, whatever the media holds; ExoPlayer maps the groups
      // the media actually has.
      groups[i] = new TrackGroupArray(1);
    }
    currentMappedTrackInfo = new MappedTrackInfo(groups);
  }

  public static final class MappedTrackInfo {
    private final TrackGroupArray[] groups;

    MappedTrackInfo(TrackGroupArray[] groups) {
      this.groups = groups;
    }

    public TrackGroupArray getTrackGroups(int rendererIndex) {
      return groups[rendererIndex];
    }
  }

  public static final class SelectionOverride {
    public final int groupIndex;

    public final int[] tracks;

    public SelectionOverride(int groupIndex, int... tracks) {
      this.groupIndex = groupIndex;
      // Keeps the array as given; ExoPlayer's SelectionOverride copies and sorts the tracks.
      this.tracks = tracks;
    }
  }

  public static final class Parameters {
    private final Map<Integer, Boolean> rendererDisabledFlags;

    private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides;

    Parameters(Map<Integer, Boolean> rendererDisabledFlags,
        Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides) {
      this.rendererDisabledFlags = rendererDisabledFlags;
      this.selectionOverrides = selectionOverrides;
    }

    public boolean getRendererDisabled(int rendererIndex) {
      return rendererDisabledFlags.getOrDefault(rendererIndex, false);
    }

    /** The override for these groups of the renderer, or null. */
    public SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
      // Groups match only by identity here, as this stub's TrackGroupArray has no equals;
      // ExoPlayer's compares contents.
      return selectionOverrides.getOrDefault(rendererIndex, new HashMap<>()).get(groups);
    }
  }

  public static final class ParametersBuilder {
    private final Map<Integer, Boolean> rendererDisabledFlags = new HashMap<>();

    private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides = new HashMap<>();

    public ParametersBuilder() {
    }

    ParametersBuilder(Parameters parameters) {
      rendererDisabledFlags.putAll(parameters.rendererDisabledFlags);
      parameters.selectionOverrides.forEach((index, overrides) -> selectionOverrides.put(index, new HashMap<>(overrides)));
    }

    public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
      rendererDisabledFlags.put(rendererIndex, disabled);
      return this;
    }

    public ParametersBuilder clearSelectionOverrides(int rendererIndex) {
      selectionOverrides.remove(rendererIndex);
      return this;
    }

    public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups,
        SelectionOverride override) {
      selectionOverrides.computeIfAbsent(rendererIndex, index -> new HashMap<>()).put(groups, override);
      return this;
    }

    public Parameters build() {
      Map<Integer, Map<TrackGroupArray, SelectionOverride>> overrides = new HashMap<>();
      selectionOverrides.forEach((index, groups) -> overrides.put(index, new HashMap<>(groups)));
      return new Parameters(new HashMap<>(rendererDisabledFlags), overrides);
    }
  }
}
