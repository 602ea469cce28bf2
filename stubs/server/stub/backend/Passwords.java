/*
 * Part of the stand-in for the app's backend: the password calls: changing a password, the reset code and the reset.
 */
package stub.backend;

final class Passwords {

    private Passwords() {
    }

    static void register(BackendServer server) {
    }
}
