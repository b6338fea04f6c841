// The backend replacement's endpoints, one class an area of the app.
package server;

final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(BackendServer server) {
        ReadingBaseEndpoints.register(server);
        StartEndpoints.register(server);
        ReadEndpoints.register(server);
        LoginEndpoints.register(server);
        ReaderEndpoints.register(server);
        HubEndpoints.register(server);
        MsgEndpoints.register(server);
        ShelfEndpoints.register(server);
        HomeEndpoints.register(server);
        UserEndpoints.register(server);
        HubUserEndpoints.register(server);
        CollectionEndpoints.register(server);
    }
}
