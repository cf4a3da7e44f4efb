// Stand-in for the maker's utils library (not published anywhere): the listener of Utils.makeServiceCall.
package com.fenvarix.utilslib.interfaces;

/**
 * Receives the body of a service call on the main thread ("" when the call failed).
 */
public interface ServiceResponseListener {
    void onServiceResponse(String response);
}
