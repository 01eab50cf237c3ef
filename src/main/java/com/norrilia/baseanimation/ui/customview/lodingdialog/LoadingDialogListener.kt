/*
 * Contract for anything that can show and hide a loading indicator.
 */
package com.norrilia.baseanimation.ui.customview.lodingdialog

interface LoadingDialogListener {
    fun showLoadingDialog()

    fun hiddenLoadingDialog()
}
