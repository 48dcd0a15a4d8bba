/*
 * Conditions reads a missing CURRENT_WORK memory as IDLE, so a new maid starts in IDLE.
 */
package com.example.maidtask.memory;

/** What the maid is busy with: searching (IDLE) or breaking the recorded blocks (DESTROY). */
public enum CurrentWork {
    IDLE,
    DESTROY
}
