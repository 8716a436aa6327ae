package net;

/**
 * The gRPC OkHttp client transport as the frame logger names its java.util.logging logger after
 * it (grpc-okhttp's OkHttpClientTransport, which is not visible outside its package).
 */
public final class ClientTransport {
    private ClientTransport() {
    }
}
