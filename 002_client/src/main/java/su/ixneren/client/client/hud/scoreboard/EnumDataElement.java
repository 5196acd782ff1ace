/*
 * Defines the data rows of the scoreboard HUD. Each constant pairs a label, an icon texture path,
 * a key into the client data store, and text placed before and after the fetched value. The
 * scoreboard draws the rows in declaration order, so reordering the constants reorders them on
 * screen.
 */
package su.ixneren.client.client.hud.scoreboard;

import su.ixneren.client.Reference;
import su.ixneren.lib.handlers.data.ClientDataHandler;

public enum EnumDataElement {

    PLAYTIME("Наиграно", Reference.RESOURCE_PREFIX + "textures/hud/scoreboard/elements/icons/playtime.png","playtime","§6",""),
    BLOCKS_MINED("Добыто", Reference.RESOURCE_PREFIX + "textures/hud/scoreboard/elements/icons/mined.png","blocks_mined","§b"," блоков"),
    BOSS("До босса", Reference.RESOURCE_PREFIX + "textures/hud/scoreboard/elements/icons/boss.png","boss_timer","§d",""),
    GEM_WORLD("Драгоценный мир", "metadonate:textures/gui/map/locations/gem_world_unlocked.png","gemworld","§5",""),
    FLY("Полёт §a/fly", Reference.RESOURCE_PREFIX + "textures/hud/scoreboard/elements/icons/fly.png","fly","§c",""),
    GOD("Режим бога §a/god", Reference.RESOURCE_PREFIX + "textures/hud/scoreboard/elements/icons/god.png","god","§c",""),
    ;

    private final String name;
    private final String iconPath;
    /**
     * Holds a lookup key, not the shown value; the value comes from ClientDataHandler on every
     * call to getDataValue.
     */
    private final String dataValue;
    /**
     * A Minecraft § formatting code, so it colours the value that follows it.
     */
    private final String dataPrefix;
    private final String dataSuffix;

    EnumDataElement(String name, String iconPath, String dataValue, String dataPrefix, String dataSuffix) {
        this.name = name;
        this.iconPath = iconPath;
        this.dataValue = dataValue;
        this.dataPrefix = dataPrefix;
        this.dataSuffix = dataSuffix;
    }

    public String getName() {
        return name;
    }

    public String getIconPath() {
        return iconPath;
    }

    /**
     * Fetches the value on each call, so the HUD shows the store's latest value every frame. For
     * example, BLOCKS_MINED renders as its prefix, then the looked-up value, then " блоков".
     */
    public String getDataValue() {
        return ClientDataHandler.getDataValue(this.dataValue);
    }

    public String getDataPrefix() {
        return dataPrefix;
    }

    public String getDataSuffix() {
        return dataSuffix;
    }
}
