package com.cytaria.poker.ui.extensions

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.cytaria.poker.R
import com.cytaria.poker.ui.theme.Background
import com.cytaria.poker.ui.theme.TextStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.abs

/** An image of the settings file: a path in the assets; none (null or missing) leaves the view as it is. */
private fun View.assetDrawable(path: String?) = path?.let {
    runCatching { context.assets.open(it).use { s -> BitmapDrawable(resources, BitmapFactory.decodeStream(s)) } }.getOrNull()
}

fun ImageView.setIcon(path: String?) {
    assetDrawable(path)?.let { setImageDrawable(it) }
}

fun ImageView.applyImage(path: String?) = setIcon(path)

fun TextView.setIconWithSize(path: String?, width: Int, height: Int) {
    assetDrawable(path)?.let {
        it.setBounds(0, 0, width, height)
        setCompoundDrawables(it, null, null, null)
    }
}

fun TextView.setTextStyle(style: TextStyle?) {
    style?.color?.let { setTextColor(Color.parseColor(it)) }
}

fun <T : TextView> T.applyTextStyle(style: TextStyle?): T = apply { setTextStyle(style) }

fun View.setGradientBackground(bg: Background?, radius: Float) {
    val colors = bg?.colors?.map { Color.parseColor(it) } ?: return
    background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, (if (colors.size == 1) colors + colors else colors).toIntArray())
        .apply { cornerRadius = radius }
}

fun <T : View> T.applyBackground(bg: Background?, radius: Float = 0f): T = apply { setGradientBackground(bg, radius) }

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

/** Neighbouring banners show beside the current one, scaled down. */
fun ViewPager2.setupCarousel(offscreenPages: Int, scale: Float) {
    offscreenPageLimit = offscreenPages
    setPageTransformer { page, position -> page.scaleY = 1 - (1 - scale) * abs(position).coerceAtMost(1f) }
}

fun ViewPager2.startAutoScroll(scope: CoroutineScope, intervalMs: Long) {
    scope.launch {
        while (isActive) {
            delay(intervalMs)
            val count = adapter?.itemCount ?: 0
            if (count > 0) currentItem = (currentItem + 1) % count
        }
    }
}

/** The lobby activity's loader (loading_progress). */
fun Fragment.showLoader() {
    activity?.findViewById<ProgressBar>(R.id.loading_progress)?.showView()
}

fun Fragment.hideLoader() {
    activity?.findViewById<ProgressBar>(R.id.loading_progress)?.hideView()
}

fun Fragment.showToast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
