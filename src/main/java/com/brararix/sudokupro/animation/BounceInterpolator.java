/*
 * Maps animation progress to a decaying cosine around 1, which gives a bounce.
 */
package com.brararix.sudokupro.animation;

import android.view.animation.Interpolator;

// animation interpolator to make the animation bouncy
public class BounceInterpolator implements Interpolator {
  double mAmplitude = 1;
  double mFrequency = 10;

  BounceInterpolator(double amplitude, double frequency) {
    mAmplitude = amplitude;
    mFrequency = frequency;
  }

  /**
   * At t=0 the result is 0; with amplitude .5 and frequency 20, t=1 gives about 0.945.
   */
  public float getInterpolation(float time) {
    return (float)
        (-1 * Math.pow(Math.E, -time/ mAmplitude) *
        Math.cos(mFrequency * time) + 1);
  }
}
