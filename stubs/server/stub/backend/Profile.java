/*
 * Part of the stand-in for the app's backend: the profile calls: addresses, feedback, invitations, earnings.
 */
package stub.backend;

final class Profile {

    private Profile() {
    }

    static void register(BackendServer server) {
    }
}
