/*
 * Drives a loading dialog from handler messages: what 1 shows it and what 0 cancels it, each only
 * when that changes its visibility. Messages are ignored once the activity is finishing, or when
 * the dialog or activity is null.
 */
package com.norrilia.baseanimation.ui.customview.lodingdialog

import android.app.Activity
import android.os.Handler
import android.os.Message

class LoadingHandler(val mLoadingDialog: LoadingDialog?, val activity: Activity?) : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (mLoadingDialog != null && activity != null && !activity.isFinishing) {
            when (msg.what) {
                // 1: show the dialog
                1 -> {
                    if (!mLoadingDialog.isShowing)
                        mLoadingDialog.show()
                }
                // 0: hide the dialog
                0 -> {
                    if (mLoadingDialog.isShowing)
                        mLoadingDialog.cancel()
                }
            }
        }
    }
}
