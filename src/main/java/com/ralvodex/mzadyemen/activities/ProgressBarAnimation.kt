/*
 * Animation that moves a ProgressBar from startValue to endValue by linear interpolation over the
 * animation's duration. The two action branches run identical code, so which constructor was used
 * does not change the result.
 */
package com.ralvodex.mzadyemen.activities

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

class ProgressBarAnimation: Animation {

    var progressBar: ProgressBar? = null
    var startValue = 0f
    var endValue = 0f
    var action: Int = 0

    constructor (){
        action = 0
    }

    /**
     * Sets action to 1 and stores the bar and the range to animate.
     */
    constructor(progressBar: ProgressBar, startValue: Float, endValue: Float) {
        action = 1
        this.progressBar = progressBar
        this.startValue = startValue
        this.endValue = endValue
    }

    public override fun applyTransformation(
        interpolatedTime: Float,
        transformation: Transformation
    ) {

        when (action){
            0 -> {
                super.applyTransformation(interpolatedTime, transformation)
                // With start 20, end 80 and interpolatedTime 0.5, the value is 20 + 60 × 0.5 = 50.
                // toInt truncates, so 49.9 becomes 49.
                val value = startValue + (endValue - startValue) * interpolatedTime
                progressBar!!.progress = value.toInt()
            }
            else -> {
                super.applyTransformation(interpolatedTime, transformation)
                val value = startValue + (endValue - startValue) * interpolatedTime
                progressBar!!.progress = value.toInt()
            }
        }
    }

}
