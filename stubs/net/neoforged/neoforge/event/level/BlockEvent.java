// Stand-in for NeoForge 21.1: block events on the game bus.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public class BlockEvent extends Event {
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(BlockPos pos, BlockState state) {
        this.pos = pos;
        this.state = state;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getState() {
        return state;
    }

    public static class BreakEvent extends BlockEvent {
        private final Entity player;

        public BreakEvent(BlockPos pos, BlockState state, Entity player) {
            super(pos, state);
            this.player = player;
        }

        /**
         * Typed as Entity: Java 17 refuses a type pattern on an expression of the same type.
         */
        public Entity getPlayer() {
            return player;
        }
    }
}
