package com.ralrovex.android.renault.ui.ac;

/**
 * Holds information after user performed A/C operation. 
 */
public enum ExecuteResult {
   /** A/C was activated directly. */
   DIRECT,
   
   /** User set A/C to start at a set time. */
   TIMER
}
