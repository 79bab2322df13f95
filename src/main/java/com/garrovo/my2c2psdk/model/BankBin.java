/*
 * Adds nothing to IppBankOptions, so it parses the same JSON shape.
 */
package com.garrovo.my2c2psdk.model;

public class BankBin extends IppBankOptions{

}
