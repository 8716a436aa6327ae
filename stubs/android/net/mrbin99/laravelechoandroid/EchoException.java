// Stand-in for EchoException of laravel-echo-android (net.mrbin99.laravelechoandroid), which Maven
// Central does not serve: the error an Echo channel reports when it cannot subscribe or leave.
package net.mrbin99.laravelechoandroid;

public class EchoException extends Exception {

    public EchoException(String message) {
        super(message);
    }
}
