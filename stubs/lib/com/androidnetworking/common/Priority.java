// Stand-in for Fast Android Networking (not served by any registry): request priority. Requests run
// as soon as they are submitted, so the priority orders nothing here.
package com.androidnetworking.common;

/**
 * Only MEDIUM and HIGH exist here; the library also has LOW and IMMEDIATE.
 */
public enum Priority {
    MEDIUM,
    HIGH
}
