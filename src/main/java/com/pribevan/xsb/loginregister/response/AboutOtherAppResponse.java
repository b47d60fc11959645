package com.pribevan.xsb.loginregister.response;

/**
 * 关联客户端（account/related_client）的回答；页面未读取其内容
 */
public class AboutOtherAppResponse {
}
