/*
 * Tracks which keyframe in a list covers a progress value and whether the value must be
 * recomputed. isValueChanged re-selects the current keyframe through findKeyframe only when
 * progress leaves that keyframe's range. isCached then compares the current keyframe and the
 * progress with the pair recorded on its previous call. The float constructor fills both keyframe
 * fields from Defaults and stores a plain Object instead of a list.
 */
package app.keyframe;

import java.util.List;

import app.animation.KeyframeSource;
import app.core.Defaults;
import app.util.Lists;
import app.value.Keyframe;

public final class KeyframeTrack implements KeyframeSource {
    /**
     * Held as an Object and cast to List on every read. The list must be non-empty, because the
     * first and last entries are read without checks.
     */
    public final Object keyframes;
    public Object previousKeyframe;
    public Object currentKeyframe;
    /**
     * Set to -1 by the list constructor. Together with the null previousKeyframe, this makes the
     * first isCached call return false.
     */
    public float lastProgress;

    public KeyframeTrack(List keyframes) {
        this.previousKeyframe = null;
        this.lastProgress = -1.0f;
        this.keyframes = keyframes;
        // currentKeyframe is still null here, so the identity check in findKeyframe skips nothing
        // when picking the keyframe at progress 0.
        this.currentKeyframe = findKeyframe(0.0f);
    }

    public KeyframeTrack(float startValue) {
        this.lastProgress = startValue;
        this.keyframes = new Object();
        Defaults defaults = Defaults.INSTANCE;
        this.currentKeyframe = defaults.create();
        this.previousKeyframe = defaults.create();
    }

    @Override // KeyframeSource
    public float getStartProgress() {
        return ((Keyframe) ((List) this.keyframes).get(0)).getStartProgress();
    }

    @Override // KeyframeSource
    public float getEndProgress() {
        return ((Keyframe) Lists.getFromEnd((List) this.keyframes, 1)).getEndProgress();
    }

    @Override // KeyframeSource
    public Keyframe getCurrentKeyframe() {
        return (Keyframe) this.currentKeyframe;
    }

    @Override // KeyframeSource
    public boolean isValueChanged(float progress) {
        Keyframe currentKeyframe = (Keyframe) this.currentKeyframe;
        // Inside the current range (start inclusive, end exclusive), the answer depends only on
        // whether that keyframe is static.
        if (progress >= currentKeyframe.getStartProgress() && progress < currentKeyframe.getEndProgress()) {
            return !((Keyframe) this.currentKeyframe).isStatic();
        }
        // Leaving the range always counts as a change, even when the newly found keyframe is
        // static.
        this.currentKeyframe = findKeyframe(progress);
        return true;
    }

    public Keyframe findKeyframe(float f) {
        List keyframes = (List) this.keyframes;
        Keyframe lastKeyframe = (Keyframe) Lists.getFromEnd(keyframes, 1);
        // Any progress at or past the last keyframe's start resolves to the last keyframe,
        // including progress beyond its end.
        if (f >= lastKeyframe.getStartProgress()) {
            return lastKeyframe;
        }
        // Scans the middle entries from back to front and skips the current keyframe. For example,
        // with ranges [0,0.5), [0.5,0.8) and [0.8,1], progress 0.6 returns the second entry, and
        // 0.1 falls through to the first.
        for (int index = keyframes.size() - 2; index >= 1; index--) {
            Keyframe keyframe = (Keyframe) keyframes.get(index);
            if (this.currentKeyframe != keyframe && f >= keyframe.getStartProgress() && f < keyframe.getEndProgress()) {
                return keyframe;
            }
        }
        return (Keyframe) keyframes.get(0);
    }

    @Override // KeyframeSource
    public boolean isCached(float progress) {
        Keyframe previousKeyframe = (Keyframe) this.previousKeyframe;
        Keyframe currentKeyframe = (Keyframe) this.currentKeyframe;
        // A hit needs the same keyframe object as the last call and an exactly equal progress.
        if (previousKeyframe == currentKeyframe && this.lastProgress == progress) {
            return true;
        }
        // A miss records the pair, so an immediate repeat with the same progress returns true.
        this.previousKeyframe = currentKeyframe;
        this.lastProgress = progress;
        return false;
    }

    @Override // KeyframeSource
    public boolean isEmpty() {
        return false;
    }
}
