/* Stand-in for AndroidEventBus's ThreadMode (org.simple:androideventbus), not served by any registry here: only the members this module calls. */
package org.simple.eventbus;

/**
 * Thread a subscriber method is run on.
 */
public enum ThreadMode {
    /** The main (UI) thread. */
    MAIN
}
