package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Kind 0: the lead list search box; the typed text filters the list and the delegate (the
 * clear-text touch listener) is active while there is text. Other kinds forward to the delegate.
 */
class DelegatingTextWatcher(val owner: Any, val delegate: Any, val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (kind != 0) (delegate as TextWatcher).beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (kind != 0) (delegate as TextWatcher).onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        if (kind != 0) {
            (delegate as TextWatcher).afterTextChanged(s)
            return
        }
        with(owner as LeadListActivity) {
            val text = s?.toString() ?: ""
            edtSearch.setOnTouchListener(if (text.isEmpty()) null else delegate as View.OnTouchListener)
            if (text == searchText) return
            searchText = text
            searchActive = false
            selectedCategory?.let { viewModel.applyFilter(it, searchText, leadList) }
        }
    }
}
