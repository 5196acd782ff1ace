package net.minecraft.util;

/** Stand-in for Minecraft 1.7.10's ResourceLocation: "domain:path", domain "minecraft" by default (not the real class). */
public class ResourceLocation {

    private final String resourceDomain;

    private final String resourcePath;

    /**
     * Vanilla rejects a null path here with Validate.notNull; this stub stores it, after which
     * equals and hashCode throw NullPointerException.
     */
    public ResourceLocation(String domain, String path) {
        this.resourceDomain = domain == null || domain.isEmpty() ? "minecraft" : domain;
        this.resourcePath = path;
    }

    public ResourceLocation(String location) {
        String domain = "minecraft";
        String path = location;
        int colon = location.indexOf(':');
        if (colon >= 0) {
            path = location.substring(colon + 1);
            if (colon > 1) {
                domain = location.substring(0, colon);
            }
        }
        this.resourceDomain = domain.toLowerCase();
        this.resourcePath = path;
    }

    public String getResourceDomain() {
        return this.resourceDomain;
    }

    public String getResourcePath() {
        return this.resourcePath;
    }

    @Override
    public String toString() {
        return this.resourceDomain + ":" + this.resourcePath;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ResourceLocation)) {
            return false;
        }
        ResourceLocation location = (ResourceLocation) other;
        return this.resourceDomain.equals(location.resourceDomain) && this.resourcePath.equals(location.resourcePath);
    }

    @Override
    public int hashCode() {
        return 31 * this.resourceDomain.hashCode() + this.resourcePath.hashCode();
    }
}
