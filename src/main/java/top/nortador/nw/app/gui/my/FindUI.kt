/*
 * An activity that shows the FindFragment from its layout. It makes the fragment visible, wires
 * the fragment's back view to onBackPressed, and switches it to the tab index passed through
 * navToThis, or 0 if none was passed.
 */
package top.nortador.nw.app.gui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import top.nortador.nw.app.R
import top.nortador.nw.app.fragment.FindFragment
import top.nortador.nw.app.gui.BaseUI

class FindUI: BaseUI() {

    companion object {

        fun navToThis(context: Context, index: Int) {
            context.startActivity(Intent(context, FindUI::class.java).putExtra("index", index))
        }
    }
    override fun translucentStatusBar()=true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_find)
        // This relies on the first attached fragment being a FindFragment. A different fragment
        // makes the casts throw ClassCastException, and no fragment at all makes it[0] throw.
        supportFragmentManager.fragments.let {
            it[0].setUserVisibleHint(true)
            (it[0] as FindFragment).showBack().setOnClickListener(View.OnClickListener({ onBackPressed() }))
            (it[0] as FindFragment).change(intent.getIntExtra("index",0))
        }
    }
}
