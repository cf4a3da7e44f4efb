/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenvarix.wacclientappforclone;

public class DataBindingTriggerClass {

}
