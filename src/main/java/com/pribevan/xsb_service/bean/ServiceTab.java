/*
 * Holds only the id and name copied from a category.
 */
package com.pribevan.xsb_service.bean;

/**
 * One tab of the category strip.
 */
public class ServiceTab {
    public String category_id;
    public String category_name;
}
