// The stand-in server's endpoints, each registered by the path that the app calls.
package standin.server;

final class Routes {
    private Routes() {
    }

    static void register(StandInServer server) {
        ContainerRoutes.register(server);
        EventRoutes.register(server);
        SyncRoutes.register(server);
        PushRoutes.register(server);
        LoginRoutes.register(server);
        CheckInRoutes.register(server);
        JanusRoutes.register(server);
        LeadRoutes.register(server);
    }
}
