package su.ixneren.lib.handlers.branding;

/**
 * Stand-in for metalib's BrandingHandler (not the real class): the branding project of this
 * client, null until one is set. setProject is the stand-in's way (for the host and tests) to set
 * it.
 */
public class BrandingHandler {

    private static volatile BrandingProject project;

    public static BrandingProject getProject() {
        return project;
    }

    public static void setProject(BrandingProject project) {
        BrandingHandler.project = project;
    }
}
