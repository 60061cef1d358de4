package app.session;

/**
 * Marker for classes that share the app's constants.
 */
public interface TheConstant {
}
