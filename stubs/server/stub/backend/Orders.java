/*
 * Part of the stand-in for the app's backend: the order calls: new orders, accepting, starting and finishing, order lists.
 */
package stub.backend;

final class Orders {

    private Orders() {
    }

    static void register(BackendServer server) {
    }
}
