package ru.sidecrew.sync.rewards.data.items;

/**
 * Stand-in for the rewards mod's RewardRarity (not the real class): a rarity id such as
 * "rarity.none" (no rarity).
 */
public class RewardRarity {

    private final String id;

    public RewardRarity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
