/*
 * Search screen that sends typed text to the Find1Fragment already in its layout. onCreate takes
 * the first fragment from the support fragment manager, marks it user-visible and registers the
 * activity as the text watcher, so every edit triggers a fragment search.
 */
package top.nortador.nw.app.gui.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import top.nortador.nw.app.R
import top.nortador.nw.app.fragment.find.Find1Fragment
import top.nortador.nw.app.gui.BaseUI

class FindSearchUI : BaseUI(), TextWatcher {
    companion object {
        /**
         * 前往 ThisActivity
         * @param context Context
         */
        fun navToThis(context: Context) {
            context.startActivity(Intent(context, FindSearchUI::class.java))
        }
    }

    lateinit var findFragment: Find1Fragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_find_search)
        findViewById<View>(R.id.btn_back).setOnClickListener {
            finish()
        }

        // setContentView must already have added the fragment; with no fragments this throws on
        // index 0, and a different fragment type fails the cast.
        findFragment = supportFragmentManager.fragments.get(0) as Find1Fragment
        findFragment.setUserVisibleHint(true)

        findViewById<EditText>(R.id.et_text).addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * This runs after every edit, and surrounding spaces are dropped, e.g. "  abc " searches for
     * "abc".
     */
    override fun afterTextChanged(s: Editable) {
        findFragment.search(s.trim().toString())
    }
}
