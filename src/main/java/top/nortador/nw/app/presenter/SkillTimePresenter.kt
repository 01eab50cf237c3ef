/*
 * BasePresenter extension with one parameterless findSkillTimes call.
 */
package top.nortador.nw.app.presenter

import gmail.refinewang.presenter.BasePresenter

interface SkillTimePresenter:BasePresenter {

    fun findSkillTimes()

}
