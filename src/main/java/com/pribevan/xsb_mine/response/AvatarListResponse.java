/*
 * Lists the avatars the user can pick as plain image URL strings.
 */
package com.pribevan.xsb_mine.response;

import java.util.List;

/**
 * Answer of account/portrait_list: the avatars a user may pick.
 */
public class AvatarListResponse {
    public List<String> portraits;
}
