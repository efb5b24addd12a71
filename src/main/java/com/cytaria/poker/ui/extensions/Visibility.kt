/*
 * Top-level forms of the View visibility helpers, taking the view as an argument.
 */
package com.cytaria.poker.ui.extensions

import android.view.View

fun showView(view: View) = view.showView()

fun hideView(view: View) = view.hideView()

fun show(view: View) = view.showView()

fun hide(view: View) = view.hideView()
