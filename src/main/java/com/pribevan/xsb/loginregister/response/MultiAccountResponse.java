/*
 * Response holder that, like its nested bean, is Serializable, so the whole account list can be
 * passed through an Intent or Bundle.
 */
package com.pribevan.xsb.loginregister.response;

import java.io.Serializable;
import java.util.List;

/**
 * 多账号详情：同一手机号 / 第三方授权对应的多个账号，供选择保留哪一个后合并
 */
public class MultiAccountResponse implements Serializable {
    public List<AccountBean> accounts;

    public static class AccountBean implements Serializable {
        public String id;
        public String nick_name;
        public String image_url;
    }
}
