/*
 * Holds one TextWithImage item: a character with type 0, or an image URL with type 1.
 */
package com.pribevan.view.textImg

import androidx.annotation.LayoutRes

data class TextWithImageWarpBean(val content: Char?, val imgUrl: String?, var type: Int) {
    @LayoutRes
    var textViewLayout: Int? = null
    @LayoutRes
    var imageViewLayout: Int? = null
}
