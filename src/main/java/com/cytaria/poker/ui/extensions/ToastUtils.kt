/*
 * Shows a short toast; call it on the main thread.
 */
package com.cytaria.poker.ui.extensions

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun showToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
