/*
 * Hands out one shared instance whose property yields a new random colour on each read.
 */
package id.dalvavik.android.common

import android.content.res.Resources
import android.graphics.Color
import kotlin.random.Random

/**
 * Random bright colours for chart bubbles, from one shared instance.
 */
class RandomColor private constructor() {

    /**
     * Picks a random hue from 0 to 359, with fixed saturation 0.6 and brightness 0.9.
     */
    val randomColor: Int
        get() = Color.HSVToColor(floatArrayOf(Random.nextInt(360).toFloat(), 0.6f, 0.9f))

    companion object {
        private val instance = RandomColor()

        fun getInstance(resources: Resources) = instance
    }
}
