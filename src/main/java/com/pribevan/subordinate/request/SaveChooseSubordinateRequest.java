package com.pribevan.subordinate.request;

/**
 * Request of area/update (the chosen city).
 */
public class SaveChooseSubordinateRequest {
}
