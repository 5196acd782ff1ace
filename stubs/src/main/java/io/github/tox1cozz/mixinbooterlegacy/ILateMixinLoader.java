package io.github.tox1cozz.mixinbooterlegacy;

import java.util.List;

/**
 * Stand-in for MixinBooterLegacy's ILateMixinLoader (not the real interface): the host entry
 * builds the implementer and checks that each config it names is on the class path.
 */
public interface ILateMixinLoader {

    List<String> getMixinConfigs();
}
