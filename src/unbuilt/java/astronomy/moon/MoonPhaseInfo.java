/*
 * Pairs a moon phase with an illumination value, with value equality, a matching hash and a
 * readable string form.
 */
package astronomy.moon;

import com.kylecorry.sol.science.astronomy.moon.MoonTruePhase;

public final class MoonPhaseInfo {
    public final MoonTruePhase phase;
    public final float illumination;

    public MoonPhaseInfo(MoonTruePhase phase, float illumination) {
        this.phase = phase;
        this.illumination = illumination;
    }

    /**
     * Phases compare by reference and illumination by Float.compare, so NaN equals NaN while 0.0f
     * and -0.0f differ.
     */
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(!(obj instanceof MoonPhaseInfo)) {
            return false;
        } else {
            MoonPhaseInfo other = (MoonPhaseInfo)obj;
            if(this.phase != other.phase) {
                return false;
            } else {
                return Float.compare(this.illumination, other.illumination) == 0;
            }
        }
    }

    /**
     * Matches equals, because Float.hashCode uses the same bit-based equality as Float.compare.
     */
    public int hashCode() {
        return Float.hashCode(this.illumination) + this.phase.hashCode() * 31;
    }

    public String toString() {
        return "MoonPhase(phase=" + this.phase + ", illumination=" + this.illumination + ")";
    }
}
