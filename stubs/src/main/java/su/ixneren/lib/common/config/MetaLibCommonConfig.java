package su.ixneren.lib.common.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import su.ixneren.lib.handlers.skill.EnumSkill;

/**
 * Stand-in for metalib's MetaLibCommonConfig (not the real class): the common config values the
 * project reads. All three skills are enabled by default; tests may change the list.
 */
public class MetaLibCommonConfig {

    public static List<EnumSkill> activeSkills = new ArrayList<EnumSkill>(Arrays.asList(EnumSkill.values()));
}
