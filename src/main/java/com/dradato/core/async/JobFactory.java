/*
 * Abstract factory that builds a Job for a given job name.
 */
package com.dradato.core.async;

public abstract class JobFactory {
    public abstract Job newInstance(String name);
}
