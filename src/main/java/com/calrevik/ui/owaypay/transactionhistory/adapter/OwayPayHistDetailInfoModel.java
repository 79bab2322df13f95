/*
 * Plain holder for a detail row's name and description text, exposed through getters only.
 */
package com.calrevik.ui.owaypay.transactionhistory.adapter;

/**
 * One name/value row of a wallet history entry's details.
 */
public class OwayPayHistDetailInfoModel {

    private String itemName;
    private String itemDesc;

    public String getItemName() {
        return itemName;
    }

    public String getItemDesc() {
        return itemDesc;
    }
}
