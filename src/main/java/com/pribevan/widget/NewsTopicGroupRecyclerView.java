/*
 * A RecyclerView subclass with no added behaviour. Both constructors just pass the context and
 * attributes on, so all setup is left to its users.
 */
package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 专题详情页的分组列表
 */
public class NewsTopicGroupRecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public NewsTopicGroupRecyclerView(Context context) {
        super(context);
    }

    public NewsTopicGroupRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
