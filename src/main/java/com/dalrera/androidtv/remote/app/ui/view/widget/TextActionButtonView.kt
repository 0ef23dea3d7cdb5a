/*
 * A compound button that inflates an icon, spacer and title layout into itself and reads its
 * initial text, icon, tint and focus flag from XML. It recolours itself to reflect focus and the
 * enabled state. The init block must build binding before it assigns any property, because the
 * setters touch the bound views. Colour choice goes through updateColors, which picks a focused or
 * themed palette and hands it to applyColors; focus changes, setButtonEnabled, setButtonSelected,
 * consideredAsFocus and scheduleColorUpdate all route there. The themed secondary colours are
 * resolved only on the first unfocused update and are reused after that.
 */
package com.dalrera.androidtv.remote.app.ui.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.dalrera.androidtv.remote.R

import com.google.android.gms.internal.measurement.g2_2

import databinding.ViewTextActionItemBinding

import androidx.core.graphics.ColorUtils

import logging.LogTags

import views.ViewFinder

import viewutil.collapse as hide
import viewutil.show

class TextActionButtonView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    private val binding: ViewTextActionItemBinding
    /**
     * Resolved on first read and then cached; updateColors uses the TypedValue's data directly as
     * a colour int.
     */
    private val secondaryColorValue = lazy {
        TypedValue().apply {
            context.theme.resolveAttribute(R.attr.remote_secondary_color_attr, this, true)
        }
    }
    private val onSecondaryColorValue = lazy {
        TypedValue().apply {
            context.theme.resolveAttribute(R.attr.remote_onSecondary_color_attr, this, true)
        }
    }

    private val secondaryColorTypedValue: TypedValue
        get() = secondaryColorValue.value

    private val onSecondaryColorTypedValue: TypedValue
        get() = onSecondaryColorValue.value

    /**
     * Null or empty hides both title and spacer. A non-empty value shows the title but leaves the
     * spacer's visibility as it was.
     */
    var text: String? = null
        set(value) {
            field = value
            if (value.isNullOrEmpty()) {
                binding.viewTextActionItemTitle.hide()
                binding.viewTextActionItemSpacer.hide()
            } else {
                binding.viewTextActionItemTitle.text = value
                binding.viewTextActionItemTitle.show()
            }
        }

    @DrawableRes
    var icon: Int? = null
        set(value) {
            field = value
            // An unset icon attribute arrives as resource ID 0, which equals DEFAULT_TINT, so it
            // hides the icon and spacer just as null does.
            if (value == null || value == DEFAULT_TINT) {
                binding.viewTextActionItemIcon.hide()
                binding.viewTextActionItemSpacer.hide()
            } else {
                icon?.let { binding.viewTextActionItemIcon.setImageResource(it) }
                binding.viewTextActionItemIcon.show()
            }
        }

    var onFocusListener: OnFocusChangeListener? = null

    var consideredAsFocus: Boolean = false
        set(value) {
            field = value
            updateColors()
        }

    @ColorRes
    var tint: Int = DEFAULT_TINT

    /**
     * Declared before init, so it is already true when the consideredAsFocus setter calls
     * updateColors during construction.
     */
    private var enabled = true

    init {
        LayoutInflater.from(this.context).inflate(R.layout.view_text_action_item, this)

        // find views
        val containerView = ViewFinder.find<LinearLayout>(this, R.id.button_container) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.button_container)}")
        val iconView = ViewFinder.find<ImageView>(this, R.id.button_icon) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.button_icon)}")
        val spacerView = ViewFinder.find<View>(this, R.id.button_icon_padding) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.button_icon_padding)}")
        val titleView = ViewFinder.find<TextView>(this, R.id.button_text) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.button_text)}")
        binding = ViewTextActionItemBinding(this, containerView, iconView, spacerView, titleView)
        // Without attrs no setter runs, so the title and icon keep whatever state the inflated
        // layout gave them.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextActionButtonView)
            // Styleable indices are fixed positions. An unset text hides the title and spacer
            // through the setter.
            text = typedArray.getString(4)
            icon = typedArray.getResourceId(2, 0)
            // 0 when the attribute is unset, which makes onFinishInflate skip tinting.
            tint = typedArray.getResourceId(6, 0)
            consideredAsFocus = typedArray.getBoolean(0, false)
            typedArray.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs once after inflation, so only a tint already set by then is applied; assigning tint
        // later does not retint the icon.
        if (tint > DEFAULT_TINT) {
            binding.viewTextActionItemIcon.imageTintList = g2_2.h(context, tint)
        }
    }

    override fun onViewAdded(view: View) {
        // Installed again for every child added, and each call replaces the previous listener. It
        // recolours first, then forwards the event to onFocusListener.
        setOnFocusChangeListener { focusedView, hasFocus ->
            updateColors()
            onFocusListener?.onFocusChange(focusedView, hasFocus)
        }
    }

    fun setButtonEnabled(enabled: Boolean) {
        isEnabled = enabled
        this.enabled = enabled
        updateColors()
    }

    fun setButtonSelected(isSelected: Boolean) {
        updateColors()
    }

    fun updateColors() {
        // Posted, so the container turns visible on a later pass of the UI loop, after the colours
        // below have already been applied.
        binding.viewTextActionItemContainer.post {
            binding.viewTextActionItemContainer.visibility = View.VISIBLE
        }

        val hasFocus = hasFocus()
        // consideredAsFocus forces the focused palette even when the view has no real focus.
        if (consideredAsFocus || hasFocus) {
            applyColors(context.getColor(android.R.color.white), context.getColor(R.color.blue_A200), enabled)
        } else {
            applyColors(onSecondaryColorTypedValue.data, secondaryColorTypedValue.data, enabled)
        }
    }

    fun scheduleColorUpdate() {
        // Defers updateColors until the container's queued UI work has run, so hasFocus is read at
        // that later point.
        binding.viewTextActionItemContainer.post { updateColors() }
    }

    private fun applyColors(@ColorInt iconColor: Int, @ColorInt bgColor: Int, enabled: Boolean) {
        // Text and Icon
        binding.viewTextActionItemIcon.setColorFilter(iconColor)
        binding.viewTextActionItemTitle.setTextColor(iconColor)

        // Background
        var computedColor: Int = bgColor
        // A disabled button keeps its hue but its alpha becomes (255 * .6f).toInt() = 153. For
        // example, 0xFF448AFF becomes 0x99448AFF.
        if (!enabled) {
            computedColor = ColorUtils.setAlphaComponent(bgColor, (255 * .6f).toInt())
        }
        binding.viewTextActionItemContainer.backgroundTintList = ColorStateList.valueOf(computedColor)
    }

    companion object {
        private const val DEFAULT_TINT = 0
        private val LOG_TAG = LogTags.tagFor(TextActionButtonView::class.java)
    }
}
