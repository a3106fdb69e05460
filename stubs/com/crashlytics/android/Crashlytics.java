/*
 * Stand-in for the Crashlytics kit, which no registry here serves: Fabric.with starts it, and it
 * reports no crash anywhere.
 */
package com.crashlytics.android;

public class Crashlytics {
}
