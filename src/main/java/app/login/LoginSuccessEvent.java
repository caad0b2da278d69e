package app.login;

/**
 * Posted after a login succeeded and the account was stored.
 */
public final class LoginSuccessEvent {
}
