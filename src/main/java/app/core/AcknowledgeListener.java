/*
 * Empty implementation of b; its constructor ignores the BillingManager passed in.
 */
package app.core;

import f.a.a.a.b;

public class AcknowledgeListener implements b {
    public AcknowledgeListener(BillingManager billingManager) {
    }
}
