package com.tormenix.xsb_richEditText.emojipanel

/**
 * 编辑器表情面板的一组表情：与评论表情同一份服务端数据（com.pribevan.utils.EmojiJsonGroup）
 */
class EmojiJsonGroup : com.pribevan.utils.EmojiJsonGroup()
