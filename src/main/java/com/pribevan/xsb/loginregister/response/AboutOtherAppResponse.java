/*
 * Response holder whose list carries only each related client's display name.
 */
package com.pribevan.xsb.loginregister.response;

import java.util.List;

/**
 * 关联客户端（account/related_client）的回答：与本账号共用通行证的应用
 */
public class AboutOtherAppResponse {
    public List<ClientBean> list;

    public static class ClientBean {
        public String name;
    }
}
