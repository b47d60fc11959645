/*
 * Two constants with no fields or methods; ordinal() and values() follow declaration order, LATEST
 * first.
 */
package com.pribevan.widget;

/**
 * 评论列表的排序：最新、热门
 */
public enum CommentType {
    LATEST,
    HOT
}
