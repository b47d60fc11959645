/*
 * Each Invitee gives who filled in my code, their phone, when they did it, and a string
 * sort_number used as the next page's start.
 */
package com.pribevan.xsb_mine.response;

import java.util.List;

/**
 * Answer of account/my_inviter_list: a page of the users who filled in my invitation code, the
 * latest first.
 */
public class MineInvitationMeListResponse {
    public List<Invitee> list;

    public static class Invitee {
        public String nick_name;
        public String phone_number;
        public long created_at;
        public String sort_number;
    }
}
