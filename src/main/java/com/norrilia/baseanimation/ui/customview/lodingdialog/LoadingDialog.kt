/*
 * Sets everything up at construction: no title bar, a lone ProgressBar, a transparent window, and
 * taps outside the dialog do not dismiss it.
 */
package com.norrilia.baseanimation.ui.customview.lodingdialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/** Untitled dialog showing a spinner on a transparent background; driven by LoadingHandler. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        // Has to come before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
    }
}
