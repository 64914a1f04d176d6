/*
 * Gathers fixed or pass-through implementations of many unrelated library callbacks in one class
 * with no shared instance state: an identity function, a constructor that yields a fresh empty
 * deque, a subtitle parser factory that accepts no format, an Ogg seeker that reports an
 * unseekable stream, camcorder-profile and key-pair-generator lookups that delegate to the
 * platform, a clock based on elapsed realtime, and empty listener methods. A static helper maps a
 * value through a piecewise-linear table, keeping its sign.
 */
package io.sentry.hints;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.CamcorderProfile;
import android.os.SystemClock;

import androidx.arch.core.util.Function;
import androidx.camera.camera2.internal.CamcorderProfileHelper;
import androidx.collection.ArraySet;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.video.VideoSink$Listener;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekMap$Unseekable;
import androidx.media3.extractor.ogg.OggSeeker;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.text.SubtitleParser$Factory;
import androidx.profileinstaller.ProfileInstaller$DiagnosticsCallback;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableList$Itr;
import com.google.common.collect.RegularImmutableList;
import com.google.crypto.tink.shaded.protobuf.Internal$EnumLiteMap;
import com.google.crypto.tink.subtle.EngineWrapper;
import com.google.gson.internal.ObjectConstructor;

import java.io.Serializable;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.coroutines.CoroutineContext$Key;

public class SessionStartHint
    implements CamcorderProfileHelper,
        Function,
        VideoSink$Listener,
        OggSeeker,
        SubtitleParser$Factory,
        ProfileInstaller$DiagnosticsCallback,
        CoroutineContext$Key,
        Clock,
        Internal$EnumLiteMap,
        EngineWrapper,
        ObjectConstructor {
  /**
   * Both static fields start as null, and nothing in this class assigns them.
   */
  public static SessionStartHint singleton = null;
  public static SessionStartHint DEFAULT = null;

  public SessionStartHint(int i) {
    // Argument 22 creates an empty ArraySet and HashMap without keeping them; any other argument
    // only reads the empty ImmutableList constants, so no constructor path sets any state.
    switch (i) {
      case 22:
        new ArraySet(0);
        new HashMap();
        return;
      default:
        {
          ImmutableList$Itr itr = ImmutableList.EMPTY_ITR;
          RegularImmutableList list = RegularImmutableList.EMPTY;
          return;
        }
    }
  }

  public SessionStartHint() {}

  /**
   * Looks up the magnitude of value in the sorted inputs and linearly interpolates the matching
   * output, keeping the sign of value. Beyond the last input the last ratio is extrapolated.
   */
  public static final float _access$lookupAndInterpolate(
      float value, float[] inputs, float[] outputs) {
    float magnitude = Math.abs(value);
    float sign = Math.signum(value);
    // inputs must be sorted ascending for binarySearch; an empty inputs array makes the later read
    // of inputs[-1] throw ArrayIndexOutOfBoundsException.
    int index = Arrays.binarySearch(inputs, magnitude);
    float result;
    if (index >= 0) {
      result = sign * outputs[index];
    } else {
      // A miss returns -(insertionPoint) - 1, so after the increment upper is the insertion point
      // and lower the entry just below it; e.g. inputs {1,2,4} and magnitude 3 give -3, then upper
      // 2 and lower 1.
      index++;
      int upper = -index;
      int lower = upper - 1;
      int last = inputs.length - 1;
      result = 0.0F;
      // Past the last input the last ratio scales the signed value; with inputs {1,2,4}, outputs
      // {10,20,40} and value 8, lower is 2, giving 40 / 4 * 8 = 80. A zero last input leaves 0.
      if (lower >= last) {
        float lastInput = inputs[inputs.length - 1];
        float lastOutput = outputs[inputs.length - 1];
        if (lastInput != 0.0F) {
          result = lastOutput / lastInput * value;
        }
      } else {
        float upperOutput;
        float upperInput;
        float lowerInput;
        float lowerOutput;
        // Below the first input, interpolation starts from the point (0, 0); magnitude 0.5 with
        // the table above gives 10 * 0.5 = 5.
        if (lower == -1) {
          upperInput = inputs[0];
          upperOutput = outputs[0];
          lowerInput = 0.0F;
          lowerOutput = 0.0F;
        } else {
          lowerInput = inputs[lower];
          upperInput = inputs[upper];
          lowerOutput = outputs[lower];
          upperOutput = outputs[upper];
        }
        // Equal bounds give fraction 0 to avoid dividing by zero; for value -3 above, fraction is
        // (3 - 2) / (4 - 2) = 0.5, so the result is -(20 * 0.5 + 20) = -30.
        float fraction =
            lowerInput == upperInput
                ? 0.0F
                : (magnitude - lowerInput) / (upperInput - lowerInput);
        result =
            sign
                * ((upperOutput - lowerOutput) * Math.max(0.0F, Math.min(1.0F, fraction))
                    + lowerOutput);
      }
    }
    return result;
  }

  @Override
  public Object apply_2(Object obj) {
    return obj;
  }

  @Override
  public Object construct() {
    return new ArrayDeque();
  }

  @Override
  public SubtitleParser create(Format format) {
    // Unreachable through supportsFormat, which rejects every format, so any call here is treated
    // as a state error.
    throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
  }

  @Override
  public SeekMap createSeekMap() {
    // Each call returns a new unseekable map, matching read, which always reports -1 and so gives
    // no seek position.
    return new SeekMap$Unseekable(-9223372036854775807L);
  }

  @Override
  public CamcorderProfile get(int i, int i2) {
    return CamcorderProfile.get(i, i2);
  }

  @Override
  public int getCueReplacementBehavior(Format format) {
    return 1;
  }

  @Override
  public Object getInstance(String str, Provider provider) throws NoSuchAlgorithmException {
    return provider == null
        ? KeyPairGenerator.getInstance(str)
        : KeyPairGenerator.getInstance(str, provider);
  }

  public Signature[] getSigningSignatures(PackageManager packageManager, String str)
      throws PackageManager.NameNotFoundException {
    // Returns the signatures array of the PackageInfo fetched with flag 64; an unknown package
    // name raises NameNotFoundException.
    return packageManager.getPackageInfo(str, 64).signatures;
  }

  @Override
  public long getTime() {
    // Elapsed realtime counts from boot, including deep sleep, so it does not jump when the wall
    // clock is changed.
    return SystemClock.elapsedRealtime();
  }

  @Override
  public boolean hasProfile(int i, int i2) {
    return CamcorderProfile.hasProfile(i, i2);
  }

  @Override
  public void onDiagnosticReceived() {}

  @Override
  public void onFirstFrameRendered() {}

  @Override
  public void onFrameDropped() {}

  @Override
  public void onResultReceived(int i, Serializable serializable) {}

  @Override
  public long read(DefaultExtractorInput defaultExtractorInput) {
    return -1L;
  }

  @Override
  public void startSeek(long j) {}

  @Override
  public boolean supportsFormat(Format format) {
    return false;
  }
}
