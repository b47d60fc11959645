/*
 * Has no constructor, so a caller fills the three public fields one by one.
 */
package com.pribevan.xsb_mine.request;

/**
 * Request of user_mumber/update_address: where prizes are sent and to whom.
 */
public class MineAddressEditInfoRequest {
    public String delivery_address;
    public String contact_person;
    public String contact_number;
}
