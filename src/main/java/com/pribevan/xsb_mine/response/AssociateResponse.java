/*
 * Holds one page of interaction messages as a list of AssociateBean items.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_mine.bean.AssociateBean;

import java.util.List;

/**
 * Answer of account_dynamic/thread_dynamic_list: a page of interaction messages.
 */
public class AssociateResponse {
    public List<AssociateBean> list;
}
