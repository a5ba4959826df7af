/*
 * Empty implementation of i_2; the constructor ignores its BillingManager argument.
 */
package app.core;

import f.a.a.a.i_2;

public class ConsumeListener implements i_2 {
    public ConsumeListener(BillingManager billingManager) {
    }
}
