// Stand-in for exceptions.BeldeTroException of the BeldeTro chat SDK (com.beldetro.pro), which
// no package registry serves: the error its callbacks report.
package com.beldetro.pro.exceptions;

public class BeldeTroException extends Exception {

    public BeldeTroException(String message) {
        super(message);
    }
}
