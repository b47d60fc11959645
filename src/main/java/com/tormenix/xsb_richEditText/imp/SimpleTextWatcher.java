package com.tormenix.xsb_richEditText.imp;

import com.pribevan.commone.listener.SimpleOnTextWatchListener;

/**
 * TextWatcher 的空实现，只需覆盖用到的方法（the project's SimpleOnTextWatchListener under the name the forum code uses）
 */
public class SimpleTextWatcher extends SimpleOnTextWatchListener {
}
