/*
 * Animation easing that rises from 0 and oscillates around 1 with shrinking swings.
 */
package app.ads;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {
    public double damping = 1.0d;
    public double frequency = 10.0d;

    public DampedCosineInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency = frequency;
    }

    // 1 - e^(-x / damping) * cos(frequency * x)
    @Override
    public float getInterpolation(float x) {
        // With damping 1 and frequency 10, x = 1 gives 1 − 0.368 × cos(10) ≈ 1.309, so the end
        // value overshoots 1.
        double pow = -1.0d * Math.pow(Math.E, -x / damping);
        return (float) ((Math.cos(frequency * x) * pow) + 1.0d);
    }
}
