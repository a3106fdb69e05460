/*
 * Unit of background work that takes any arguments and returns any result.
 */
package com.dradato.core.async;

public interface Job {
    Object execute(Object... obj);
}
