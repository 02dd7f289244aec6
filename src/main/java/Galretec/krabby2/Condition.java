package Galretec.krabby2;

/**
 * Condition for the Gun, evaluated on the recorded state at a wave's fire time.
 */

interface Condition {
    /**
     * Implementations look up state dt turns before w.t and return false without a record.
     */
    boolean isTrue(Wave w, Gun g, long dt);

}
