/*
 * A plain pair of a name string and a scheme string.
 */
package com.pribevan.xsb_main.bean;

/**
 * 允许启动的第三方应用 scheme（MainFunctionSwitcherResponse.startThirdAppSchemes）
 */
public class StartThirdAppScheme {
    public String name;
    public String scheme;
}
