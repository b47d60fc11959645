/*
 * Reuses the account details type; only its address and contact fields matter here.
 */
package com.pribevan.xsb_mine.response;

import com.pribevan.xsb_mine.bean.MineAccountDetails;

/**
 * Answer of user_mumber/account_detail as the address page reads it (delivery_address,
 * contact_person, contact_number of account).
 */
public class MineAddressResponse {
    public MineAccountDetails account;
}
