/*
 * A plain holder of public fields with no methods or checks. Callers read and write the fields
 * directly, and until something sets them the ints are 0 and the booleans false.
 */
package com.pribevan.xsb_core_net.basebean;

/**
 * The logged-in user as the app keeps it.
 */
public class Account {
    public String id;
    public String nick_name;
    public String image_url;
    public String mobile;
    public String phone_number;
    public String ref_code;
    public String ref_user_code;
    public String ref_user_uid;
    public int total_score;
    public int invitation_number;
    public boolean invitation_switch;
    public String download_link;
    /**
     * Whether the bind-phone guidance is shown.
     */
    public boolean guidance_display;
}
