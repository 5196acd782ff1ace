package su.ixneren.lib.handlers.config;

/**
 * Stand-in for metalib's ConfigMetaLib (not the real class): the library's own config values.
 */
public class ConfigMetaLib {

    /** Donation link used when the branding project gives none. */
    public static String linkBuyGroup = "https://example.com/donate";
}
