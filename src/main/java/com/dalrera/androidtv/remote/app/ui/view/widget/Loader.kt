/*
 * Shows a themed spinning indicator. The constructor resolves two theme attributes to drawables:
 * it applies the background at once and keeps the foreground icon for later. showLoader puts that
 * icon in place and starts a rotation animation. hideLoader cancels the running animation and
 * clears the image, so the two calls can alternate.
 */
package com.dalrera.androidtv.remote.app.ui.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.AnimationUtils

import com.dalrera.androidtv.remote.R

import androidx.appcompat.widget.AppCompatImageView

import logging.LogTags

class Loader(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs, 0) {
    private val drawable: Drawable?

    init {
        // init background
        val backgroundTypedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.remote_loaderBackgroundColor, backgroundTypedValue, true)
        background = context.getDrawable(backgroundTypedValue.resourceId)

        // init loader indicator
        val foregroundTypedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.remote_loaderForegroundIcon, foregroundTypedValue, true)
        drawable = context.getDrawable(foregroundTypedValue.resourceId)
    }

    /**
     * Show loader indicator.
     */
    fun showLoader() {
        this.setImageDrawable(drawable)
        // The animation is loaded again on each call, and starting it replaces any animation
        // already running on this view rather than stacking with it.
        this.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.infinite_rotate_animation))
    }

    /**
     * Hide the loader indicator.
     */
    fun hideLoader() {
        // animation is null until showLoader has started one, so hiding before any show only
        // clears the image.
        this.animation?.cancel()
        this.setImageDrawable(null)
    }

    companion object {
        private val LOG_TAG = LogTags.tagFor(Loader::class.java)
    }
}
