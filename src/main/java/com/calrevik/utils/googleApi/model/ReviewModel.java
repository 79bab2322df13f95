package com.calrevik.utils.googleApi.model;

/**
 * A review of the app.
 */
public class ReviewModel {

}
