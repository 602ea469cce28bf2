/*
 * Part of the stand-in for the app's backend: the calls for bank cards, withdrawal and attendance.
 */
package stub.backend;

final class Wallet {

    private Wallet() {
    }

    static void register(BackendServer server) {
    }
}
