/*
 * A plain request body whose unset fields stay 0 or null.
 */
package com.pribevan.mvp;

/**
 * A member task to report (e.g. a share): the task type and the item it was done on.
 */
public class BaseTaskRequest {
    public int member_type;
    public int memberType;
    public String target_id;
}
