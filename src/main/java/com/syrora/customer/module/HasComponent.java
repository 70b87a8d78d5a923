package com.syrora.customer.module;

/**
 * Lets an implementing class hand out its component of type C through getComponent().
 */
public interface HasComponent<C> {

    C getComponent();

}
