package su.ixneren.lib.handlers.skill;

import java.awt.Color;
import java.util.Collection;

import su.ixneren.lib.common.config.MetaLibCommonConfig;
import su.ixneren.lib.handlers.data.ClientDataHandler;

/**
 * Stand-in for metalib's EnumSkill (not the real enum): the three skills. Their values live in
 * ClientDataHandler under "<id>_level", "<id>_max_level", "<id>_xp" and "<id>_max_xp".
 */
public enum EnumSkill {
    ATTACK("attack", "Атака", new Color(0xFF5555)),
    MINING("mining", "Добыча", new Color(0x55FFFF)),
    TRADING("trading", "Торговля", new Color(0x55FF55));

    private final String id;
    private final String name;
    private final Color color;

    EnumSkill(String id, String name, Color color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }

    /** The skills enabled on this server: MetaLibCommonConfig.activeSkills. */
    public static Collection<EnumSkill> getEnabledSkills() {
        return MetaLibCommonConfig.activeSkills;
    }

    public String getId() {
        return id;
    }

    public String getLevelDataValueId() {
        return id + "_level";
    }

    public String getMaxLevelDataValueId() {
        return id + "_max_level";
    }

    public String getXpDataValueId() {
        return id + "_xp";
    }

    public String getMaxXpDataValueId() {
        return id + "_max_xp";
    }

    public String getName() {
        return name;
    }

    /** "metalib:textures/skills/<id>.png". */
    public String getIconPath() {
        return "metalib:textures/skills/" + id + ".png";
    }

    public int getLevel() {
        return ClientDataHandler.getIntDataValue(getLevelDataValueId());
    }

    public int getXp() {
        return ClientDataHandler.getIntDataValue(getXpDataValueId());
    }

    public int getMaxXp() {
        return ClientDataHandler.getIntDataValue(getMaxXpDataValueId());
    }

    public Color getColor() {
        return color;
    }
}
