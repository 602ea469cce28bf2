/*
 * Part of the stand-in for the app's backend: the notice calls: groups, categories, the feed and a notice's page.
 */
package stub.backend;

final class Notices {

    private Notices() {
    }

    static void register(BackendServer server) {
    }
}
