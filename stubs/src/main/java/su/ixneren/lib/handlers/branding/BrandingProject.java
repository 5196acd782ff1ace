/*
 * Keeps the ten strings passed to the constructor and returns each unchanged from its getter, with
 * no checks or defaults, so a null passed for any of them comes back as null.
 */
package su.ixneren.lib.handlers.branding;

/**
 * Stand-in for metalib's branding project (not the real type; its name is not visible to the
 * project): the ids, names, colours (single formatting-code chars) and links of the server this
 * client is for. linkBuyGroup may be null.
 */
public class BrandingProject {

    private final String serverId;
    private final String serverName;
    private final String serverColor;
    private final String partnerMcProjectName;
    private final String partnerMcProjectId;
    private final String partnerMcProjectColor;
    private final String linkDiscord;
    private final String linkVk;
    private final String linkSupport;
    private final String linkBuyGroup;

    public BrandingProject(String serverId, String serverName, String serverColor, String partnerMcProjectName,
        String partnerMcProjectId, String partnerMcProjectColor, String linkDiscord, String linkVk,
        String linkSupport, String linkBuyGroup) {
        this.serverId = serverId;
        this.serverName = serverName;
        this.serverColor = serverColor;
        this.partnerMcProjectName = partnerMcProjectName;
        this.partnerMcProjectId = partnerMcProjectId;
        this.partnerMcProjectColor = partnerMcProjectColor;
        this.linkDiscord = linkDiscord;
        this.linkVk = linkVk;
        this.linkSupport = linkSupport;
        this.linkBuyGroup = linkBuyGroup;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerColor() {
        return serverColor;
    }

    public String getPartnerMcProjectName() {
        return partnerMcProjectName;
    }

    public String getPartnerMcProjectId() {
        return partnerMcProjectId;
    }

    public String getPartnerMcProjectColor() {
        return partnerMcProjectColor;
    }

    public String getLinkDiscord() {
        return linkDiscord;
    }

    public String getLinkVk() {
        return linkVk;
    }

    public String getLinkSupport() {
        return linkSupport;
    }

    public String getLinkBuyGroup() {
        return linkBuyGroup;
    }
}
