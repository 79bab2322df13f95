/*
 * Empty base type that SamsungPayPayment extends; it holds no state or behavior.
 */
package com.garrovo.my2c2psdk.mobile;

public class MobilePaymentBase {

    public MobilePaymentBase(){

    }
}
