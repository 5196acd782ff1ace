package net.minecraft.launchwrapper;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for LaunchWrapper's Launch: the launcher-wide blackboard, filled by the host entry (not the real class). */
public class Launch {

    public static Map<String, Object> blackboard = new HashMap<String, Object>();
}
