/*
 * The stage at which a uni-app load failed; NO_ERROR means nothing failed.
 */
package com.pribevan.xsb_main.uniapp

/**
 * Why a uni-app could not be shown: INFO its details, DOWNLOAD its wgt, LAUNCH its release/open,
 * UN_KNOWN anything else.
 */
enum class ErrorReason {
    NO_ERROR, INFO, DOWNLOAD, LAUNCH, UN_KNOWN
}
