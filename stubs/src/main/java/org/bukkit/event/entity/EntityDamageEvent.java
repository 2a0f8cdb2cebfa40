// Stand-in for the Bukkit server (not Bukkit's code): damage about to be dealt to a player.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
    public enum DamageCause { FALL, ENTITY_ATTACK, FIRE, FIRE_TICK, LAVA }

    /**
     * Only players here; Bukkit's event takes any Entity and carries a damage amount.
     */
    private final Player entity;
    private final DamageCause cause;

    public EntityDamageEvent(Player entity, DamageCause cause) {
        this.entity = entity;
        this.cause = cause;
    }

    public Player getEntity() { return entity; }

    public DamageCause getCause() { return cause; }
}
