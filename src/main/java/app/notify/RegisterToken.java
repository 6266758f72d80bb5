/*
 * Runs one push registration from the command line. It builds the request from the argument and
 * prints the configured URL. Only when the token changed or an update is flagged does it print the
 * JSON body, save state and clear the flag.
 */
package app.notify;

/** Example: registers the push token given as the one argument, as the app does on a new token. */
public final class RegisterToken {

    public static void main(final String[] args) {
        if (args.length != 1) {
            System.out.println("Usage: RegisterToken TOKEN");
            return;
        }
        final PushRegistrationRequest request = new PushRegistrationRequest(args[0]);
        System.out.println("Registration URL: " + PushRegistrationRequest.getRegistrationUrl());
        if (request.hasChanged() || PushRegistrationRequest.isTokenUpdateNeeded()) {
            System.out.println(request.toJson());
            // Saving lets the next run compare against this token and user.
            request.saveState();
            PushRegistrationRequest.setTokenUpdateNeeded(false);
        } else {
            System.out.println("Token already registered.");
        }
    }
}
