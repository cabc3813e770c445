/*
 * Passes each Back release seen while this field has the soft keyboard open to one optional
 * listener, together with the field's current text.
 */
package com.drarorex.sirca.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text that reports the Back key pressed while the soft keyboard is up (the keyboard
 * takes that key before the activity sees it).
 */
class EditTextBackEvent : AppCompatEditText {
    private var onImeBackListener: EditTextImeBackListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Reported once, on the key's release, with the text as it stands.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // onKeyPreIme runs before the keyboard handles the key; the ctrl the listener gets is
            // this field.
            onImeBackListener?.onImeBack(this, text.toString())
        }
        // Passing the key on to super leaves its normal handling unchanged.
        return super.onKeyPreIme(keyCode, event)
    }

    fun setOnEditTextImeBackListener(listener: EditTextImeBackListener?) {
        // Null removes the listener.
        onImeBackListener = listener
    }

    interface EditTextImeBackListener {
        fun onImeBack(ctrl: EditTextBackEvent?, text: String?)
    }
}
