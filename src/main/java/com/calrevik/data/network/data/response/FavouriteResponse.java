package com.calrevik.data.network.data.response;

/**
 * Result of saving a favourite; status 1 saved, status 4 refused with a message.
 */
public class FavouriteResponse extends BaseResponse {

}
