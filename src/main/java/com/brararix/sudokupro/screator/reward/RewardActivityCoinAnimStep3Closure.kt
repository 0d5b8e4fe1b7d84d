/*
 * Supplies an Animation.AnimationListener whose start, end and repeat callbacks all do nothing.
 */
package com.brararix.sudokupro.screator.reward

import android.view.animation.Animation

class RewardActivityCoinAnimStep3Closure internal constructor() : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}

}
