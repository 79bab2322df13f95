/*
 * Plain data holder for an advertisement's numeric id and image URL.
 */
package com.calrevik.ui.main.home.model;

public class Advertisement {
    private int id;
    private String imageURL;
}
