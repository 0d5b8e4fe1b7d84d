/*
 * Moves a coin view along a Path while a ValueAnimator runs: each frame the animated fraction
 * times the path length (0.25 of 200 px gives 50 px) picks the point.
 */
package com.brararix.sudokupro.screator.reward

import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.PathMeasure
import android.view.View

class RewardActivityCoinAnimStep1Closure internal constructor(private val path: Path, private val coin: View) : ValueAnimator.AnimatorUpdateListener {

    private val point = FloatArray(2)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedFraction
        val pathMeasure = PathMeasure(path, false)
        pathMeasure.getPosTan(pathMeasure.length * value, point, null)
        coin.x = point[0]
        coin.y = point[1]
    }
}
