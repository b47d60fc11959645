// Stand-in for the com.zjrb.passport sign-in SDK (not served): a passed captcha.
package com.zjrb.passport.Entity;

public class Captcha {
}
