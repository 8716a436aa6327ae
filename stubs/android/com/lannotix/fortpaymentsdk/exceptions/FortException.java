// Stand-in for exceptions.FortException of the Lannotix/Fort payment SDK, which no package
// registry serves.
package com.lannotix.fortpaymentsdk.exceptions;

/** A payment call that could not be made. */
public class FortException extends Exception {

    public FortException(String message) {
        super(message);
    }
}
