/*
 * Part of the stand-in for the app's backend: the material calls: stock, applications with payment, usage, the material list.
 */
package stub.backend;

final class Materials {

    private Materials() {
    }

    static void register(BackendServer server) {
    }
}
