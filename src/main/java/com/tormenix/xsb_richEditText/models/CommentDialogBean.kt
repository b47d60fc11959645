/*
 * Holds the ids and replier of a comment.
 */
package com.tormenix.xsb_richEditText.models

data class CommentDialogBean(val postId: String?, val replyId: String?,
                             val relationReplyId: String?, val replier: String?)
