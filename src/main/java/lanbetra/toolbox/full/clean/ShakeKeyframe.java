/*
 * Stores one shake step as a start value, an end value and the step's duration.
 */
package lanbetra.toolbox.full.clean;

class ShakeKeyframe
{
    public ShakeKeyframe(float start, float end, long keyframeDuration)
    {
        mStart = start;
        mEnd = end;
        mKeyframeDuration = keyframeDuration;
    }

    float mStart;
    float mEnd;
    long mKeyframeDuration;
}
