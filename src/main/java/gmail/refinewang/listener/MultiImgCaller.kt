/*
 * Callback that hands a finished avatar image File to its receiver.
 */
package gmail.refinewang.listener

import java.io.File

interface MultiImgCaller {
    fun onBuildAvatarSuccess(file: File)
}
