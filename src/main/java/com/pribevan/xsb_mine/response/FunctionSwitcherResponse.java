package com.pribevan.xsb_mine.response;

/**
 * Answer of app_feature_switch/list (no screen of the app reads it yet).
 */
public class FunctionSwitcherResponse {
}
