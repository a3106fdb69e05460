/*
 * Stand-in for a Google Analytics tracker, which no registry here serves: the code only holds it.
 */
package com.google.android.gms.analytics;

public class Tracker {
}
