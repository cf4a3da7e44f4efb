// Stand-in for Google Play services (no Play services app here): the task listener.
package com.google.android.gms.tasks;

/**
 * Told when a task has completed.
 */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
